/*
 * Wraps the native entry point SiCommand, from the library loaded when the class initialises, with
 * static methods that query and configure disk controllers, attached devices and RAID arrays. Each
 * command method builds a fresh ioHeader with an eight-byte signature, a byte length and a
 * controller id. The signature is "CMD_IDE " for the controller, device, version and event queries
 * and "CMD_RIO " for the array operations. The method writes any input into a byte buffer and
 * passes the control code, header and buffer to SiCommand. After the call it decodes that same
 * buffer at fixed offsets into caller-supplied objects, using the little-endian helpers at the end
 * of the class. The only state shared between calls is debugFlag, which turns console tracing on
 * or off.
 */
package belradex;

public class siiIoctl{
    /**
     * Static and mutable, so it affects every caller at once. When true, getDriverEvents and the
     * rio* methods print their inputs, decoded results and native result to standard output.
     */
    public static boolean debugFlag = false;

	static {
		// If the library cannot be loaded, only a message is printed and class initialisation
		// still succeeds. The failure then shows up as an UnsatisfiedLinkError on the first
		// SiCommand call.
		try{
			System.loadLibrary("SiCommand");
	    } catch(SecurityException e) {
	        System.out.println("Security Exception");	       
	    } catch(UnsatisfiedLinkError e) {
	        System.out.println("Unable to load library (link error)");
		} 			
	}
	

    //******************************************************************
	//* MINIPORT IO  Control codes
    //******************************************************************
	private static final int IOCTL_CMD_BASE                          = 0xD000;
	/**
	 * Codes in this group are passed only as SiCommand's first argument. Their wrappers send the
	 * "CMD_IDE " signature and leave ioHdr.ControlCode at 0.
	 */
	private static final int IOCTL_CMD_VSD_GET_NUM_OF_CNTRLS         = 0xD001;
	private static final int IOCTL_CMD_MINIPORT_GET_VERSION          = 0xD002;
	private static final int IOCTL_CMD_MINIPORT_GET_CONTROLLER_INFO  = 0xD003;
	private static final int IOCTL_CMD_MINIPORT_GET_DEVICE_INFO      = 0xD004;
	private static final int IOCTL_CMD_MINIPORT_GET_EVENT_DATA       = 0xD005;
	private static final int IOCTL_CMD_MINIPORT_CHECK_DEVICE_PRESENT = 0xD006;

	/**
	 * Codes in this group are also copied into ioHdr.ControlCode and are sent with the "CMD_RIO "
	 * signature. The base value equals the get-version code.
	 */
	private static final int IOCTL_CMD_RIO                     		 = 0x6800;
	private static final int IOCTL_CMD_RIO_GET_VERSION                 = 0x6800;
	private static final int IOCTL_CMD_RIO_CREATE_ARRAY                = 0x6801;
	private static final int IOCTL_CMD_RIO_DELETE_ARRAY                = 0x6802;
	private static final int IOCTL_CMD_RIO_ADD_MEMBER                  = 0x6803;
	private static final int IOCTL_CMD_RIO_REMOVE_MEMBER               = 0x6804;
	private static final int IOCTL_CMD_RIO_INITIALIZE_ARRAY            = 0x6805;
	private static final int IOCTL_CMD_RIO_REBUILD_MEMBER              = 0x6806;
	private static final int IOCTL_CMD_RIO_GET_ARRAY_INFO              = 0x6809;
	private static final int IOCTL_CMD_RIO_RESET_BUS          		 = 0x680a;
	private static final int IOCTL_CMD_RIO_GET_SPARE_INFO			 = 0x680b;
	/**
	 * Although its name carries the MINIPORT prefix, this code lies in the 0x68xx range, and
	 * rioSpareEnable sends it with the RIO signature.
	 */
	private static final int IOCTL_CMD_MINIPORT_ENABLE_SPARE		 = 0x680c;
	private static final int IOCTL_CMD_RIO_POLLING_STATUS			 = 0x680d;
	private static final int IOCTL_CMD_RIO_STOP_REBUILD              = 0x680e;
	private static final int IOCTL_CMD_RIO_GET_IDENTIFY				 = 0x680f;


//**********************************************************************
//* Data structures needed by this request
//**********************************************************************

