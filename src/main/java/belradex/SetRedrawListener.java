package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;

class SetRedrawListener implements ActionListener {
  // Timer handler that reads the RIO data from the adapters and
  // refreshes the set panel of the node selected in the tree.
  private final MainWindow mainWindow;

  SetRedrawListener(MainWindow mainWindow) {
    this.mainWindow = mainWindow;
  }

  public void actionPerformed(ActionEvent event) {

    // RIO data is refreshed before the selection check, so it runs even when no node is selected.
    DataPump.getAdapterData_RIO();

                int adapterIndex = 0;
                int setIndex = 0;

                // Get the selected node in the tree
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) MainWindow.siitreeTree.tree.getLastSelectedPathComponent();

                // Verify the tree node has been selected
                if (node == null)
                    return;

                // Build the "unique" identification of the entry in the tree
                SilTreeNodeInfo nodeInfo = (SilTreeNodeInfo) node.getUserObject();
                String compositeNodeId = SilTreeNodeInfo.compositeToNodeID(nodeInfo.toStringComposite());

                // Decode the string to obtain the adapter and set indices
                adapterIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
                // Indices are single digits at chars 0 and 2; a non-digit character throws
                // NumberFormatException out of this timer handler.
                setIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(2)));

                // Update the display of the set panel. adapterIndex must be a valid position in
                // globalAdapterVector and setIndex must be within that adapter's ArrayInfo.
                displayData.SET(mainWindow, (adapterClass) MainWindow.globalAdapterVector.get(adapterIndex), setIndex, 1);

}

}
