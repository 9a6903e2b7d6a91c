/*
 * Starts the program through MainApp.main once, then checks the start screen, the help, the about
 * box and both exit paths on that window. startProgram records straight away whether the main
 * window and the splash are showing, because MainApp gives the splash a 3000 ms time. The exit
 * test installs a SecurityManager that counts exit calls and throws, so the test JVM survives both
 * exit attempts.
 */
package belradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.security.Permission;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/** J1 start, J17 help, J18 about, J19 exit: the program as MainApp starts it. */
public class MainAppTest
{
  static MainWindow window;
  static boolean windowShown, splashShown;

  @BeforeClass
  public static void startProgram() throws Exception
  {
    // A fresh device file and no settings file make the tree and the fields match the fixed
    // expectations below.
    Fixture.prepare();
    MainApp.main(new String[0]);
    // main returns nothing, so the window is found among the open frames.
    for (Frame f : Frame.getFrames())
      if (f instanceof MainWindow)
        window = (MainWindow) f;
    windowShown = window.isShowing();
    for (Window w : Window.getWindows())
      splashShown |= w instanceof siiSplashWindow && w.isShowing();
  }

  @Test
  public void startShowsSplashMainWindowTreeAndComputerPanel() throws Exception
  {
    assertTrue(splashShown);
    assertTrue(windowShown);
    // Rows go adapter, then each channel with its devices, then setinfo and sets; channel 1 of
    // adapter 1 lists only one device.
    assertEquals("computer_panel:!:0 adapter_panel:!:0 channel_panel:!:0_0 device_panel:!:0_0_0 device_panel:!:0_0_1 "
        + "channel_panel:!:0_1 device_panel:!:0_1_0 device_panel:!:0_1_1 setinfo_panel:!:0 set_panel:!:0_0 "
        + "adapter_panel:!:1 channel_panel:!:1_0 device_panel:!:1_0_0 device_panel:!:1_0_1 "
        + "channel_panel:!:1_1 device_panel:!:1_1_0 setinfo_panel:!:1 set_panel:!:1_0 ", Fixture.tree());
    assertEquals(InetAddress.getLocalHost().getHostName(), MainWindow.Comp_tfCompName.getText());
    assertEquals(System.getProperty("os.name"), MainWindow.Comp_tfSysVersion.getText());
    assertEquals(System.getProperty("os.version"), MainWindow.Comp_tfSysVersionNum.getText());
    // These fields show MainWindow's major and minor, 100 and 12, the same values the about box
    // shows.
    assertEquals("100", window.Comp_labelInfoMajor.getText());
    assertEquals("12", window.Comp_labelInfoMinor.getText());
  }

  @Test
  public void helpShowsTheHelpSet() throws Exception
  {
    window.toolbarHelp.doClick();
    assertTrue(MainApp.mainHB.isDisplayed());
    assertTrue(MainApp.mainHB.getCurrentURL().toString().endsWith("help/belradex.html"));
  }

  @Test
  public void aboutShowsTitleAndVersionUntilOk() throws Exception
  {
    String[] shown = new String[3];
    JDialog[] about = new JDialog[1];
    // The answerer is armed before the click because the click returns only after the modal about
    // box is closed by OK.
    Fixture.answer(d -> {
      about[0] = d;
      shown[0] = d.getTitle();
      shown[1] = Fixture.find(d, JLabel.class, l -> l.getText().startsWith("BelraDex")).getText();
      shown[2] = Fixture.find(d, JLabel.class, l -> l.getText().startsWith("GUI version")).getText();
      Fixture.press(d, "OK");
    });
    window.menuitemHelpAbout.doClick();
    assertEquals("About", shown[0]);
    assertEquals("BelraDex", shown[1]);
    assertEquals("GUI version 100.12", shown[2]);
    // Not displayable means that OK disposed the dialog.
    assertFalse(about[0].isDisplayable());
  }

  @Test
  public void exitAndClosingTheWindowEndTheProgram() throws Exception
  {
    int[] exits = new int[1];
    System.setSecurityManager(new SecurityManager() {
      // Every other permission is allowed, so the rest of the program keeps working while this
      // manager is installed.
      public void checkPermission(Permission p) {}
      public void checkExit(int status) {
        exits[0]++;
        throw new SecurityException("exit " + status);
      }
    });
    try
    {
      try { window.menuitemFileExit.doClick(); } catch (SecurityException e) {}
      try { window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)); } catch (SecurityException e) {}
    }
    finally
    {
      // Removed in finally, so later tests run without the counting manager.
      System.setSecurityManager(null);
    }
    // One exit comes from File Exit and one from closing the window.
    assertEquals(2, exits[0]);
  }
}