	public static class ioHeader
	{
		/**
		 * The eight signature bytes are filled one by one in every command method. Together they
		 * spell "CMD_IDE " or "CMD_RIO ", ending in a space.
		 */
		byte Signature_0;
		byte Signature_1;
		byte Signature_2;
		byte Signature_3;
		byte Signature_4;
		byte Signature_5;
		byte Signature_6;
		byte Signature_7;
		/**
		 * ControlCode is set only by the RIO wrappers. ReturnCode is never written here and is
		 * read only in the debug trace of rioArrayIdentify.
		 */
		int	 ControlCode;
		int	 ReturnCode;
		/**
		 * In every wrapper Length is at most the size of the allocated buffer. For example,
		 * getDeviceInfo sends 2124 with a 3000-byte buffer.
		 */
		int	 Length;
		int	 ControllerID;
		/**
		 * PathID and TargetID are never assigned by these wrappers, so they are always sent as 0.
		 */
		byte PathID;
		byte TargetID;
	};



	/**
	 * Every caller passes a buffer that carries input bytes before the call and is decoded as
	 * output after it. The integer result is returned by the RIO wrappers and ignored by the
	 * others.
	 */
	public native static int SiCommand(int controlCode, ioHeader rioHdr, byte[] data);


	/**
	 * Sends a 4-byte request to controller 0 and reads the count as a little-endian int from bytes
	 * 0 to 3. The native result is not consulted, so if the call writes nothing, the zero-filled
	 * buffer yields 0.
	 */
	public static int getCntrlsCount()
	{
		int Count = 0;
		
		byte[]  ioData = new byte[20];
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.Length 		= 4;
		ioHdr.ControllerID 	= 0;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'I';
		ioHdr.Signature_5 = 'D';
		ioHdr.Signature_6 = 'E';
		ioHdr.Signature_7 = ' ';		
		
		SiCommand(IOCTL_CMD_VSD_GET_NUM_OF_CNTRLS, ioHdr, ioData);    
		
		Count = convByteArrToInt(ioData, 0);
		
		return Count;
	}

	/**
	 * Decodes major and minor as little-endian shorts at offsets 0 and 2 of an 8-byte reply. It
	 * returns 0 in every case, so only versionInfo shows what the call reported.
	 */
	public static int getDriverVersion(versionDriverClass versionInfo)
	{
		int Count = 0;
		
		byte[] ioData = new byte[20];
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.Length = 8;
		ioHdr.ControllerID = 0;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'I';
		ioHdr.Signature_5 = 'D';
		ioHdr.Signature_6 = 'E';
		ioHdr.Signature_7 = ' ';		
		
		SiCommand(IOCTL_CMD_MINIPORT_GET_VERSION, ioHdr, ioData);    
		
		versionInfo.Major = convByteArrToShort(ioData, 0);
		versionInfo.Minor = convByteArrToShort(ioData, 2);
		
		
		return Count;
	}

	/**
	 * Decodes seven ints at offsets 0 to 24, then two 16-byte channel blocks starting at 32.
	 * Offset 28 is skipped. cardInfo.channel must already hold two non-null elements, or the
	 * assignments throw. Returns 0 whatever the native call reports.
	 */
	public static int getCtrlrInfo(int ctrlrId, cardClass cardInfo)
	{
		
		byte[]  ioData = new byte[70];
		int		i = 0;
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.Length 		= 64;
		ioHdr.ControllerID 	= ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'I';
		ioHdr.Signature_5 = 'D';
		ioHdr.Signature_6 = 'E';
		ioHdr.Signature_7 = ' ';		

		SiCommand(IOCTL_CMD_MINIPORT_GET_CONTROLLER_INFO, ioHdr, ioData);    

		cardInfo.ChipType		= convByteArrToInt(ioData, 0);
		cardInfo.ChipRevision	= convByteArrToInt(ioData, 4);
		cardInfo.DriverType		= convByteArrToInt(ioData, 8);
		cardInfo.Status			= convByteArrToInt(ioData, 12);
		cardInfo.IrqNumber		= convByteArrToInt(ioData, 16);
		cardInfo.PciBusNum		= convByteArrToInt(ioData, 20);
		cardInfo.PciDevNum		= convByteArrToInt(ioData, 24);					

		// Channel i starts at 32+i*16. For i = 1 that gives Flags at 48, IdeBase at 52, AltBase at
		// 56 and DmaBase at 60, so the last block ends at byte 64, which matches Length.
		for (i = 0; i < 2; i++)
		{
			cardInfo.channel[i].Flags		= convByteArrToInt(ioData, 32+i*16);
			cardInfo.channel[i].IdeBase  	= convByteArrToInt(ioData, 36+i*16);
			cardInfo.channel[i].AltBase 	= convByteArrToInt(ioData, 40+i*16);
			cardInfo.channel[i].DmaBase 	= convByteArrToInt(ioData, 44+i*16);
		}
		
		return(0);
	}


