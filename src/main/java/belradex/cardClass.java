/*
 * Holds one card's settings; the constructor fills both channel slots, indexed 0 and 1.
 */
package belradex;

class cardClass {
	int ChipType;
	int ChipRevision;
	int DriverType;
	int Status;
	int IrqNumber;
	int PciBusNum;
	int PciDevNum;
	int AdapterId;
	channelClass []channel;

	cardClass()
	{
		channel = new channelClass[2];
		channel[0] = new channelClass();
		channel[1] = new channelClass();
	}
}
