/*
 * Exercises ConfigWindow: each tab shows its panel, OK writes every setting to the ini file from
 * siiConfiguration.getConfigFile and to the siiConfiguration fields, and Cancel changes neither.
 * Other tests cover the log and audio Browse, Purge and Disable buttons. A modal dialog is
 * answered by the callback given to Fixture.answer, which is registered before the click that
 * opens the dialog. Expected values are read back through saved() from the file on disk, not from
 * the dialog.
 */
package belradex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JFileChooser;

import org.junit.BeforeClass;
import org.junit.Test;

/** J15: the settings dialog, its tabs, OK and Cancel. */
public class SettingsTest
{
  /**
   * Path fixed when the class loads, from whatever getConfigFile returns then.
   */
  static final File INI = new File(siiConfiguration.getConfigFile());
  static MainWindow w;

  @BeforeClass
  public static void startProgram() throws Exception
  {
    w = Fixture.start();
  }

  /**
   * Reads the ini file as it is on disk now, so each call sees the latest save.
   */
  static Properties saved() throws Exception
  {
    Properties p = new Properties();
    p.load(Files.newInputStream(INI.toPath()));
    return p;
  }

  @Test
  public void everyTabShowsItsSettings() throws Exception
  {
    ConfigWindow c = new ConfigWindow(w);
    c.setVisible(true);
    javax.swing.JComponent[] shown = { c.SMTP_panelConfig, c.Email_panelConfig, c.Notify_panelAddrList,
        c.Event_panelLevelConfig, c.Log_panelEnable, c.Audio_panelConfig, c.Popup_panelConfig };
    // Tab i must show shown[i]. validate lays out the newly selected tab before its width is
    // checked, and the tab title serves as the failure message.
    for (int tab = 0; tab < shown.length; tab++)
    {
      c.tbTabPanel.setSelectedIndex(tab);
      c.validate();
      assertTrue(c.tbTabPanel.getTitleAt(tab), shown[tab].isShowing() && shown[tab].getWidth() > 300);
    }
    c.dispose();
  }

  @Test
  public void okSavesEveryTabAndTheMainWindowUsesIt() throws Exception
  {
    // An array so the dialog callback can pass the level texts back out.
    String[] states = new String[2];
    String folder = new File("target").getAbsolutePath();
    // Fills every tab and then presses OK inside the dialog that the menu click opens.
    Fixture.answer(d -> {
      ConfigWindow c = (ConfigWindow) d;
      c.SMTP_tfServer.setText("localhost");
      c.Email_tfAddr.setText("belradex@localhost");
      c.Email_tfSubject.setText("Report");
      c.Notify_tfSubject.setText("Events");
      // Clicking Add with an empty field must add nothing. If it had added an entry, deleting row
      // 0 would remove that entry and leave a@localhost in the list. The saved list holding only
      // b@localhost rules this out.
      c.Notify_tfAddress.setText("");
      c.Notify_btnAdd.doClick();
      c.Notify_tfAddress.setText("a@localhost");
      c.Notify_btnAdd.doClick();
      c.Notify_tfAddress.setText("b@localhost");
      c.Notify_btnAdd.doClick();
      c.Notify_listAddrList.setSelectedIndex(0);
      c.Notify_btnDel.doClick();
      // Level 3 reads "Errors only" and popup level 1 reads "All events", as asserted below.
      c.Event_sliderLevel.setValue(3);
      states[0] = c.Event_tpLevelStates.getText();
      c.Popup_sliderLevel.setValue(1);
      states[1] = c.Popup_tpStates.getText();
      c.Log_rbEnable.doClick();
      c.Log_tfName.setText("events.log");
      c.Log_tfLocation.setText(folder);
      c.Audio_btnErrDisable.doClick();
      Fixture.press(c, "OK");
    });
    w.menuitemConfigConfig.doClick();

    assertEquals("Errors only", states[0]);
    assertEquals("All events", states[1]);
    Properties ini = saved();
    assertEquals("localhost", ini.getProperty("Smtp_server"));
    assertEquals("belradex@localhost", ini.getProperty("Email_address"));
    assertEquals("Report", ini.getProperty("Email_subject"));
    assertEquals("Events", ini.getProperty("Notify_subject"));
    // Stored form: each address followed by ", ".
    assertEquals("b@localhost, ", ini.getProperty("Notify_addrlist"));
    // A new dialog loads the list back from the settings and must show one entry.
    ConfigWindow again = new ConfigWindow(w);
    assertEquals(1, again.Notify_listAddrList.getModel().getSize());
    again.dispose();
    assertEquals("3", ini.getProperty("Event_configlevel"));
    assertEquals("1", ini.getProperty("Popup_configlevel"));
    assertEquals("1", ini.getProperty("Log_flag"));
    // The saved log path is the location and the name joined with "/".
    assertEquals(folder + "/events.log", ini.getProperty("Log_file"));
    assertEquals("disabled", ini.getProperty("Audio_error"));
    assertEquals("localhost", siiConfiguration.Smtp_server);
    assertEquals(1, siiConfiguration.Log_flag);
    assertEquals(3, siiConfiguration.Event_configlevel);
  }