	/**
	 * Asks for up to four devices with no filter and decodes four fixed 530-byte records.
	 * devInfo.device needs four pre-built elements. Every record is decoded, even if the driver
	 * fills fewer. Returns 0 regardless of the native result.
	 */
	public static int getDeviceInfo(int ctrlrId, devInfoClass devInfo)
	{
		int	i = 0;
		
		byte[]  ioData = new byte[3000];
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.Length 		= 2124;
		ioHdr.ControllerID 	= ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'I';
		ioHdr.Signature_5 = 'D';
		ioHdr.Signature_6 = 'E';
		ioHdr.Signature_7 = ' ';		

		convShortToByteArr((short)0,  ioData, 0); // Filter ALL devices
		convShortToByteArr((short)4,  ioData, 2); // Number of devices requested

		SiCommand(IOCTL_CMD_MINIPORT_GET_DEVICE_INFO, ioHdr, ioData);    

		// Each record starts at 4+i*530 and holds 18 bytes of fixed fields plus 256 identify
		// words, which is 18+512 = 530 bytes. Device 3 starts at 1594, and the last record ends at
		// 4+4*530 = 2124, which is the request Length.
		for (i = 0; i < 4; i++)
		{
			devInfo.device[i].Flags			= convByteArrToInt(ioData, 4+i*530);
			devInfo.device[i].ControllerId	= convByteArrToInt(ioData, 8+i*530);			// controller number
			devInfo.device[i].MaxIntXferSize= convByteArrToInt(ioData, 12+i*530);
			devInfo.device[i].XferModeLimit = convByteArrToShort(ioData, 16+i*530);			// UDMA/Multiword flags

			// These four single bytes are copied without masking, so any value above 127 arrives
			// negative.
			devInfo.device[i].PathId   		= ioData[18+i*530];			// Path Id - port number
			devInfo.device[i].TargetId		= ioData[19+i*530];			// Target Id
			devInfo.device[i].XferMode   	= ioData[20+i*530];			// Transfer mode
			devInfo.device[i].LunCount   	= ioData[21+i*530];			// LUN count

			// Identify data, 256 words
			for (int j = 0; j < 256; j++)
			{
				// convByteArrToShort returns a signed short, so a word of 0xFFFF would read as -1.
				// The 0xFFFF mask widens it back to the range 0 to 65535.
				devInfo.device[i].IdentifyData[j]  	= convByteArrToShort(ioData, 22 + i*530 + j*2) & 0xFFFF;
			}		

			// default
			devInfo.device[i].verATA = 2;
			
			// identify list of ATA
			for (int j = 14; j > 2; j--)
			{
				// Scans word 80 from bit 14 down to bit 3 and keeps the highest set bit. For
				// example, 0x007E has bits 1 to 6 set, so verATA becomes 6. If none of bits 3 to
				// 14 is set, the default of 2 stays.
				if((devInfo.device[i].IdentifyData[80] & (1 << j)) != 0)
				{
					devInfo.device[i].verATA = j;
					break;
				}
			}			
		}
		
		return 0;
	}

	

