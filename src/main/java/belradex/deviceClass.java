/*
 * One device record; the constructor allocates a zeroed 256-entry IdentifyData array.
 */
package belradex;

class deviceClass {
	int Flags;
	int ControllerId;
	int MaxIntXferSize;
	
	short XferModeLimit;
	
	byte PathId;
	byte TargetId;
	byte XferMode;
	byte LunCount;
	int IdentifyData[];
	int verATA;

	deviceClass()
	{
		IdentifyData = new int[256];
	}
}
