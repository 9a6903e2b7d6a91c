package belradex;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Transferable object that carries device (node) information represented as a
 * string.
 */
class TransferDeviceInfo implements Transferable {

	/**
	 * Flavor to be used for DataFlavor.
	 */
	public static final DataFlavor INFO_FLAVOR = new DataFlavor(TransferDeviceInfo.class,
			"Device Information");

	/**
	 * Flavors that this transferable can provide and/or import.
	 */
	static DataFlavor flavors[] = { INFO_FLAVOR, };

	/**
	 * Composite ID of the device node represented by this transferable.
	 */
	private String Name = null;

	/**
	 * Creates a transferable for the given name.
	 * 
	 * @param name
	 *            String
	 */
	public TransferDeviceInfo(String name) {
		this.Name = name;
	}

	/**
	 * Returns the name of this transferable.
	 * 
	 * @return String
	 */
	public String getName() {
		return Name;
	}

	/**
	 * Returns the data for the given flavor as an object.
	 * 
	 * @param flavor
	 *            Flavor to be used for data representation.
	 * @throws UnsupportedFlavorException
	 *             Thrown if the flavor is not supported.
	 * @return Object
	 */
	public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException {
		// Receivers get the composite String, such as "device_panel:!:0_1_0", for INFO_FLAVOR. Any
		// other flavor throws.
		if (flavor.equals(INFO_FLAVOR)) {
			return Name;
		} else {
			throw new UnsupportedFlavorException(flavor);
		}
	}

	/**
	 * Returns the supported flavors as an array of { INFO_FLAVOR }.
	 * 
	 * @return DataFlavor[]
	 */
	public DataFlavor[] getTransferDataFlavors() {
		// This is the shared static array itself, so changing its contents affects every instance.
		return flavors;
	}

	/**
	 * Returns <b>true</b> if this flavor is supported.
	 * 
	 * @param flavor
	 *            Flavor that will be looked-up.
	 * @return boolean
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(INFO_FLAVOR);
	}
}