	/**
	 * Reads an event count from offset 0, then up to ten 84-byte event records starting at offset
	 * 4. eventsInfo.eventData needs at least ten pre-built elements, each with its EventGuid
	 * object. Returns 0 regardless of the native result.
	 */
	public static int getDriverEvents(int ctrlrId, eventsClass eventsInfo)
	{
		int i = 0;
		
		byte[] ioData = new byte[1000];
		ioHeader ioHdr = new ioHeader();
		ioHdr.Length      = 844;
		ioHdr.ControllerID= ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'I';
		ioHdr.Signature_5 = 'D';
		ioHdr.Signature_6 = 'E';
		ioHdr.Signature_7 = ' ';		


		SiCommand(IOCTL_CMD_MINIPORT_GET_EVENT_DATA, ioHdr, ioData);    

		eventsInfo.EventCount = convByteArrToInt(ioData, 0);
        if ( debugFlag )
    		System.out.println("Reported number of events is " + eventsInfo.EventCount);
       
		// The loop stops at ten records even if the driver reports more, but EventCount keeps the
		// reported value. Callers that iterate over EventCount must apply the same cap. A count of
		// zero or less decodes nothing.
		for (i = 0; (i < eventsInfo.EventCount) & (i < 10); i++)
		{
		
			//GUID
			eventsInfo.eventData[i].EventGuid.Data1 = convByteArrToInt (ioData,4+i*84);
			eventsInfo.eventData[i].EventGuid.Data2 = convByteArrToShort(ioData,8+i*84);
			eventsInfo.eventData[i].EventGuid.Data3 = convByteArrToShort(ioData,10+i*84);

			for (int j = 0; j < 8; j++)
			{
				eventsInfo.eventData[i].EventGuid.Data4[j] = ioData[12+j+i*84];
			}
			
			// The 16-byte GUID takes relative bytes 0 to 15, and six ints follow at relative 16 to
			// 36. For i = 2 the record starts at 172, so InstanceIdx is read at 192 and Severity
			// at 212.
			eventsInfo.eventData[i].InstanceIdx = convByteArrToInt (ioData,20+i*84);
			eventsInfo.eventData[i].Size = convByteArrToInt (ioData,24+i*84);
			eventsInfo.eventData[i].Time = convByteArrToInt (ioData,28+i*84);					//  Time
			eventsInfo.eventData[i].ControllerId = convByteArrToInt (ioData,32+i*84);
			eventsInfo.eventData[i].SeqNumber = convByteArrToInt (ioData,36+i*84);				//  sequence number
			eventsInfo.eventData[i].Severity = convByteArrToInt (ioData,40+i*84);
			
			// event specific data
			for (int j = 0; j < 44; j++)
			{
				// The 44 event-specific bytes fill relative offsets 40 to 83 and complete the
				// 84-byte record. Ten records end at 4+10*84 = 844, which is the request Length.
				eventsInfo.eventData[i].cData[j] = ioData[44+j+i*84];
			}
			
		}
		
		return 0;
	}


//**********************************************************************
//*  Function: getRioDriverVersion
//*
//*
//*
//*
//**********************************************************************

	public static int getRioDriverVersion(versionRioClass versionInfo)
	{
		// Same reply layout as getDriverVersion, but sent with the RIO signature and with
		// ControlCode set. It also returns 0 in every case.
		int Count = 0;
		
		byte[] ioData = new byte[20];
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.ControlCode = IOCTL_CMD_RIO_GET_VERSION;
		ioHdr.Length = 8;
		ioHdr.ControllerID = 0;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'R';
		ioHdr.Signature_5 = 'I';
		ioHdr.Signature_6 = 'O';
		ioHdr.Signature_7 = ' ';		
		
		SiCommand(IOCTL_CMD_RIO_GET_VERSION, ioHdr, ioData);    

		versionInfo.Major = convByteArrToShort(ioData, 0);
		versionInfo.Minor = convByteArrToShort(ioData, 2);

		if ( debugFlag ) {
			System.out.println("** RAID verion");
			System.out.println("*********************************");
			System.out.println("RAID: major " + versionInfo.Major);
			System.out.println("RAID: minor " + versionInfo.Minor);
			System.out.println("*********************************");
			}

		return Count;
	}





//**********************************************************************
//*  Function: rioCreateArraySet
//*
//*
//*
//*
//**********************************************************************

