/*
 * Checks the configuration report three ways: saved to a chosen file from the toolbar, put on the
 * system clipboard and compared with siiConfiguration.siiConfiguration_System, and mailed to a
 * local SmtpListener. One window serves all three tests.
 */
package belradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** J12 save, J13 copy, J14 e-mail: the configuration report of the computer and the device file. */
public class ReportsTest
{
  static MainWindow w;

  @BeforeClass
  public static void startProgram() throws Exception
  {
    w = Fixture.start();
  }

  /** The report without its first line, which holds the time it was made. */
  static String body(String report)
  {
    // With no newline, indexOf gives -1, so the whole report is returned.
    return report.substring(report.indexOf('\n') + 1);
  }

  @Test
  public void saveWritesTheReportOfEveryAdapterChannelAndDrive() throws Exception
  {
    File file = new File("target/report.txt");
    file.delete();
    Fixture.choose(file);
    w.toolbarSave.doClick();

    String report = Files.readString(file.toPath());
    assertTrue(report.startsWith("BelraDex configuration report"));
    assertTrue(report.contains("Name \t" + MainWindow.Comp_tfCompName.getText() + "\n"));
    assertTrue(report.contains("Adapter 0\n") && report.contains("Adapter 1\n"));
    // Four channel headings in all. split gives one more piece than there are separators when the
    // text doesn't end with one, so two of each give 3-1+3-1 = 4.
    assertEquals(4, report.split("Primary channel\n").length - 1 + report.split("Secondary channel\n").length - 1);
    for (String model : new String[] { "HD-A80", "CD-R52", "HD-B120", "HD-C160", "HD-C200" })
      assertTrue(model, report.contains("Model \t" + model + "\n"));
    // The report ends with a slave position that has no drive.
    assertTrue(report.endsWith("Slave\n\t\tNot present\n"));
  }

  @Test
  public void copyPutsTheReportOnTheClipboard() throws Exception
  {
    w.toolbarCopy.doClick();
    String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    // Only the parts after the first line are compared, as the timestamp differs between the two
    // reports.
    assertEquals(body(siiConfiguration.siiConfiguration_System(w, MainWindow.globalAdapterVector)), body(copied));
  }

  @Test
  public void emailSendsTheReportToEveryNotifyAddress() throws Exception
  {
    // The listener must be running before the menu click sends the mail.
    SmtpListener smtp = new SmtpListener();
    siiConfiguration.Smtp_server = "localhost";
    siiConfiguration.Email_address = "belradex@localhost";
    siiConfiguration.Email_subject = "Report of this computer";
    // The list uses the stored form, each address followed by ", ". The mail must carry exactly
    // the two addresses as recipients, in that order.
    siiConfiguration.Notify_addrlist = "ops@localhost, admin@localhost, ";
    w.menuitemConfigEmail.doClick();

    // Waits up to five seconds for the conversation the listener recorded.
    String mail = smtp.next(5);
    assertTrue(mail.contains("mail from: <belradex@localhost>\n"));
    assertTrue(mail.contains("rcpt to: <ops@localhost>\nrcpt to: <admin@localhost>\n"));
    assertTrue(mail.contains("Subject: Report of this computer\n"));
    assertTrue(mail.contains("Model \tHD-C200\n"));
  }
}
