/*
 * Channel fields; the tree reads only Flags, bits 1 and 2.
 */
package belradex;

class channelClass {
	int Flags;
	int IdeBase;
	int AltBase;
	int DmaBase;
}