	public static int rioCreateArraySet(int ctrlrId, createRaidArrayClass rio)
	{
		// Sends raidType and arrayIdx as bytes 0 and 1 of a 2-byte request. Returns the native
		// result unchanged.
		int result = 0;
		
		byte[] ioData = new byte[20];
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.ControlCode = IOCTL_CMD_RIO_CREATE_ARRAY;
		ioHdr.Length = 2;
		ioHdr.ControllerID = ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'R';
		ioHdr.Signature_5 = 'I';
		ioHdr.Signature_6 = 'O';
		ioHdr.Signature_7 = ' ';		

		ioData[0] = rio.raidType; 
		ioData[1] = rio.arrayIdx;
		
		result = SiCommand(IOCTL_CMD_RIO_CREATE_ARRAY, ioHdr, ioData);    

		// Both bytes are copied back after the call, so any value the native side writes there
		// replaces the caller's input in rio.
		rio.raidType = ioData[0];
		rio.arrayIdx = ioData[1];

		if ( debugFlag ) {
    		System.out.println("** RAID create array set");
        	System.out.println("*********************************");
         	System.out.println("RAID: raid type   " + rio.raidType);
         	System.out.println("RAID: raid arrIdx " + rio.arrayIdx);            
            System.out.println("-----------------");
          	System.out.println("RAID: result     " + result);
        	System.out.println("*********************************");
		}
				
		return result;
	}

	

//**********************************************************************
//*  Function: rioAddMember
//*
//*
//*
//*
//**********************************************************************

	public static int rioAddMember(int ctrlrId, int arrayIdx, int devIdx)
	{
		// The ints are narrowed to single bytes, which keeps only the low 8 bits. An arrayIdx of
		// 300 is sent as 44, and -1 is sent as 0xFF.
		int result = 0;
		
		byte[] ioData = new byte[20];
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.ControlCode = IOCTL_CMD_RIO_ADD_MEMBER;
		ioHdr.Length = 2;
		ioHdr.ControllerID = ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'R';
		ioHdr.Signature_5 = 'I';
		ioHdr.Signature_6 = 'O';
		ioHdr.Signature_7 = ' ';		

		ioData[0] = (byte)arrayIdx; 
		ioData[1] = (byte)devIdx;
		
		result = SiCommand(IOCTL_CMD_RIO_ADD_MEMBER, ioHdr, ioData);    

		if ( debugFlag ) {
    		System.out.println("** RAID add member to array set");
        	System.out.println("*********************************");
         	System.out.println("RAID: array idx  " + arrayIdx);
         	System.out.println("RAID: dev   idx  " + devIdx);            
            System.out.println("-----------------");
          	System.out.println("RAID: result     " + result);
        	System.out.println("*********************************");
		}
				
		return result;
	}

	

//**********************************************************************
//*  Function: rioRemoveMember
//*
//*
//*
//*
//**********************************************************************

	public static int rioRemoveMember(int ctrlrId, int arrayIdx, int memIdx)
	{
		// Uses the same two-byte request as rioAddMember, except that the second byte carries
		// memIdx instead of a device index.
		int result = 0;
		
		byte[] ioData = new byte[20];
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.ControlCode = IOCTL_CMD_RIO_REMOVE_MEMBER;
		ioHdr.Length = 2;
		ioHdr.ControllerID = ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'R';
		ioHdr.Signature_5 = 'I';
		ioHdr.Signature_6 = 'O';
		ioHdr.Signature_7 = ' ';		

		ioData[0] = (byte)arrayIdx; 
		ioData[1] = (byte)memIdx;
		
		result = SiCommand(IOCTL_CMD_RIO_REMOVE_MEMBER, ioHdr, ioData);    

		if ( debugFlag ) {
    		System.out.println("** RAID remove member from array set");
        	System.out.println("*********************************");
         	System.out.println("RAID: array idx  " + arrayIdx);
         	System.out.println("RAID: mem   idx  " + memIdx);            
            System.out.println("-----------------");
          	System.out.println("RAID: result     " + result);
        	System.out.println("*********************************");
		}
		
		return result;
	}



//**********************************************************************
//*  Function: rioArrayInfo
//*
//*
//*
//*
//**********************************************************************

