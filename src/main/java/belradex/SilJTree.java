/*
 * Shows the adapters as a tree under one computer root, each adapter holding its two channels with
 * any master and slave devices, plus a set node for each of up to two arrays when the driver type
 * is nonzero. Every node carries a SilTreeNodeInfo whose composite string, panel ID and node ID
 * joined, goes to the gui listener as the action command when a node is selected. The adapter
 * Vector and the root are static, so they are shared by every instance and replaced by each new
 * one. RecreateTree rebuilds the nodes from that Vector in place, and drags of device nodes carry
 * the composite string in a TransferDeviceInfo.
 */
package belradex;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class SilJTree extends JScrollPane {
	/**
	 * Receives each selection as an ActionEvent; it must be set before the first selection, since
	 * displayPanel calls it without a null check.
	 */
	public ActionListener gui;

	final public JTree tree;

	static private siiPropertiesResources res = new siiPropertiesResources();

	/**
	 * Adapters in node order; the drag code looks an adapter up by the first digit of its node ID,
	 * so each AdapterId must equal its position here.
	 */
	static Vector AdapterVector;

	/**
	 * RecreateTree empties and refills this node rather than making a new one, so the model keeps
	 * the same root.
	 */
	private static DefaultMutableTreeNode top;

	/**
	 * Composite string of the last device node dragged.
	 */
	String draggedDevice;

	private DragSource dragSource = null;

	/** Creates the tree for the given adapters. */

	public SilJTree(Vector v) {
		setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		// Store the adapter vector
		AdapterVector = v;

		// Must follow the AdapterVector assignment, since createNodes reads that Vector.
		top = createNodes();
		// Create the JTree instance.
		tree = new JTree(top);

		// Use the custom cell renderer.
		tree.setCellRenderer(new SilTreeRenderer());
		// Outline the tree.
		tree.putClientProperty("JTree.lineStyle", "Angled");
		// Don't show handles for the root node
		tree.setShowsRootHandles(false);
		// Make all valid paths expanded
		for (int i = 0; i < tree.getRowCount();)
			tree.expandRow(i++);
		// Set the tree Selection Mode to single selection.
		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Add tree selection listener.
		
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
						.getLastSelectedPathComponent();

				if (node == null) {
					// Nothing is selected.
					return;
				}

				// Every node built here holds a SilTreeNodeInfo, so the cast holds; the composite
				// string, such as adapter_panel:!:0, names the panel to show.
				SilTreeNodeInfo nodeInfo = (SilTreeNodeInfo) node
						.getUserObject();
				// Display Panel Here
				displayPanel(nodeInfo.toStringComposite());

			}
		});
		

		// put the JTree into a JScrollPane
		setViewportView(tree);

		dragSource = DragSource.getDefaultDragSource();

		// Copy-only gesture; the listener reads the current selection rather than the node where
		// the drag began.
		dragSource.createDefaultDragGestureRecognizer(tree, DnDConstants.ACTION_COPY,
				new DragGestureListener() {
					public void dragGestureRecognized(DragGestureEvent dge) {
						DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
								.getLastSelectedPathComponent();

						if (node != null) {
							SilTreeNodeInfo nodeInfo = (SilTreeNodeInfo) node
									.getUserObject();

							String panelID = SilTreeNodeInfo
									.compositeToPanelID(nodeInfo
											.toStringComposite());
							String compositeNodeId = SilTreeNodeInfo
									.compositeToNodeID(nodeInfo
											.toStringComposite());

							if (panelID.equals("device_panel")) {

								// Device node IDs have the form adapter_channel_position, e.g.
								// 1_0_1; the characters at index 0, 2 and 4 give Ad=1, Ch=0, Dv=1,
								// so each part must be a single digit.
								int Ad = 0, Ch = 0, Dv = 0;

								Ad = Integer.parseInt(String
										.valueOf(compositeNodeId.charAt(0)));

								Ch = Integer.parseInt(String
										.valueOf(compositeNodeId.charAt(2)));

								Dv = Integer.parseInt(String
										.valueOf(compositeNodeId.charAt(4)));

								cardClass cardInfo = ((adapterClass) AdapterVector
										.get(Ad)).cardInfo;
								channelClass chanInfo = cardInfo.channel[Ch];

								devInfoClass devInfo = ((adapterClass) AdapterVector
										.get(Ad)).devInfo;
								// Device slots run two per channel: Ch=1, Dv=1 gives index
								// 1*2+1=3, the same slot createChildNodes used for that node.
								deviceClass deviceInfo = devInfo.device[Ch * 2
										+ Dv];

								// Don't drag tape or CD devices
								if ((deviceInfo.Flags & 0x16) == 0) {
									// Reached only when the device Flags share no bit with the
									// mask 0x16.
									draggedDevice = nodeInfo.toStringComposite();

									Transferable transferable = new TransferDeviceInfo(
											draggedDevice);

									// Like the set nodes, dragging needs a nonzero DriverType;
									// otherwise the gesture is ignored.
									if (cardInfo.DriverType != 0) {
										// A null cursor lets the drag source pick its default
										// cursors, and no drag source listener is attached.
										dge.startDrag(null, transferable,
												null);
									}
								}
							}
						}
					}
				});

		// Drops on this same tree are handled by DropDeviceListener, which is given the tree.
		new DropTarget(tree, new DropDeviceListener(tree));

	}

	/**
	 * Wraps the composite string as the command of an ActionEvent with ID 1 and this pane as
	 * source, and hands it to gui on the calling thread.
	 */
	final void displayPanel(String panelName) {

		ActionEvent actionEvent = new ActionEvent(this, 1, panelName);
		gui.actionPerformed(actionEvent);

	}

	/** Reconstruct nodes. */
	public void RecreateTree() {
		// Selection is saved as a row index and restored by position, so if rows shift, a
		// different node may end up selected.
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		int sel = tree.getMinSelectionRow();
		// Clearing and reloading first removes the old nodes from the view before any new ones are
		// added.
		top.removeAllChildren();
		model.reload();
		Enumeration e = AdapterVector.elements();

		// Run through the Vector (full of adapterClass instances) in order to
		// recreate the
		// entire tree.
		while (e.hasMoreElements()) {
			// Vector order sets the order of adapters under the root.
			adapterClass nextElement = (adapterClass) e.nextElement();
			DefaultMutableTreeNode adapter = createChildNodes(nextElement);
			top.add(adapter);
		}
		// The second reload publishes the new children; the loop below re-reads getRowCount on
		// each pass, so rows revealed by one expansion are expanded too, down to every device and
		// set.
		model.reload();
		// Make all valid paths expanded
		for (int i = 0; i < tree.getRowCount();)
			tree.expandRow(i++);
		// Selecting the saved row fires the selection listener, which shows the panel of the node
		// now at that row.
		tree.setSelectionRow(sel);
		repaint();
	}

	/** Creates initial nodes. */
	private DefaultMutableTreeNode createNodes() {
		DefaultMutableTreeNode computer = null;
		DefaultMutableTreeNode adapter = null;

		// The root uses computer_panel and node ID 0, so its composite is computer_panel:!:0.
		computer = new DefaultMutableTreeNode(new SilTreeNodeInfo(
				siiPropertiesResources.getString("tree_computer"),
				siiPropertiesResources.getString("tree_computerImage"),
				"computer_panel", Integer.toString(0)));

		Enumeration e = AdapterVector.elements();

		// Run through the Vector (full of adapterClass instances) and add a
		// node for each adapter
		while (e.hasMoreElements()) {
			adapterClass nextElement = (adapterClass) e.nextElement();
			adapter = createChildNodes(nextElement);
			computer.add(adapter);
		}
		return computer;
	}

	/**
	 * Node IDs grow with depth from the card's AdapterId: adapter A, channel A_i, device A_i_0 for
	 * master or A_i_1 for slave; the set-info node reuses A and sets are A_j. For example, adapter
	 * 2 with a slave on channel 1 yields device node 2_1_1.
	 */
	private DefaultMutableTreeNode createChildNodes(adapterClass adapterInfo) {
		DefaultMutableTreeNode channel = null;
		DefaultMutableTreeNode device = null;
		DefaultMutableTreeNode setinfo = null;
		DefaultMutableTreeNode set = null;
		// Create Adapter node
		DefaultMutableTreeNode adapter = null;

		adapter = new DefaultMutableTreeNode(new SilTreeNodeInfo(
				siiPropertiesResources.getString("tree_adapter")
						+ adapterInfo.cardInfo.AdapterId,
				siiPropertiesResources.getString("tree_adapterImage"),
				"adapter_panel", Integer.toString(adapterInfo.cardInfo.AdapterId)));

		// Cycle through channels and their properties
		for (int i = 0; i < 2; i++) {
			// Primary and Secondary must be handled differently
			if (i == 0) {
				// The two channels differ only in their label resource.
				channel = new DefaultMutableTreeNode(new SilTreeNodeInfo(
						siiPropertiesResources.getString("tree_primary"),
						siiPropertiesResources.getString("tree_channelImage"),
						"channel_panel", Integer.toString(adapterInfo.cardInfo.AdapterId)
								+ "_" + i));
			} else {
				channel = new DefaultMutableTreeNode(new SilTreeNodeInfo(
						siiPropertiesResources.getString("tree_secondary"),
						siiPropertiesResources.getString("tree_channelImage"),
						"channel_panel", Integer.toString(adapterInfo.cardInfo.AdapterId)
								+ "_" + i));
			}

			// add channel to adapter
			adapter.add(channel);

			// Loop through Master and Slave drives
			if (isMasterPresent(adapterInfo.cardInfo.channel[i].Flags)) {
				// The master sits in device slot i*2. Its icon resource is tree_devTP for any bit
				// of 0x14, else tree_devCD for bit 2, else tree_devHD, so the first test that
				// matches wins.
				String devStr;
				// check iff it's a tape drive
				if ((((adapterInfo.devInfo.device[(i * 2)].Flags & 0x14) != 0))) {
					devStr = siiPropertiesResources.getString("tree_devTP");
					// check iff it's a CD drive
				} else if ((((adapterInfo.devInfo.device[(i * 2)].Flags & 2) != 0))) {
					devStr = siiPropertiesResources.getString("tree_devCD");
				} else {
					devStr = siiPropertiesResources.getString("tree_devHD");
				}
				
				// check iff it's a spare drive
				int k;
				// Any spare entry whose DevIdx equals the slot replaces the icon with tree_devSP;
				// only the first Count entries are checked, and a duplicate match just sets it
				// again.
				for (k=0; k<adapterInfo.rioSpareInfo.Count; k++) {
					if (adapterInfo.rioSpareInfo.SpareInfo[k].DevIdx == (i * 2)) {
						devStr = siiPropertiesResources.getString("tree_devSP");
					}
				}
				// The label is always the master resource; devStr is passed as the image resource,
				// not as text.
				device = new DefaultMutableTreeNode(new SilTreeNodeInfo(
						siiPropertiesResources.getString("tree_master"), devStr,
						"device_panel", Integer.toString(adapterInfo.cardInfo.AdapterId)
								+ "_" + i + "_" + 0));
				channel.add(device);
			}
			if (isSlavePresent(adapterInfo.cardInfo.channel[i].Flags)) {
				// Same choice as for the master, using slot i*2+1, e.g. slot 3 for channel 1.
				String devStr;
				// check iff it's a tape drive
				if ((((adapterInfo.devInfo.device[i * 2 + 1].Flags & 0x14) != 0))) {
					devStr = siiPropertiesResources.getString("tree_devTP");
					// check iff it's a CD drive
				} else if ((((adapterInfo.devInfo.device[i * 2 + 1].Flags & 2) != 0))) {
					devStr = siiPropertiesResources.getString("tree_devCD");
				} else {
					devStr = siiPropertiesResources.getString("tree_devHD");
				}
				// check for spare
				int k;
				for (k=0; k<adapterInfo.rioSpareInfo.Count; k++) {
					if (adapterInfo.rioSpareInfo.SpareInfo[k].DevIdx == (i * 2 + 1)) {
						devStr = siiPropertiesResources.getString("tree_devSP");
					}
				}
				device = new DefaultMutableTreeNode(new SilTreeNodeInfo(
						siiPropertiesResources.getString("tree_slave"), devStr,
						"device_panel", Integer.toString(adapterInfo.cardInfo.AdapterId)
								+ "_" + i + "_" + 1));
				channel.add(device);
			}

		}

		// Add Setinfo to the tree if the driver supports it
		if (adapterInfo.cardInfo.DriverType != 0) {
			// The set-info node shares the adapter's node ID but uses its own panel,
			// setinfo_panel.
			setinfo = new DefaultMutableTreeNode(new SilTreeNodeInfo(
					siiPropertiesResources.getString("tree_setinfo"),
					siiPropertiesResources.getString("tree_setinfoImage"),
					"setinfo_panel", Integer.toString(adapterInfo.cardInfo.AdapterId)));
			adapter.add(setinfo);

			// Add at most two sets (0 and 1)
			for (int j = 0; (j < adapterInfo.rioArrayInfo.InstanceCount) & (j < 2); j++) {
				// The loop stops at the smaller of InstanceCount and 2: a count of 3 yields set
				// nodes 0 and 1, and zero or a negative count yields none.
				set = new DefaultMutableTreeNode(new SilTreeNodeInfo(
						siiPropertiesResources.getString("tree_set") + j,
						siiPropertiesResources.getString("tree_setImage"),
						"set_panel", Integer.toString(adapterInfo.cardInfo.AdapterId) + "_"
								+ j));
				setinfo.add(set);
			}
		}

		return adapter;
	}

	private boolean isChannelPresent(int Flags) {
		if ((Flags & 3) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Bit 1 of the channel Flags controls whether a master node is added.
	 */
	private boolean isMasterPresent(int Flags) {
		if ((Flags & 1) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Bit 2 controls the slave node; with both bits set, the channel gets two device nodes.
	 */
	private boolean isSlavePresent(int Flags) {
		if ((Flags & 2) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Replaces the default leaf and folder icons with each node's own image and sets the node name
	 * as the tooltip.
	 */
	class SilTreeRenderer extends DefaultTreeCellRenderer {

		public SilTreeRenderer() {

		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {

			// The superclass call sets the text, colors and selection look; the icon and tooltip
			// set after it override its defaults.
			super.getTreeCellRendererComponent(tree, value, sel, expanded,
					leaf, row, hasFocus);

			setIcon(getNodeImage(value));

			// Add tooltip
			setToolTipText(getNodeName(value));

			return this;
		}

		/**
		 * Builds a new icon on every paint, loading the node's image resource from the classpath
		 * root through MainWindow's class and otherwise keeping the one-byte icon.
		 */
		protected ImageIcon getNodeImage(Object value) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			SilTreeNodeInfo nodeInfo = (SilTreeNodeInfo) node.getUserObject();

			// Fallback icon, replaced when the image resource exists
			byte[] hardByte = new byte[1];
			hardByte[0] = (byte) 15;
			ImageIcon hard = new ImageIcon(hardByte);

			URL image = MainWindow.class.getResource("/" + nodeInfo.nodeImage);
			if (image != null) {
				hard = new ImageIcon(image);
			}

			return hard;
		}

		/**
		 * Tooltip text is the node name, the same text toString supplies for the label.
		 */
		protected String getNodeName(Object value) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			SilTreeNodeInfo nodeInfo = (SilTreeNodeInfo) node.getUserObject();

			String name = nodeInfo.nodeName;

			return name;
		}

	}

}
