/*
 * Handles drops onto the set members list. It takes only copy actions, and it uses the node
 * currently selected in MainWindow's tree as the target set rather than anything at the drop
 * location. It reads the dragged node's composite string from the transfer, and if both nodes
 * share the same adapter digit, it asks siiIoctl to add the dragged device as a member of the
 * selected set.
 */
package belradex;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.JList;
import javax.swing.tree.DefaultMutableTreeNode;

class MembersListDropListener implements DropTargetListener {

  private JList list;

  public MembersListDropListener(JList jlist) {
    list = jlist;
  }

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

   public void dropActionChanged(DropTargetDragEvent event) {
       if (!isDragAcceptable(event)) {
          event.rejectDrag();
          return;
        }
   }


   /**
    * The drop is accepted as a copy before any check on flavor or target, so later exits either
    * reject it or simply return.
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

        // The target is whatever tree node is selected right now; with no selection the accepted
        // drop adds nothing.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) MainWindow.siitreeTree.tree.getLastSelectedPathComponent();
        if (node == null) {
          return;
        }

        SilTreeNodeInfo nodeInfo = (SilTreeNodeInfo) node.getUserObject();
        String compositeNodeId = SilTreeNodeInfo.compositeToNodeID(nodeInfo.toStringComposite());
        // In the target ID, the digit at position 0 is the adapter and the digit at 2 is the set;
        // each is one character, so only 0 to 9 parse.
        int dstAdIdx = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
        int dstSetIdx = Integer.parseInt(String.valueOf(compositeNodeId.charAt(2)));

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

        // A drop whose source is the selected node itself is ignored.
        if (src.equals(nodeInfo.toStringComposite())) {
          return;
        }
        String srcNodeId = SilTreeNodeInfo.compositeToNodeID(src);

        int srcAdIdx = Integer.parseInt(String.valueOf(srcNodeId.charAt(0)));

        // Cross-adapter drops are rejected, because the add call uses one adapter index for both
        // the set and the device.
        if (srcAdIdx != dstAdIdx) {
          event.rejectDrop();
          return;
        }

        // The source's channel and device are the single digits at positions 2 and 4 of its node
        // ID.
        int srcChanIdx = Integer.parseInt(String.valueOf(srcNodeId.charAt(2)));
        int srcDevIdx = Integer.parseInt(String.valueOf(srcNodeId.charAt(4)));

        // The member number is channel times two plus device: channel 2, device 1 gives 5.
        siiIoctl.rioAddMember(srcAdIdx, dstSetIdx, ((srcChanIdx* 2) + srcDevIdx));

   }

   public boolean isDragAcceptable(DropTargetDragEvent event) {
      int dragAction = event.getDropAction();
      return (dragAction &  DnDConstants.ACTION_COPY) != 0;
   }

   /**
    * The same copy-bit test as for drags, applied to the final drop action.
    */
   public boolean isDropAcceptable(DropTargetDropEvent event) {
      int dropAction = event.getDropAction();
      return (dropAction &  DnDConstants.ACTION_COPY) != 0;

   }

}