	public static int rioArrayInfo(int ctrlrId, rioArrayInfoRequestClass rio)
	{
		// Sends two input shorts and decodes InstanceCount array records of 44 bytes each,
		// starting at offset 4. rio.ArrayInfo, and each element's members array of four, must
		// already be populated.
		int result = 0;
		
		byte[] ioData = new byte[200];
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.ControlCode = IOCTL_CMD_RIO_GET_ARRAY_INFO;
		ioHdr.Length = 180;
		ioHdr.ControllerID = ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'R';
		ioHdr.Signature_5 = 'I';
		ioHdr.Signature_6 = 'O';
		ioHdr.Signature_7 = ' ';		

		// Fill input data
		convShortToByteArr(	(short)0, ioData, 0);
		// The count is read back from offset 2, the same slot that holds this input value. If the
		// native side does not rewrite it, InstanceCount comes back as 2.
		convShortToByteArr(	(short)2, ioData, 2);		
		
		// Invoke Command
		result = SiCommand(IOCTL_CMD_RIO_GET_ARRAY_INFO, ioHdr, ioData);
    
		// convert data from buffer to output structure
		rio.InstanceCount = convByteArrToShort(ioData,2);		
		// The request Length of 180 equals 4+4*44, which covers four records. The 200-byte buffer
		// has room for those four, and the loop runs as many times as the decoded count.
		for (int i = 0; i < rio.InstanceCount; i++)
		{
			// Read through the long helper so that stripe sizes of 0x80000000 or more stay
			// positive.
			rio.ArrayInfo[i].stripeSize	 = convByteArrToLong (ioData,4+i*11*4);
			rio.ArrayInfo[i].arrayState	 = convByteArrToShort(ioData,8+i*11*4);
			rio.ArrayInfo[i].flags		= convByteArrToShort(ioData,10+i*11*4);
						
			rio.ArrayInfo[i].arrayType   = ioData[12+i*11*4];
			rio.ArrayInfo[i].numMembers  = ioData[13+i*11*4];
			rio.ArrayInfo[i].arrayLoc   = ioData[14+i*11*4];
			rio.ArrayInfo[i].pad   = ioData[15+i*11*4];
			
			// Each record has four member slots of 8 bytes at relative offset 12. Only the first 5
			// bytes of each slot are read. For i = 0 and j = 3 the slot starts at 40, and Percent
			// is read at 44.
			for (int j = 0; j < 4; j++) {
				rio.ArrayInfo[i].members[j].memState = convByteArrToShort(ioData,16+i*11*4+j*8);
				rio.ArrayInfo[i].members[j].memIdx = ioData[18+i*11*4+j*8];
				rio.ArrayInfo[i].members[j].DevIdx = ioData[19+i*11*4+j*8];
				rio.ArrayInfo[i].members[j].Percent = ioData[20+i*11*4+j*8];
			}
		}						
			
		if ( debugFlag ) {
			System.out.println("");
    		System.out.println("** RAID array info");
        	System.out.println("*********************************");
         	System.out.println("RAID: sets number " + rio.InstanceCount);
            System.out.println("-----------------");
            System.out.println("RAID: result     " + result);
            System.out.println("*********************************");
		}
			
		return result;
	}



//**********************************************************************
//*  Function: rioArrayIdentify
//*
//*
//*
//*
//**********************************************************************

