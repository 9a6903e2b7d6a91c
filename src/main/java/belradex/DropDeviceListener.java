/*
 * Handles drops onto the device tree. It accepts only copy actions, reads the dragged node's
 * composite string through TransferDeviceInfo.INFO_FLAVOR, and finds the tree node under the drop
 * point. When source and target share the same adapter digit and the target reports the
 * "set_panel" panel ID, it selects that node, switches the main tab area to index 1 and asks
 * siiIoctl to add the dragged device to the target set.
 */
package belradex;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class DropDeviceListener implements DropTargetListener {

  private JTree tree;

  public DropDeviceListener(JTree jtree) {
    tree = jtree;
  }

  /**
   * Rejecting here stops the drag when its action lacks the copy bit; otherwise the drag goes on
   * as offered.
   */
  public void dragEnter(DropTargetDragEvent event) {
        if (!isDragAcceptable(event)) {
          event.rejectDrag();
          return;
        }
   }

   public void dragExit(DropTargetEvent event) {
   }

   public void dragOver(DropTargetDragEvent event) {
   }

   /**
    * The drop is accepted as a copy before the flavor and target are checked, so every later exit
    * either rejects it or simply returns.
    */
   public void drop(DropTargetDropEvent event) {
        if (!isDropAcceptable(event)) {
          event.rejectDrop();
          return;
        }
        event.acceptDrop(DnDConstants.ACTION_COPY);
        Transferable trans = event.getTransferable();
        if (!trans.isDataFlavorSupported(TransferDeviceInfo.INFO_FLAVOR)) {
          event.rejectDrop();
          return;
        }

        Point loc = event.getLocation();
        // getPathForLocation returns null when the point lies on no tree row, and in that case
        // nothing is added.
        TreePath dest = tree.getPathForLocation(loc.x, loc.y);
        if (dest == null) {
          return;
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) dest.getLastPathComponent();
        SilTreeNodeInfo nodeInfo = (SilTreeNodeInfo) node.getUserObject();
        // Both IDs come from the target node's composite string; the panel ID decides below
        // whether this target takes the device.
        String panelID = SilTreeNodeInfo.compositeToPanelID(nodeInfo.toStringComposite());
        String compositeNodeId = SilTreeNodeInfo.compositeToNodeID(nodeInfo.toStringComposite());
        String src;
        try {
          src = (String) trans.getTransferData(TransferDeviceInfo.INFO_FLAVOR);
        } catch (IOException io) {
          event.rejectDrop();
          return;
        } catch (UnsupportedFlavorException ufe) {
          event.rejectDrop();
          return;
        }

        // A node dropped onto itself is ignored.
        if (src.equals(nodeInfo.toStringComposite())) {
          return;
        }
        String srcNodeId = SilTreeNodeInfo.compositeToNodeID(src);

        // The adapter index is the single character at position 0 of each node ID; a non-digit
        // there makes parseInt throw NumberFormatException.
        int srcAdIdx = Integer.parseInt(String.valueOf(srcNodeId.charAt(0)));
        int dstAdIdx = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));

        // A drop is only honoured within one adapter, since the add call below takes a single
        // adapter index for both set and device.
        if (srcAdIdx != dstAdIdx) {
          event.rejectDrop();
          return;
        }
        switch (panelID) {
          case "set_panel":
            // In the source ID, the digit at position 2 is the channel and the digit at 4 is the
            // device; in the target ID, position 2 holds the set index.
            int srcChanIdx = Integer.parseInt(String.valueOf(srcNodeId.charAt(2)));
            int srcDevIdx = Integer.parseInt(String.valueOf(srcNodeId.charAt(4)));
            int dstSetIdx = Integer.parseInt(String.valueOf(compositeNodeId.charAt(2)));

            tree.setSelectionPath(dest);
            MainWindow.tpSetTabArea.setSelectedIndex(1);
            // The member number is channel times two plus device: channel 1, device 0 gives 2, and
            // channel 1, device 1 gives 3.
            siiIoctl.rioAddMember(srcAdIdx, dstSetIdx, ((srcChanIdx* 2) + srcDevIdx));

            break;

          // Any other panel leaves the tree and the adapters unchanged.
          default:
            return;
        }
   }

   public void dropActionChanged(DropTargetDragEvent event) {
       if (!isDragAcceptable(event)) {
          event.rejectDrag();
          return;
        }
   }

   /**
    * Bitwise test: the action must include ACTION_COPY, so ACTION_COPY_OR_MOVE passes and
    * ACTION_MOVE alone fails.
    */
   public boolean isDragAcceptable(DropTargetDragEvent event) {
      int dragAction = event.getDropAction();
      return (dragAction &  DnDConstants.ACTION_COPY) != 0;
   }

   public boolean isDropAcceptable(DropTargetDropEvent event) {
      int dropAction = event.getDropAction();
      return (dropAction &  DnDConstants.ACTION_COPY) != 0;

   }

}
