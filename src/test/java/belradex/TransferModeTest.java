/*
 * Changes a drive's transfer mode through the Device panel's combo and button. The tests check
 * /etc/modules.conf, the sii6512 boot image named after the running kernel, and the message shown,
 * and they also call siiParameters directly. Before each test the original modules.conf is saved
 * and the file removed. After each test the file is restored and the image deleted, so every test
 * starts with no modules.conf.
 */
package belradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** J6: a drive's transfer mode saved to /etc/modules.conf and the boot image rebuilt (as root). */
public class TransferModeTest
{
  static final File CONF = new File("/etc/modules.conf");
  /**
   * On Linux, os.version is the kernel release.
   */
  static final File IMAGE = new File("/boot/initrd-" + System.getProperty("os.version") + ".sii6512");
  static MainWindow w;
  String saved;

  @BeforeClass
  public static void startProgram() throws Exception
  {
    w = Fixture.start();
  }

  @Before
  public void keepModulesConf() throws Exception
  {
    // null records that there was no file, so restoring leaves none.
    saved = CONF.exists() ? Files.readString(CONF.toPath()) : null;
    CONF.delete();
  }

  @After
  public void restoreModulesConf() throws Exception
  {
    CONF.delete();
    IMAGE.delete();
    if (saved != null)
      Files.writeString(CONF.toPath(), saved);
  }

  /**
   * Static so the dialog callback can store the text it read.
   */
  static String message;

  static void change(int comboIndex)
  {
    // Reset so the value stays null when no message box appears.
    message = null;
    w.Device_cbSmartChangeMode.setSelectedIndex(comboIndex);
    // Reads the message box's text, then closes it with OK.
    Fixture.answer(d -> {
      message = ((JOptionPane) Fixture.find(d, JOptionPane.class, p -> true)).getMessage().toString();
      Fixture.press(d, "OK");
    });
    w.Device_btnSmartChangeMode.doClick();
  }

  @Test
  public void rootChangesTheModeTheImageHoldsItAndTheDriveShowsIt() throws Exception
  {
    Fixture.select("device_panel:!:0_0_1");
    // Combo index 14 on drive 0_0_1 is written as 13 in the second of the x0 option's four slots;
    // the other slots stay 65535. The combo then shows UDMA5.
    change(14);
    assertEquals("The new transfer mode takes effect when the computer restarts.", message);
    String options = "options sii6512 sii6512x0=65535,13,65535,65535";
    assertTrue(Files.readString(CONF.toPath()).contains("alias scsi_hostadapter sii6512\n" + options + "\n"));
    assertEquals(options + "\n", Files.readString(IMAGE.toPath()));
    // The button is disabled again once the change is saved.
    assertFalse(w.Device_btnSmartChangeMode.isEnabled());

    // The other drive on the same channel still shows Default.
    Fixture.select("device_panel:!:0_0_0");
    assertEquals("Default", w.Device_cbSmartChangeMode.getSelectedItem());
    Fixture.select("device_panel:!:0_0_1");
    assertEquals("UDMA5", w.Device_cbSmartChangeMode.getSelectedItem());
  }

  @Test
  public void onlyRootMayChangeTheMode() throws Exception
  {
    String user = System.getProperty("user.name");
    // A non-root user name, restored in finally so later tests run as root again.
    System.setProperty("user.name", "operator");
    try
    {
      Fixture.select("device_panel:!:0_0_1");
      change(14);
    }
    finally
    {
      System.setProperty("user.name", user);
    }
    assertEquals("Only root may change the transfer mode.", message);
    assertFalse(CONF.exists());
  }

  @Test
  public void modulesConfKeepsOtherLinesAndOneEntryPerCard() throws Exception
  {
    // Starts from an unrelated alias, the sii6512 alias, and an options line that already holds
    // x1=1,2,3,4.
    Files.writeString(CONF.toPath(), "alias eth0 e100\nalias scsi_hostadapter sii6512\noptions sii6512 sii6512x1=1,2,3,4\n");
    // Sets slot 2 of card 0 to 5, then slot 0 of card 1 to 9. Card 1 keeps its earlier values in
    // the other slots, so its slot 3 still reads 4.
    assertEquals(0, new siiParameters().saveParameters(1, 0, 2, 5));
    assertEquals(0, new siiParameters().saveParameters(1, 1, 0, 9));

    String conf = Files.readString(CONF.toPath());
    assertTrue(conf.startsWith("alias eth0 e100\nalias scsi_hostadapter sii6512\n"));
    // Every card's entry sits on a single options line.
    assertEquals(1, conf.split("options").length - 1);
    siiParameters params = new siiParameters();
    assertEquals(5, params.getTransferMode(1, 0, 2));
    assertEquals(65535, params.getTransferMode(1, 0, 3));
    assertEquals(9, params.getTransferMode(1, 1, 0));
    assertEquals(4, params.getTransferMode(1, 1, 3));
    // A card with no entry reads 65535 in every slot.
    assertEquals(65535, params.getTransferMode(1, 2, 0));
    // a card with no entry yet gets none of the modes read before
    assertEquals(0, params.saveParameters(1, 2, 1, 7));
    assertTrue(Files.readString(CONF.toPath()).contains(" sii6512x2=65535,7,65535,65535\n"));
  }
}
