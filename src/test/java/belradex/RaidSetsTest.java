/*
 * Drives the main window's RAID set features: dropping a drive node onto a set's tree row or onto
 * the members list, removing the selected member, applying the hot spare choice, and creating a
 * set through siiIoctl. Results are read back both from the adapter data in
 * MainWindow.globalAdapterVector and from the members list model, after Fixture.tick lets the
 * window catch up. One window, started once for the class, serves every test, so member counts
 * changed by one test carry into the next. For that reason driveOfAnotherAdapterIsNotAdded reads
 * its expected counts at run time instead of fixing them.
 */
package belradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/** J9 add a member, J10 remove a member, J11 hot spare, J20 create a set, through the stand-in. */
public class RaidSetsTest
{
  /**
   * Set once in startProgram and shared by all tests of the class.
   */
  static MainWindow w;

  @BeforeClass
  public static void startProgram() throws Exception
  {
    w = Fixture.start();
  }

  /** Drops the dragged tree node onto target at that point, as the tree's drag source hands it on. */
  static void drop(Component target, Point at, String dragged)
  {
    // The anonymous event hands the drop listener a TransferDeviceInfo holding the dragged node's
    // name. Its acceptDrop and rejectDrop are emptied, so the listener's answer needs no live drag
    // session.
    target.getDropTarget().drop(new DropTargetDropEvent(target.getDropTarget().getDropTargetContext(), at,
        DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
      public Transferable getTransferable() { return new TransferDeviceInfo(dragged); }
      public void acceptDrop(int action) {}
      public void rejectDrop() {}
    });
  }

  /**
   * Centre of the named node's tree row, the point where a drop lands on that node; for example,
   * bounds x=20, y=36, width 100 and height 18 give (70, 45).
   */
  static Point rowOf(String composite)
  {
    Rectangle r = MainWindow.siitreeTree.tree.getRowBounds(Fixture.row(composite));
    return new Point(r.x + r.width / 2, r.y + r.height / 2);
  }

  /**
   * Member count of set number set on adapter number adapter, read from the adapter's array info
   * and not from anything the window shows.
   */
  static int members(int adapter, int set)
  {
    return ((adapterClass) MainWindow.globalAdapterVector.get(adapter)).rioArrayInfo.ArrayInfo[set].numMembers;
  }

  @Test
  public void addMemberByDroppingADriveOnTheSetNodeOrTheMembersList()
  {
    // Drive 1_1_0 dropped on set 1_0 makes that set three members long, switches to tab 1, and
    // lists the new member as its third entry.
    drop(MainWindow.siitreeTree.tree, rowOf("set_panel:!:1_0"), "device_panel:!:1_1_0");
    Fixture.tick(w);
    assertEquals(3, members(1, 0));
    assertEquals(1, MainWindow.tpSetTabArea.getSelectedIndex());
    assertEquals("Stripe 2        Secondary master  Online        100 ", w.Set_listMembersList.getModel().getElementAt(2));

    // Second route: with set 0_0 selected, a drive dropped anywhere on the members list joins that
    // set, and the new mirror member is listed as Rebuilding at 0.
    Fixture.select("set_panel:!:0_0");
    drop(w.Set_listMembersList, new Point(5, 5), "device_panel:!:0_1_1");
    Fixture.tick(w);
    assertEquals(3, members(0, 0));
    assertEquals("Mirror 2        Secondary slave   Rebuilding    0   ", w.Set_listMembersList.getModel().getElementAt(2));
  }

  @Test
  public void driveOfAnotherAdapterIsNotAdded()
  {
    int[] before = { members(0, 0), members(1, 0) };
    // The drive is on adapter 0 and the set on adapter 1, so neither adapter's count may change.
    drop(MainWindow.siitreeTree.tree, rowOf("set_panel:!:1_0"), "device_panel:!:0_1_1");
    Fixture.select("set_panel:!:1_0");
    Fixture.tick(w);
    assertEquals(before[0], members(0, 0));
    assertEquals(before[1], members(1, 0));
  }

  @Test
  public void removeTheSelectedMember()
  {
    Fixture.select("set_panel:!:0_0");
    // Opens the members tab and selects the second row, which is the one Remove acts on.
    MainWindow.tpSetTabArea.setSelectedIndex(1);
    w.Set_listMembersList.setSelectedIndex(1);
    Fixture.tick(w);
    w.Set_btnMembersRemove.doClick();
    // The list is checked at once and again after a tick, so the removed member must stay gone
    // after the window refreshes from the adapter data.
    assertEquals("Mirror 0        Primary master    Online        100 ", w.Set_listMembersList.getModel().getElementAt(0));
    assertFalse(w.Set_listMembersList.getModel().toString().contains("Primary slave"));
    Fixture.tick(w);
    assertFalse(w.Set_listMembersList.getModel().toString().contains("Primary slave"));
  }

  @Test
  public void hotSpareOnAndOff()
  {
    Fixture.select("set_panel:!:1_0");
    // Before any change, set 1_0 shows Apply disabled.
    assertFalse(w.Set_btnSmartApply.isEnabled());

    // Each choice is clicked and applied. Another node and then the set are selected again so the
    // radio buttons reload from the set, and the applied choice must still be the selected one.
    for (javax.swing.JRadioButton choice : new javax.swing.JRadioButton[] { w.Set_rbSmartEnabled, w.Set_rbSmartDisabled })
    {
      Fixture.select("set_panel:!:0_0");
      choice.doClick();
      w.Set_btnSmartApply.doClick();
      Fixture.tick(w);
      Fixture.select("setinfo_panel:!:0");
      Fixture.select("set_panel:!:0_0");
      assertTrue(choice.isSelected());
    }
  }

  @Test
  public void createdSetShowsInTheTree()
  {
    // A raidType 10 request on adapter 1 first succeeds with 0 and gets index 1. Sending the same
    // request again must return a nonzero code.
    createRaidArrayClass rio = new createRaidArrayClass();
    rio.raidType = 10;
    assertEquals(0, siiIoctl.rioCreateArraySet(1, rio));
    assertEquals(1, rio.arrayIdx);
    assertNotEquals(0, siiIoctl.rioCreateArraySet(1, rio));

    Fixture.select("set_panel:!:1_0");
    Fixture.tick(w);
    // The tree is rebuilt so the new set node 1_1 is looked for in a fresh tree.
    MainWindow.siitreeTree.RecreateTree();
    assertTrue(Fixture.tree().contains("set_panel:!:1_1 "));
  }
}
