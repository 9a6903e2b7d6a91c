/*
 * Selects tree nodes by composite id on one shared main window, then checks the fields of the
 * panel each selection shows. The fields are filled from the sample device file that Fixture
 * copies. The set panel test also fires the redraw listener by hand with Fixture.tick. It then
 * checks that leaving the set panel stops siiTimer2.
 */
package belradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.ListModel;

import org.junit.BeforeClass;
import org.junit.Test;

/** J2, J3, J5, J7, J8: the panel that a click on a tree node shows, filled from the stand-in. */
public class PanelsTest
{
  static MainWindow w;

  @BeforeClass
  public static void startProgram() throws Exception
  {
    w = Fixture.start();
  }

  @Test
  public void adapterPanel()
  {
    // A composite id is the panel type, then ":!:", then indices joined by "_"; this one is
    // adapter 1.
    Fixture.select("adapter_panel:!:1");
    assertTrue(w.panelCARD.isVisible());
    assertEquals("c28", w.Card_tfChipType.getText());
    assertEquals("1", w.Card_tfChipRevision.getText());
    assertEquals("RAID driver", w.Card_tfDriverType.getText());
    assertEquals("0", w.Card_tfStatus.getText());
    assertEquals("1", w.Card_tfMajor.getText());
    assertEquals("0", w.Card_tfMinor.getText());
    assertEquals("b", w.Card_tfPciIrqNum.getText());
    assertEquals("6", w.Card_tfPciDevNum.getText());
  }

  @Test
  public void channelPanel()
  {
    // Channel 1 of adapter 1; its base addresses are shown in hex with a 0x prefix.
    Fixture.select("channel_panel:!:1_1");
    assertTrue(w.panelCHAN.isVisible());
    assertEquals("0xdd00", w.Chan_tfIdeBase.getText());
    assertEquals("0xe500", w.Chan_tfAltBase.getText());
    assertEquals("0xef08", w.Chan_tfDmaBase.getText());
  }

  @Test
  public void devicePanelOfTheDriveInThatSlot()
  {
    // Id 0_1_1 is adapter 0, channel 1, device 1, so its device[] index is channel*2+device = 3,
    // the index used below.
    Fixture.select("device_panel:!:0_1_1");
    assertTrue(w.panelDEVICE.isVisible());
    assertEquals("HD-B120", w.Device_tfModelNum.getText());
    assertEquals("B120-0004", w.Device_tfSerialNum.getText());
    assertEquals("3.01", w.Device_tfFirmwareRevision.getText());
    assertEquals("ATA/ATAPI 6", w.Device_tfATA.getText());
    assertEquals("Hard disk", w.Device_tfMediaType.getText());
    assertEquals("UDMA5", w.Device_tfXferMode.getText());
    assertEquals("65536", w.Device_tfMaxIntXferSize.getText());
    assertEquals("Yes", w.Device_tfLookAhead.getText());
    assertEquals("Yes", w.Device_tfWriteCache.getText());
    assertEquals("114473 MB", w.Device_tfCapacity.getText());
    assertEquals("Yes", w.Device_tfSmartSupport.getText());
    assertEquals("UDMA5", w.Device_tfSmartMode.getText());
    // A drive of ATA/ATAPI 6 is offered 16 modes, with Default selected.
    assertEquals(16, w.Device_cbSmartChangeMode.getItemCount());
    assertEquals("Default", w.Device_cbSmartChangeMode.getSelectedItem());
    assertEquals("332e", w.Device_tableIdentifyData.getValueAt(2, 8));

    // a drive of ATA/ATAPI 7 on the 80-wire cable lists the same 16 modes
    deviceClass drive = ((adapterClass) MainWindow.globalAdapterVector.get(0)).devInfo.device[3];
    drive.verATA = 7;
    // Redraws the device panel directly after raising the ATA version, then restores version 6 so
    // that later checks see the sample values.
    displayData.DEVICE(w, 0, 1, 1);
    drive.verATA = 6;
    assertEquals(16, w.Device_cbSmartChangeMode.getItemCount());

    // Device 0 on the same channel is a CD drive, for which write cache reads Unsupported.
    Fixture.select("device_panel:!:0_1_0");
    assertEquals("CD-R52", w.Device_tfModelNum.getText());
    assertEquals("CD-ROM", w.Device_tfMediaType.getText());
    assertEquals("Unsupported", w.Device_tfWriteCache.getText());
  }

  @Test
  public void raidSetsPanel()
  {
    Fixture.select("setinfo_panel:!:0");
    assertTrue(w.panelRAIDSETS.isVisible());
    assertEquals("1", w.RaidSets_tfMajor.getText());
    assertEquals("0", w.RaidSets_tfMinor.getText());
    assertEquals("No", w.RaidSets_tfConflicts.getText());
  }

  @Test
  public void stripeSizeShowsForAStripedSetAfterAMirroredOne()
  {
    // The mirrored set hides the stripe size; selecting adapter 1's striped set next must show
    // both the label and the value again.
    Fixture.select("set_panel:!:0_0");
    assertFalse(w.Set_tfStripeSize.isVisible());
    Fixture.select("set_panel:!:1_0");
    assertTrue(w.Set_labelStripeSize.isVisible());
    assertTrue(w.Set_tfStripeSize.isVisible());
    assertEquals("65536 bytes", w.Set_tfStripeSize.getText());
  }

  @Test
  public void setPanelRedrawsMembersAndRebuildOnTheTabShown()
  {
    Fixture.select("set_panel:!:0_0");
    assertTrue(w.panelSET.isVisible());
    // Showing a set panel starts siiTimer2, which carries the redraw listener.
    assertTrue(w.siiTimer2.isRunning());
    assertEquals("SET 0 TYPE 2", w.Set_tfName.getText());
    assertEquals("Mirrored", w.Set_tfArrayType.getText());
    assertEquals("Functional", w.Set_tfArrayState.getText());
    assertEquals("2", w.Set_tfNumMembers.getText());
    assertEquals("Primary master", w.Set_tfArrayLoc.getText());
    assertEquals("1.0", w.Set_tfMeta.getText());
    assertEquals("76319 MB", w.Set_tfCapacity.getText());
    // Member rows are fixed-width text, so the padding is part of the expected string.
    assertEquals("Mirror 1        Primary slave     Online        100 ", w.Set_listMembersList.getModel().getElementAt(1));

    // the slave leaves the set and comes back: it is rebuilt, a step at each poll
    siiIoctl.rioRemoveMember(0, 0, 1);
    siiIoctl.rioAddMember(0, 0, 1);
    // One poll of the RIO status, as the event timer does on each tick, moves the rebuild a step.
    DataPump.getAdapterData_RioPollingStatus();
    // The tab and the member selection are set before the redraw, so the test can check that the
    // redraw keeps them.
    MainWindow.tpSetTabArea.setSelectedIndex(1);
    w.Set_listMembersList.setSelectedIndex(0);
    // Fires the redraw listener once, without waiting for the timer.
    Fixture.tick(w);

    ListModel members = w.Set_listMembersList.getModel();
    assertEquals("Mirror 1        Primary slave     Rebuilding    20  ", members.getElementAt(1));
    assertEquals("Rebuilding", w.Set_tfArrayState.getText());
    assertEquals(1, MainWindow.tpSetTabArea.getSelectedIndex());
    assertEquals(0, w.Set_listMembersList.getSelectedIndex());

    Fixture.select("computer_panel:!:0");
    // Leaving the set panel stops the redraw timer.
    assertFalse(w.siiTimer2.isRunning());
  }
}
