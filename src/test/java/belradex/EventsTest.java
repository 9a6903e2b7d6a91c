/*
 * Drives the event poll one tick at a time against a started main window. Each test checks the log
 * file, the event text area, the captured sound length, the popup, and the mail received by a
 * local SMTP listener. defaults resets the static settings before each test. tick arms a dialog
 * answerer before calling EventsPollListener, so a popup is read and closed by OK. The static
 * fields are also used by EventLevelsTest.
 */
package belradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** J16: the driver's events become log lines, sounds, popups and mails, as the settings say. */
public class EventsTest
{
  static final File LOG = new File("target/events.log");
  /**
   * A file whose length is compared after a sound plays; tests delete it first so that a stale
   * file cannot pass.
   */
  static final File PLAYED = new File("/tmp/belradex-sound.raw");
  static MainWindow w;
  static SmtpListener smtp;
  /**
   * Message text and message type of the last answered popup; both stay null when no popup showed.
   */
  static String[] popup = new String[2];

  @BeforeClass
  public static void startProgram() throws Exception
  {
    w = Fixture.start();
    smtp = new SmtpListener();
  }

  @Before
  public void settings()
  {
    defaults();
  }

  /** Logging on, sounds, popups and mails off, the SMTP listener named. */
  static void defaults()
  {
    LOG.delete();
    siiConfiguration.Log_flag = 1;
    siiConfiguration.Log_file = LOG.getAbsolutePath();
    siiConfiguration.Smtp_server = "localhost";
    // Despite the trailing comma and space, the mail goes to the single recipient ops@localhost,
    // as the first test checks.
    siiConfiguration.Notify_addrlist = "ops@localhost, ";
    siiConfiguration.Audio_info = siiConfiguration.Audio_warning = siiConfiguration.Audio_error = "disabled";
    siiConfiguration.Popup_configlevel = 0;
    siiConfiguration.Event_configlevel = 0;
  }

  /** One tick of the event poll that MainApp starts, answering the popup it may show. */
  static void tick() throws Exception
  {
    // Cleared first, so that a tick with no popup leaves both values null.
    popup[0] = popup[1] = null;
    Thread answer = Fixture.answer(d -> {
      JOptionPane pane = Fixture.find(d, JOptionPane.class, p -> true);
      popup[0] = pane.getMessage().toString();
      popup[1] = String.valueOf(pane.getMessageType());
      Fixture.press(d, "OK");
    });
    // The event argument is null because actionPerformed never reads it.
    new EventsPollListener(w).actionPerformed(null);
    // Stops an answerer that found no popup, so it cannot answer a dialog from a later test.
    answer.interrupt();
  }

  /** The log lines without the time they start with. */
  static List<String> logged() throws Exception
  {
    // Keeps the text after the first " : ", so "time : Drive at ..." becomes "Drive at ...".
    return Files.readAllLines(LOG.toPath()).stream().map(l -> l.substring(l.indexOf(" : ") + 3)).toList();
  }

  @Test
  public void anEventIsLoggedShownPlayedPoppedUpAndMailed() throws Exception
  {
    siiConfiguration.Audio_info = "src/main/resources/media/notify.wav";
    siiConfiguration.Audio_warning = "src/main/resources/media/ding.wav";
    siiConfiguration.Popup_configlevel = 1;
    siiConfiguration.Event_configlevel = 1;
    PLAYED.delete();

    siiIoctl.rioRemoveMember(1, 0, 1);
    tick();

    String line = "Drive at Primary slave removed from set 0 of adapter 1";
    assertEquals(List.of(line), logged());
    assertTrue(w.Comp_taEventList.getText().contains(line));
    // Playback starts and returns at once, so the test waits before reading the capture.
    Thread.sleep(1500);
    assertEquals(3200, PLAYED.length());
    assertEquals("Events report:\n0  error(s)\n1  warning(s)\n0  information event(s)\n", popup[0]);
    assertEquals(String.valueOf(JOptionPane.WARNING_MESSAGE), popup[1]);
    String mail = smtp.next(5);
    assertTrue(mail.contains("rcpt to: <ops@localhost>\n"));
    assertTrue(mail.contains("\n0  error(s)\n1  warning(s)\n0  information event(s)\n"));
  }

  @Test
  public void eachEventKindOfTheDriverHasItsLogLine() throws Exception
  {
    String sample = Files.readString(Fixture.DEVICES.toPath());
    siiIoctl.rioRemoveMember(0, 0, 1);
    siiIoctl.rioAddMember(0, 0, 1);
    siiIoctl.rioSpareEnable(0, 0, 1);
    siiIoctl.rioSpareEnable(0, 0, 0);
    // Repeated ticks let the rebuild run to completion, and its log line comes after the two hot
    // spare lines.
    for (int i = 0; i < 5; i++)
      tick();
    // Removing drive 0's line and adding a disk changes what the next refresh sees, which produces
    // the dropped-member, drive-removed and new-drive lines.
    Fixture.devices(sample.replace("disk  0 HD-A80 A80-0001 1.10 156301488\n", "") + "disk 3 HD-D250 D250-0008 5.0 488397168\n");
    w.Chan_btnRefresh.doClick();
    tick();

    assertEquals(List.of(
        "Drive at Primary slave removed from set 0 of adapter 0",
        "Drive at Primary slave added to set 0 of adapter 0",
        "Set 0: rebuild of the drive at Primary slave of adapter 0 started",
        "Adapter 0: hot spare at Secondary slave enabled",
        "Adapter 0: hot spare at Secondary slave disabled",
        "Set 0: rebuild of the drive at Primary slave of adapter 0 completed",
        "Set 0: member at Primary master of adapter 0 dropped (drive removed, drive not present)",
        "Drive at Primary master of adapter 0 removed: HD-A80",
        "New drive at Secondary slave of adapter 1: HD-D250"), logged());
  }
}
