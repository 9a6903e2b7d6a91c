/*
 * Rewrites the device file that Fixture reads and presses the channel panel's Refresh, checking
 * the tree after each change. An added disk line makes node 1_1_1 appear. Dropping the HD-C200
 * line from the original sample leaves neither 1_1_0 nor 1_1_1 in the tree.
 */
package belradex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

/** J4: a drive plugged in or pulled shows in the tree at the channel panel's Refresh. */
public class RefreshTest
{
  @Test
  public void refreshShowsADrivePluggedInOrPulled() throws Exception
  {
    MainWindow w = Fixture.start();
    // The original file is kept so both changed versions can be built from it.
    String sample = Files.readString(Fixture.DEVICES.toPath());
    Fixture.select("channel_panel:!:1_1");
    assertFalse(Fixture.tree().contains("device_panel:!:1_1_1 "));

    Fixture.devices(sample + "disk 3 HD-D250 D250-0008 5.0 488397168\n");
    w.Chan_btnRefresh.doClick();
    assertTrue(Fixture.tree().contains("device_panel:!:1_1_1 "));

    Fixture.devices(sample.replace("disk  2 HD-C200 C200-0007 4.5 390721968\n", ""));
    w.Chan_btnRefresh.doClick();
    assertFalse(Fixture.tree().contains("device_panel:!:1_1_0 "));
    assertFalse(Fixture.tree().contains("device_panel:!:1_1_1 "));
  }
}