	public static int rioArrayIdentify(int ctrlrId, int arrayIdx, rioIdentifyClass rio)
	{
		// Length is 129*4 = 516, which is 4 leading bytes plus 256 identify words of 2 bytes. The
		// 520-byte buffer holds all of it.
		int result = 0;
		
		byte[] ioData = new byte[520];
		
		ioHeader ioHdr = new ioHeader();
		
		// Fill header info
		ioHdr.ControlCode = IOCTL_CMD_RIO_GET_IDENTIFY;
		ioHdr.Length = 129*4;
		ioHdr.ControllerID = ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';
		ioHdr.Signature_4 = 'R';
		ioHdr.Signature_5 = 'I';
		ioHdr.Signature_6 = 'O';
		ioHdr.Signature_7 = ' ';

		// Fill input data
		ioData[0] = (byte)arrayIdx;
		   		
		// Invoke Command
		result = SiCommand(IOCTL_CMD_RIO_GET_IDENTIFY, ioHdr, ioData);

		// convert data from buffer to output structure
		rio.arrayIdx = (byte)arrayIdx;

		// Byte 0 carries the array index in, and bytes 1 to 3 are read back. rio.arrayIdx,
		// however, is taken from the argument rather than from the buffer.
		rio.arrayFlags = ioData[1];
		rio.pad0 = ioData[2];
		rio.pad1 = ioData[3];

		for (int j = 0; j < 256; j++)
		{
			// The words start at offset 4, so the last one occupies bytes 514 and 515, inside
			// Length. The mask does the same job as in getDeviceInfo.
			rio.IdentifyData[j]  	= convByteArrToShort(ioData, 4+j*2) & 0xFFFF;
		}

        if ( debugFlag ) {
    		System.out.println("*********************************");
    		System.out.println("** RAID array identify " + ioHdr.ReturnCode);
    		System.out.println("-----------------");
          	System.out.println("RAID: array number " + rio.arrayIdx);
            System.out.println("-----------------");
          	System.out.println("RAID: result     " + result);
        	System.out.println("*********************************");
		}
				
		return result;
	}


//**********************************************************************
//*  Function: rioSpareInfo
//*
//*
//*
//*
//**********************************************************************

	public static int rioSpareInfo(int ctrlrId, rioSpareInfoClass rio)
	{
		// Sends no input and expects a 6-byte reply: a little-endian count followed by four device
		// index bytes. Returns the native result.
		int result = 0;
		
		byte[] ioData = new byte[20];
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.ControlCode = IOCTL_CMD_RIO_GET_SPARE_INFO;
		ioHdr.Length = 6;
		ioHdr.ControllerID = ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'R';
		ioHdr.Signature_5 = 'I';
		ioHdr.Signature_6 = 'O';
		ioHdr.Signature_7 = ' ';		
		
		// Invoke Command
		result = SiCommand(IOCTL_CMD_RIO_GET_SPARE_INFO, ioHdr, ioData);    
    
		// convert data from buffer to output structure
		rio.Count = convByteArrToShort(ioData,0);		
		
		// All four slots are copied regardless of Count, so slots beyond Count hold whatever bytes
		// are in the buffer. rio.SpareInfo needs four pre-built elements.
		for (int i = 0; i < 4; i++)
		{
			rio.SpareInfo[i].DevIdx = ioData[2+i];
		}						
			
        if ( debugFlag ) {
    		System.out.println("** RAID get SPARE INFO");
        	System.out.println("*********************************");
         	System.out.println("RAID: count " + rio.Count);
            System.out.println("-----------------");
          	System.out.println("RAID: result     " + result);
        	System.out.println("*********************************");
		}
			
		return result;
	}
	

//**********************************************************************
//*  Function: rioSpareEnable
//*
//*
//*
//*
//**********************************************************************

	public static int rioSpareEnable(int ctrlrId, int arrayIdx, int Enable)
	{
		int result = 0;
		
		byte[] ioData = new byte[20];
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.ControlCode = IOCTL_CMD_MINIPORT_ENABLE_SPARE;
		ioHdr.Length = 2;
		ioHdr.ControllerID = ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'R';
		ioHdr.Signature_5 = 'I';
		ioHdr.Signature_6 = 'O';
		ioHdr.Signature_7 = ' ';		

		ioData[0] = (byte)arrayIdx; 
		// Enable is narrowed to a byte, so only its low 8 bits matter. A value of 256 is sent as
		// 0, and 257 is sent as 1.
		ioData[1] = (byte)Enable;
		
		result = SiCommand(IOCTL_CMD_MINIPORT_ENABLE_SPARE, ioHdr, ioData);    

		if ( debugFlag ) {
    		System.out.println("** RAID set ENABLE SPARE");
        	System.out.println("*********************************");
         	System.out.println("RAID: enable flag " + Enable + " , for array " + arrayIdx );            
            System.out.println("-----------------");
          	System.out.println("RAID: result     " + result);
        	System.out.println("*********************************");
		}
				
		return result;
	}
	
//**********************************************************************
//*  Function: rioPollingStatus
//*
//*
//*
//*
//**********************************************************************