  @Test
  public void cancelLeavesTheSettingsAsTheyWere() throws Exception
  {
    ConfigWindow c = new ConfigWindow(w);
    byte[] ini = Files.readAllBytes(INI.toPath());
    int popup = siiConfiguration.Popup_configlevel;
    // Picks a level different from the current one so Cancel has something to undo: 0 becomes 3
    // and any other value becomes 0.
    c.Popup_sliderLevel.setValue(popup == 0 ? 3 : 0);
    c.Log_rbDisable.doClick();
    c.Notify_tfAddress.setText("c@localhost");
    c.Notify_btnAdd.doClick();
    c.SMTP_tfServer.setText("elsewhere");
    Fixture.press(c, "Cancel");

    // Equal bytes show that Cancel wrote nothing to the file.
    assertArrayEquals(ini, Files.readAllBytes(INI.toPath()));
    assertEquals(popup, siiConfiguration.Popup_configlevel);
    // Compared with the file rather than with fixed values, since earlier tests may have saved
    // other settings.
    assertEquals(saved().getProperty("Log_flag"), String.valueOf(siiConfiguration.Log_flag));
    assertEquals(saved().getProperty("Notify_addrlist"), siiConfiguration.Notify_addrlist);
  }

  @Test
  public void logBrowseAndPurgeKeepingACopyOrNot() throws Exception
  {
    ConfigWindow c = new ConfigWindow(w);
    c.Log_rbEnable.doClick();
    // Choosing the file fills the name and location fields and sets Log_file right away, before
    // any OK.
    File log = new File("target/browsed.log").getAbsoluteFile();
    Fixture.choose(log);
    c.Log_btnBrowse.doClick();
    assertEquals("browsed.log", c.Log_tfName.getText());
    assertEquals(log.getParent(), c.Log_tfLocation.getText());
    assertEquals(log.getPath(), siiConfiguration.Log_file);

    File copy = new File("target/copy.log");
    copy.delete();
    Files.writeString(log.toPath(), "first event\n");
    // Purge asks whether to keep a copy. Answering Yes and choosing copy.log copies the log's
    // content there and then deletes the log.
    Fixture.answer(d -> {
      Fixture.choose(copy);
      Fixture.press(d, "Yes");
    });
    c.Log_btnPurge.doClick();
    assertEquals("first event\n", Files.readString(copy.toPath()));
    assertFalse(log.exists());

    Files.writeString(log.toPath(), "second event\n");
    // Called before the second purge, after which the window's event list must be empty.
    w.eventsLogFile();
    // Answering No keeps no copy: the log is emptied to zero length but not deleted, and the event
    // list is cleared.
    Fixture.answer(d -> Fixture.press(d, "No"));
    c.Log_btnPurge.doClick();
    assertEquals(0, log.length());
    assertEquals("", w.Comp_taEventList.getText());
  }

  @Test
  public void audioBrowseListsSoundFilesAndDisableTurnsTheSoundOff() throws Exception
  {
    ConfigWindow c = new ConfigWindow(w);
    File wav = new File("target/ding.wav").getAbsoluteFile();
    boolean[] listed = new boolean[3];
    // The chooser's filter must accept the .wav file and folders but reject pom.xml. The callback
    // then selects the sound file.
    Fixture.answer(d -> {
      JFileChooser chooser = Fixture.find(d, JFileChooser.class, x -> true);
      listed[0] = chooser.getFileFilter().accept(wav);
      listed[1] = chooser.getFileFilter().accept(new File("target"));
      listed[2] = chooser.getFileFilter().accept(new File("pom.xml"));
      chooser.setSelectedFile(wav);
      chooser.approveSelection();
    });
    c.Audio_btnWarnBrowse.doClick();
    assertTrue(listed[0] && listed[1] && !listed[2]);
    assertEquals("ding.wav", c.Audio_tfWarnSound.getText());
    assertEquals(wav.getPath(), siiConfiguration.Audio_warning);

    // Disable sets both the field and the setting to "disabled" at once.
    c.Audio_btnWarnDisable.doClick();
    assertEquals("disabled", c.Audio_tfWarnSound.getText());
    assertEquals("disabled", siiConfiguration.Audio_warning);
  }
}
