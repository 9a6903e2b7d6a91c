/*
 * Holds a node's label, icon resource, panel ID and node ID; toString gives the label JTree shows,
 * while toStringComposite joins panel ID and node ID with DELIMITER.
 */
package belradex;

public class SilTreeNodeInfo {

	public String nodeName;
	public String nodeImage;
	public String nodePanelID;
	public String nodeID;

	public static final String DELIMITER = ":!:";

	public SilTreeNodeInfo(String name, String image, String panelID,
			String nodeID) {
		this.nodeName = name;
		this.nodeImage = image;
		this.nodePanelID = panelID;
		this.nodeID = nodeID;
	}

	//
	// Print only name, not meta data
	//
	public String toString() {
		return nodeName;
	}

	//
	// Print meta data
	//
	public String toStringComposite() {
		return nodePanelID + DELIMITER + nodeID;
	}

	//
	// Extract panel ID
	//
	public static String compositeToPanelID(String composite) {
		// Splits at the first DELIMITER: set_panel:!:0_1 gives set_panel here and 0_1 from
		// compositeToNodeID; both return a string without DELIMITER whole.
		if (composite.indexOf(DELIMITER) != -1) {
			return composite.substring(0, composite.indexOf(DELIMITER));
		} else {
			return composite;
		}
	}

	//
	// Extract node ID
	//
	public static String compositeToNodeID(String composite) {
		if (composite.indexOf(DELIMITER) != -1) {
			return composite
					.substring(composite.indexOf(DELIMITER) + DELIMITER.length());
		} else {
			return composite;
		}
	}

}