	public static int rioPollingStatus(int ctrlrId, int arrayIdx)
	{
		// Sends only the array index, in a 1-byte request. The native result is the whole answer,
		// because the buffer is not read back.
		int result = 0;
		
		byte[] ioData = new byte[20];
		
		ioHeader ioHdr = new ioHeader();
		
		ioHdr.ControlCode = IOCTL_CMD_RIO_POLLING_STATUS;
		ioHdr.Length = 1;
		ioHdr.ControllerID = ctrlrId;
		ioHdr.Signature_0 = 'C';
		ioHdr.Signature_1 = 'M';
		ioHdr.Signature_2 = 'D';
		ioHdr.Signature_3 = '_';		
		ioHdr.Signature_4 = 'R';
		ioHdr.Signature_5 = 'I';
		ioHdr.Signature_6 = 'O';
		ioHdr.Signature_7 = ' ';		

		ioData[0] = (byte)arrayIdx; 
		
		result = SiCommand(IOCTL_CMD_RIO_POLLING_STATUS, ioHdr, ioData);    

		if ( debugFlag ) {
    		System.out.println("** RAID polling status from array set");
        	System.out.println("*********************************");
         	System.out.println("RAID: array idx  " + arrayIdx);
            System.out.println("-----------------");
          	System.out.println("RAID: result     " + result);
        	System.out.println("*********************************");
		}
				
		return result;
	}


//**********************************************************************
//*  Data conversion functions
//*
//*
//*
//*
//**********************************************************************

	public static int unsignedByteToInt(byte b) 
	{
	    // Masking undoes Java's sign extension of bytes. Byte 0x80 becomes 128 rather than -128,
	    // which keeps the shifted sums in the helpers below correct.
	    return b & 0xFF;
	}

	public static long convByteArrToLong (byte bArr[], int Offset)
	{
		long convInt = 0;

		// Same little-endian order as convByteArrToInt. The top byte is shifted as a long, so a
		// value of 0x80000000 or more stays positive.
		convInt +=   unsignedByteToInt(bArr[Offset])   << 0;
		convInt +=   unsignedByteToInt(bArr[Offset+1]) << 8;
		convInt +=   unsignedByteToInt(bArr[Offset+2]) << 16;
		convInt +=   (long) unsignedByteToInt(bArr[Offset+3]) << 24;
		
		return convInt;
	}
	
	/**
	 * Combines four bytes in little-endian order. For example, 0x10 0x27 0x00 0x00 gives 0x2710,
	 * which is 10000. Offset+3 must lie inside the array, or an ArrayIndexOutOfBoundsException is
	 * thrown.
	 */
	public static int convByteArrToInt (byte bArr[], int Offset)
	{
		int convInt = 0;

		convInt +=   unsignedByteToInt(bArr[Offset])   << 0;
		convInt +=   unsignedByteToInt(bArr[Offset+1]) << 8;
		convInt +=   unsignedByteToInt(bArr[Offset+2]) << 16;
		// This shift is done in int arithmetic, so a top byte of 0x80 or more makes the result
		// negative. Bytes 00 00 00 80 give Integer.MIN_VALUE.
		convInt +=   unsignedByteToInt(bArr[Offset+3]) << 24;
		
		return convInt;
	}

	/**
	 * The compound += narrows each int sum to a short. Bytes 0x34 0x12 give 4660, while 0xFF 0xFF
	 * give -1, which is why the callers mask identify words with 0xFFFF.
	 */
	public static short convByteArrToShort (byte bArr[], int Offset)
	{
		short convVal = 0;

		convVal +=   unsignedByteToInt(bArr[Offset])   << 0;
		convVal +=   unsignedByteToInt(bArr[Offset+1]) << 8;
		
		return convVal;
	}

	/**
	 * Writes the low byte first, which is the inverse of convByteArrToShort. For example, 4 is
	 * written as 0x04 0x00 at Offset and Offset+1.
	 */
	public static void convShortToByteArr (short conValue, byte bArr[], int Offset)
	{

		bArr[Offset] 	= (byte)(conValue & 0xFF);
		// The arithmetic shift copies the sign bit in, but the byte cast keeps only bits 8 to 15.
		// For example, (short)-2, which is 0xFFFE, is written as 0xFE 0xFF.
		bArr[Offset+1] 	= (byte)(conValue >> 8);

	}


} // class
