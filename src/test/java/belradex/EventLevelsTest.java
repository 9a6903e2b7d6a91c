/*
 * Checks that popups and mailed reports appear only for events at their configured levels. It
 * reuses EventsTest's window, SMTP listener and defaults. As the assertions expect, level 3 lets
 * only errors through, level 2 adds warnings, and level 1 adds information events.
 */
package belradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** J16: the popup and the mailed events report follow their levels. */
public class EventLevelsTest
{
  @BeforeClass
  public static void startProgram() throws Exception
  {
    // EventsTest's static window and SMTP listener are shared, so they must be started before
    // defaults and tick use them.
    EventsTest.startProgram();
    EventsTest.defaults();
  }

  @Test
  public void popupAndMailFollowTheirLevels() throws Exception
  {
    siiConfiguration.Popup_configlevel = 3;
    siiConfiguration.Event_configlevel = 3;
    // Removing a member is a warning, which is below level 3, so neither a popup nor a mail
    // appears.
    siiIoctl.rioRemoveMember(0, 0, 0);
    EventsTest.tick();
    assertNull(EventsTest.popup[0]);
    assertNull(EventsTest.smtp.next(1));

    siiConfiguration.Popup_configlevel = 2;
    siiIoctl.rioRemoveMember(1, 0, 0);
    EventsTest.tick();
    assertEquals(String.valueOf(JOptionPane.WARNING_MESSAGE), EventsTest.popup[1]);
    assertNull(EventsTest.smtp.next(1));

    // a warning and an information event: each counts by its own severity, the warning sound plays
    siiConfiguration.Popup_configlevel = 1;
    siiConfiguration.Audio_warning = "src/main/resources/media/ding.wav";
    siiConfiguration.Audio_error = "src/main/resources/media/chord.wav";
    EventsTest.PLAYED.delete();
    siiIoctl.rioRemoveMember(0, 0, 1);
    siiIoctl.rioAddMember(0, 0, 1);
    EventsTest.tick();
    assertEquals("Events report:\n0  error(s)\n1  warning(s)\n1  information event(s)\n", EventsTest.popup[0]);
    assertNull(EventsTest.smtp.next(1));
    // Sound plays in the background, so the test waits before reading the captured length; 3200
    // bytes is the warning sound rather than the error sound.
    Thread.sleep(1500);
    assertEquals(3200, EventsTest.PLAYED.length());

    // Dropping a drive's line from the device file and refreshing the channel makes the next poll
    // report an error plus a warning, and at level 3 both the popup and the mail then appear.
    Fixture.devices(Files.readString(Fixture.DEVICES.toPath()).replace("disk  1 HD-A80 A80-0002 1.10 156301488\n", ""));
    EventsTest.w.Chan_btnRefresh.doClick();
    siiConfiguration.Popup_configlevel = 3;
    EventsTest.tick();
    assertEquals("Events report:\n1  error(s)\n1  warning(s)\n0  information event(s)\n", EventsTest.popup[0]);
    assertEquals(String.valueOf(JOptionPane.ERROR_MESSAGE), EventsTest.popup[1]);
    assertTrue(EventsTest.smtp.next(5).contains("\n1  error(s)\n1  warning(s)\n"));
  }
}
