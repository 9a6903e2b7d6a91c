/*
 * Builds and refreshes a shared static Vector holding one adapterClass per controller, then turns
 * driver events into log lines. initialize must run first: it creates one adapter per controller
 * count from siiIoctl and fills it either from siiIoctl queries or from fixed values in
 * DataEmulate. The getAdapterData_* methods then walk adapterVector and use each element's
 * position as the controller index for further siiIoctl calls. getAdapterData_Events fetches each
 * adapter's pending events, matches each event GUID against the constant table, builds a message
 * from a resource template and the payload bytes, and appends it to siiLog. For rebuild and
 * hot-spare events it also rebuilds the main window tree.
 */
package belradex;

public class DataPump {
    /**
     * Shared by every method here; element i always belongs to controller i, because initialize
     * adds adapters in controller order and the refresh methods pass their loop index to siiIoctl.
     */
    public static java.util.Vector adapterVector = new java.util.Vector();
    public static siiPropertiesResources res = new siiPropertiesResources(); 
    // set true to emulate database
    public static boolean dataBaseEmulationFlag = false;
    /**
     * Applied after the real RIO queries in initialize, overwriting the array count and member
     * counts so that two arrays are shown whatever the driver reported.
     */
    public static boolean dataRioEmulationFlag = false;
    
    /**
     * Every member is static, so the constructor sets nothing up; callers use the class directly.
     */
    public DataPump()
    {
    }
 
    /**
     * Creates one adapter per controller, fills it, and appends it to adapterVector. The vector is
     * not cleared first, so a second call appends a second set after the first, and the refresh
     * methods would then address controller indexes beyond the real count.
     */
    public static java.util.Vector initialize()
    {
        int i,j;
        int cntrlCount;
        adapterClass    currentAdapter =null;

        // The count comes from the driver layer and sets both the loop bound and the controller
        // indexes 0 to cntrlCount-1; a count of zero leaves the vector as it was and returns it.
        cntrlCount = siiIoctl.getCntrlsCount();
        for(i=0; i < cntrlCount ; i++)
        {
            // The constructor receives the controller index, and the same i is passed to every
            // siiIoctl call below for this adapter.
            currentAdapter = new adapterClass(i);

            // With database emulation on, no siiIoctl query runs for this adapter, not even the
            // driver version; all data comes from DataEmulate.
            if(dataBaseEmulationFlag){
                DataEmulate(currentAdapter);
            }
            else { 

                siiIoctl.getDriverVersion(currentAdapter.driverInfo);
                siiIoctl.getCtrlrInfo(i, currentAdapter.cardInfo);
                siiIoctl.getDeviceInfo(i, currentAdapter.devInfo);
                // A nonzero DriverType marks a RIO adapter. Only then are RIO version, array and
                // spare data read, so for DriverType 0 the RIO structures keep whatever
                // adapterClass put there.
                if(currentAdapter.cardInfo.DriverType != 0) {
                    siiIoctl.getRioDriverVersion(currentAdapter.rioInfo);
                    siiIoctl.rioArrayInfo(i, currentAdapter.rioArrayInfo);
                    siiIoctl.rioSpareInfo(i, currentAdapter.rioSpareInfo);


 // The override runs after rioArrayInfo has been filled, so it replaces the driver's
 // InstanceCount. The identify loop below then always runs for j = 0 and 1.
 if(dataRioEmulationFlag) // Emulation Selected Show two array with 3 and two memmbers
 {
   currentAdapter.rioArrayInfo.InstanceCount = 2;
   currentAdapter.rioArrayInfo.ArrayInfo[0].numMembers = 3;
   currentAdapter.rioArrayInfo.ArrayInfo[1].numMembers = 2;
}

 // Asks the driver to identify each array. Array j of controller i is written into
 // rioArrayIdentify.ArrayInfo[j], so InstanceCount bounds how many slots are touched; with
 // InstanceCount 3, slots 0, 1 and 2 are filled.
 for(j=0 ; j < currentAdapter.rioArrayInfo.InstanceCount; j++)
 {
   siiIoctl.rioArrayIdentify(i, j, currentAdapter.rioArrayIdentify.
ArrayInfo[j]);
 }
}
            }
        // The adapter is added in every case, emulated or not and whatever its DriverType, so the
        // vector size always grows by cntrlCount.
        adapterVector.add(currentAdapter);
        }
        // Returns the static vector itself, the same object the refresh methods read later.
        return adapterVector;
    }
    
    /**
     * Fills the card and device structures with fixed values so the rest of the program can run
     * without a driver. DriverType is set to a nonzero value, so getAdapterData_RioPollingStatus
     * treats the emulated adapter as a RIO adapter, but rioArrayInfo is not set here and keeps its
     * constructed contents.
     */
    public static void DataEmulate(adapterClass currentAdapter)
    {
        int j,k;
        currentAdapter.cardInfo.ChipType = 0x0C28;
        currentAdapter.cardInfo.ChipRevision = 1;
        currentAdapter.cardInfo.DriverType = 2;
        currentAdapter.cardInfo.Status = 3;
        currentAdapter.cardInfo.IrqNumber = 4;
        currentAdapter.cardInfo.PciBusNum = 5;
        currentAdapter.cardInfo.PciDevNum = 6;
                    
        // Two channel entries are written with the same base addresses and flags; the structure
        // must offer at least indexes 0 and 1.
        for(j = 0; j < 2; j++)
        {
            currentAdapter.cardInfo.channel[j].Flags = 0x1;
            currentAdapter.cardInfo.channel[j].IdeBase = 0xFE00;
            currentAdapter.cardInfo.channel[j].AltBase = 0xFC00;
            currentAdapter.cardInfo.channel[j].DmaBase = 0x8000;
        }
        
        
        // Four device entries receive identical settings, so every emulated device looks the same.
        for(j = 0; j < 4; j++)
        {
            currentAdapter.devInfo.device[j].Flags = 0;
            currentAdapter.devInfo.device[j].ControllerId = (byte)0;
            currentAdapter.devInfo.device[j].MaxIntXferSize = 2048;
            currentAdapter.devInfo.device[j].XferModeLimit = 5;
            currentAdapter.devInfo.device[j].PathId = 0;
            currentAdapter.devInfo.device[j].TargetId = 1;
            currentAdapter.devInfo.device[j].XferMode = 4;
            currentAdapter.devInfo.device[j].LunCount = 2;
            // Each emulated device gets 256 identify words, all with the same value, and the
            // IdentifyData array must hold at least 256 entries.
            for(k = 0; k < 256; k++)
            {
                currentAdapter.devInfo.device[j].IdentifyData[k] = 0x3334;
            }
        }
    }
    
    /**
     * Re-reads card and device info for every adapter already in the vector. It queries nothing
     * when initialize has not run, because the vector is then empty.
     */
    public static void getAdapterData_Data()
    {
        int i;
        int Count;
        i = 0;
        Count = adapterVector.size();

        for(i = 0; i < Count ; i++)
        {
            // The raw Vector returns Object, so each element is cast back; anything other than
            // adapterClass in the vector would throw ClassCastException here.
            adapterClass currentAdapter = (adapterClass)adapterVector.get(i);
            siiIoctl.getCtrlrInfo(i, currentAdapter.cardInfo);
            siiIoctl.getDeviceInfo(i, currentAdapter.devInfo);
        }
    }
    
    /**
     * Re-reads RIO array and spare info for every adapter. Unlike initialize, it does not check
     * DriverType, so adapters with DriverType 0 are queried too.
     */
    public static void getAdapterData_RIO()
    {
        int i;
        int Count;
        i = 0;
        Count = adapterVector.size();

        for(i = 0; i < Count ; i++)
        {
            adapterClass currentAdapter = (adapterClass)adapterVector.get(i);
            siiIoctl.rioArrayInfo(i, currentAdapter.rioArrayInfo);
            siiIoctl.rioSpareInfo(i, currentAdapter.rioSpareInfo);
        }
    }
    
    /**
     * Asks the driver for polling status on RIO arrays whose type is 2 or 10. Only adapters with a
     * nonzero DriverType are visited, and the other array types are skipped.
     */
    public static void getAdapterData_RioPollingStatus()
    {
        int i ,j;
        int Count;
        i = 0; j = 0;
        
        Count = adapterVector.size();
        for(i = 0; i < Count ; i++){
            adapterClass currentAdapter = (adapterClass)adapterVector.get(i);
            if(currentAdapter.cardInfo.DriverType != 0) 
            {   
                // Both conditions use the non-short-circuit &, so both are evaluated each pass.
                // The loop stops at the smaller of InstanceCount and 2: with InstanceCount 3 it
                // polls arrays 0 and 1, and with InstanceCount 0 it polls none.
                for( j = 0; (j < currentAdapter.rioArrayInfo.InstanceCount)
&(j < 2); j++)
                {
                  // Types 2 and 10 trigger the same call with controller i and array j; the
                  // branches differ only in the value tested.
                  if(currentAdapter.rioArrayInfo.ArrayInfo[j].arrayType ==
 2) 
                  {
                siiIoctl.rioPollingStatus(i, j);
                  }
                  else if(currentAdapter.rioArrayInfo.ArrayInfo[j].arrayType ==
 10) 
                  {
                siiIoctl.rioPollingStatus(i, j);

                  }
                }
            }
        }
    }

    /**
     *  Events Notifications Section
     */
    private static final eventGUID RAID_MEMBER_DROPPED_EVENT = new eventGUID(0x4b705bf7, 0x2A71, 0x47CE, 0xb0, 0x26, 0x76, 0x26, 0x3a, 0xda, 0x87, 0x17);
    /**
     * These event constants and the one declared just above are compared, through
     * eventGUID.matches, with each incoming event's EventGuid; each constant selects one branch in
     * getAdapterData_Events and the layout in which that branch reads cData.
     */
    private static final eventGUID RAID_MEMBER_ERROR_EVENT = new eventGUID(0xF91BDB3D, 0x42A6, 0x4ce2, 0x91, 0x6b, 0xfa, 0xd3, 0x66, 0x2d, 0xac, 0x0e);
    private static final eventGUID RAID_MEMBER_REMOVED_EVENT = new eventGUID(0x38d93923, 0xfa17, 0x417e, 0x9b, 0xee, 0xdc, 0x6c, 0xcf, 0x4a, 0x40, 0x44);
    private static final eventGUID RAID_MEMBER_ADDED_EVENT = new eventGUID(0xD86DA798, 0x3d7c, 0x4507, 0x85, 0x9b, 0x96, 0xb4, 0xf1, 0x13, 0x7b, 0x79);
    private static final eventGUID RAID_REBUILD_EVENT = new eventGUID(0x6060575F, 0x4812, 0x476E, 0xAE, 0x55, 0xD5, 0x5F, 0x42, 0x36, 0xA6, 0xDC);
    private static final eventGUID RAID_HOT_SPARE_EVENT = new eventGUID(0xb3f80651, 0xdd10, 0x4E5A, 0x9C, 0xCD, 0x32, 0x89, 0x80, 0x43, 0x5E, 0x0F);
    
    /**
     * The device-level events in this group carry a drive position in cData[0] and cData[1], which
     * getDriveNum combines. The new, deleted and changed events also carry a model string that
     * getModelName extracts.
     */
    private static final eventGUID NewDeviceEventGUID = new eventGUID(0x392545eb, 0xc108, 0x46c5, 0xa4, 0x5f, 0xab, 0xbb, 0xec, 0xdc, 0xa7, 0x62);
    private static final eventGUID DeletedDeviceEventGUID = new eventGUID(0x90e49a68, 0x52c8, 0x47a9, 0xb5, 0x0b, 0x4d, 0x2c, 0x6f, 0xa9, 0x4b, 0x4b);
    private static final eventGUID DeviceChangedEventGUID = new eventGUID(0x629096c0, 0xffb7, 0x4998, 0x8d, 0xfa, 0x4c, 0x39, 0x23, 0xdb, 0xbe, 0xdc);
    private static final eventGUID UltraModeEventGUID = new eventGUID(0x650cc120, 0x94b0, 0x46ef, 0x9c, 0x61, 0x5, 0x20, 0x19, 0x9e, 0x32, 0x32);
    private static final eventGUID ArrayBusResetedEventGUID = new eventGUID(0x412edc53, 0x66fd, 0x4a6a, 0x92, 0x8a, 0x22, 0xda, 0xc8, 0x8b, 0x1b, 0x23);
    
    /**
     * Reads every adapter's pending events from the driver, writes one log line per event, and
     * returns the total number of events across all adapters. A return of zero means nothing was
     * logged.
     */
    public static int getAdapterData_Events()
    {
        int i ,j;
        int Count;
        i = 0;
        byte    cData[];
        // Taken once before the loop, so it uses the vector as initialize left it.
        Count = adapterVector.size();
        String Data;
        int EventCount = 0;
        
        {// allways
            String fmt;

            for(i = 0; i < Count ; i++)
            {
                adapterClass currentAdapter = (adapterClass)adapterVector.get(i);
                // Overwrites this adapter's eventsInfo with the driver's current batch. Its
                // EventCount is added to the total before any formatting, so the return value
                // counts every event, including unknown ones.
                siiIoctl.getDriverEvents(i, currentAdapter.eventsInfo);
                EventCount += currentAdapter.eventsInfo.EventCount;

                for(j = 0; j < currentAdapter.eventsInfo.EventCount ; j++)
                {
                    // cData is the event's raw payload. Java bytes are signed, so a byte 0xF0
                    // reads as -16; the code masks with & 0xFF where it wants 240, while bytes
                    // concatenated into resource keys unmasked produce keys such as
                    // "pSetSet_RaidLocation-16".
                    cData = currentAdapter.eventsInfo.eventData[j].cData;
                    eventStructure evStr = currentAdapter.eventsInfo.eventData[j]; //for shorter notation

                    // The first matching GUID wins.
                    if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(RAID_MEMBER_DROPPED_EVENT))
                    {
                        // Dropped-member layout: cData[0] is printed unmasked, cData[2] selects
                        // the error-type text, cData[3] the status text, and cData[4] the location
                        // text.
                        fmt = siiPropertiesResources.getString("Log_Format_RAID_MEMBER_DROPPED_EVENT");
                        String text;
                        // getString returns siiPropertiesResources.notFound for a missing key. A
                        // status byte with no entry, for example 77, therefore falls back to the
                        // Log_EventStatus255 text instead of printing the not-found marker.
                        if(siiPropertiesResources.getString("Log_EventStatus" +
cData[3]).equals(siiPropertiesResources.notFound))
                        {
                            text = siiPropertiesResources.getString("Log_EventStatus255");
                        }
                        else
                        {
                            text = siiPropertiesResources.getString("Log_EventStatus" + cData[3]);
                        }
                        Data = siiSprintf.sprintf(fmt, new Object[]{new Integer(cData[0]),
                        siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[4]),
                        new Integer(evStr.ControllerId), 
                        siiPropertiesResources.getString("Log_EventErrorType" + cData[2]),
                        text}
                        );
                    }
                    else if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(RAID_MEMBER_ERROR_EVENT))
                    {
                        // cData[3] selects the member-error subtype: 1 is a controller error, 2 a
                        // SCSI error, 4 a bad-block event with its code at offset 4, and any other
                        // value goes to the generic RIO template.
                        if(cData[3] == 1) // Controller error
                        {
                            String text;
                            if(siiPropertiesResources.getString("Log_EventStatus" +
cData[5]).equals(siiPropertiesResources.notFound))
                            {
                                text = siiPropertiesResources.getString("Log_EventStatus255");
                            }
                            else
                            {
                                text = siiPropertiesResources.getString("Log_EventStatus" + cData[5]);
                            }
                            String cdb;
                            // cData[6] both selects the CDB length and is printed as its first
                            // byte: 0 prints cData[6..11], 1 prints cData[6..15], and any other
                            // value prints cData[6..17].
                            if(cData[6] == 0)
                            {
                                cdb = siiSprintf.sprintf("CDB 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x",
                                                        new Object[]{new Integer(cData[6] & 0xFF), new Integer(cData[7] & 0xFF),
                                                    new Integer(cData[8] & 0xFF), new Integer(cData[9] & 0xFF),
                                                    new Integer(cData[10] & 0xFF), new Integer(cData[11] & 0xFF)});
                            }
                            else if(cData[6] == 1)
                            {
                                cdb = siiSprintf.sprintf("CDB 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x",
                                                        new Object[]{new Integer(cData[6] & 0xFF), new Integer(cData[7] & 0xFF),
                                                    new Integer(cData[8] & 0xFF), new Integer(cData[9] & 0xFF),
                                                    new Integer(cData[10] & 0xFF), new Integer(cData[11] & 0xFF),
                                                    new Integer(cData[12] & 0xFF), new Integer(cData[13] & 0xFF),
                                                    new Integer(cData[14] & 0xFF), new Integer(cData[15] & 0xFF)}
                                );
                            }
                            else
                            {
                                cdb = siiSprintf.sprintf("CDB 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x",
                                                        new Object[]{new Integer(cData[6] & 0xFF), new Integer(cData[7] & 0xFF),
                                                    new Integer(cData[8] & 0xFF), new Integer(cData[9] & 0xFF),
                                                    new Integer(cData[10] & 0xFF), new Integer(cData[11] & 0xFF),
                                                    new Integer(cData[12] & 0xFF), new Integer(cData[13] & 0xFF),
                                                    new Integer(cData[14] & 0xFF), new Integer(cData[15] & 0xFF),
                                                    new Integer(cData[16] & 0xFF), new Integer(cData[17] & 0xFF)}
                                );
                            }
                            // The template receives the status text, the location from cData[2],
                            // the controller id, and the same location again, followed by the CDB
                            // string.
                            fmt = siiPropertiesResources.getString("Log_Format_RIO_K_MEM_ERR_PORT");
                            Data = siiSprintf.sprintf(fmt, 
                                                        new Object[]{text,
                                        siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]),
                                                new Integer(evStr.ControllerId), 
                                        siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]),
                                        cdb
                                        }
                            );
                        }
                        else if(cData[3] == 2) // SCSI error
                        {
                            String text;
                            // The sense-key text comes from Log_EventSenseKey plus cData[4]. The
                            // fallback to Log_EventSenseKey255 is chosen by checking whether the
                            // Log_EventStatus key for the same byte exists.
                            if(siiPropertiesResources.getString("Log_EventStatus" +
cData[4]).equals(siiPropertiesResources.notFound))
                            {
                                text = siiPropertiesResources.getString("Log_EventSenseKey255");
                            }
                            else
                            {
                                text = siiPropertiesResources.getString("Log_EventSenseKey" + cData[4]);
                            }

                            String cdb;
                            // Same length rule as the controller case, shifted to cData[11]: 0
                            // gives 6 bytes, 1 gives 10, and anything else gives 12, starting at
                            // cData[11]. For values 0 and 1, the unmasked and masked tests agree.
                            if(cData[11] == 0)
                            {
                                cdb = siiSprintf.sprintf("CDB 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x",
                                                        new Object[]{new Integer(cData[11] & 0xFF), new Integer(cData[12] & 0xFF),
                                                    new Integer(cData[13] & 0xFF), new Integer(cData[14] & 0xFF),
                                                    new Integer(cData[15] & 0xFF), new Integer(cData[16] & 0xFF)}
                                );
                            }
                            else if((cData[11] & 0xFF) == 1)
                            {
                                cdb = siiSprintf.sprintf("CDB 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x",
                                                        new Object[]{new Integer(cData[11] & 0xFF), new Integer(cData[12] & 0xFF),
                                                    new Integer(cData[13] & 0xFF), new Integer(cData[14] & 0xFF),
                                                    new Integer(cData[15] & 0xFF), new Integer(cData[16] & 0xFF),
                                                    new Integer(cData[17] & 0xFF), new Integer(cData[18] & 0xFF),
                                                    new Integer(cData[19] & 0xFF), new Integer(cData[20] & 0xFF)}
                                );
                            }
                            else
                            {
                                cdb = siiSprintf.sprintf("CDB 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x 0x%02x",
                                                        new Object[]{new Integer(cData[11] & 0xFF), new Integer(cData[12] & 0xFF),
                                                    new Integer(cData[13] & 0xFF), new Integer(cData[14] & 0xFF),
                                                    new Integer(cData[15] & 0xFF), new Integer(cData[16] & 0xFF), new Integer(cData[17] & 0xFF), new Integer(cData[18] & 0xFF),
                                                    new Integer(cData[19] & 0xFF), new Integer(cData[20] & 0xFF),
                                                    new Integer(cData[21] & 0xFF), new Integer(cData[22] & 0xFF)}
                                );
                            }
                            fmt = siiPropertiesResources.getString("Log_Format_RIO_K_MEM_ERR_SCSI") ;
                            // Argument order fixed by the template: sense text, location,
                            // controller id, location again, cData[4], cData[9], cData[10], the
                            // CDB string, then cData[5] to cData[8], all masked to 0 to 255.
                            Data = siiSprintf.sprintf(fmt,
                                                        new Object[]{
                                        text,
                                        siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]),
                                                    new Integer(evStr.ControllerId), 
                                        siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]),
                                        new Integer(cData[4] & 0xFF),
                                        new Integer(cData[9] & 0xFF),
                                        new Integer(cData[10] & 0xFF),
                                        cdb,
                                        new Integer(cData[5] & 0xFF),
                                        new Integer(cData[6] & 0xFF),
                                        new Integer(cData[7] & 0xFF),
                                        new Integer(cData[8] & 0xFF)
                                        });
                        }
                        else if(cData[3] == 4)
                        {
                            // The bad-block code is read as an int from offset 4, and every branch
                            // also reads a second int from offset 8. The payload must therefore
                            // hold at least 12 bytes.
                            int bbrCode = siiIoctl.convByteArrToInt(cData, 4);
                            if(bbrCode == 1) // K_BBR_RPLC_ATTEMPT;
                            {
                                fmt = siiPropertiesResources.getString("Log_Format_RIO_K_BBR_RPLC_ATTEMPT");
                                Data = siiSprintf.sprintf(fmt, new Object[]{
                                new Integer(siiIoctl.convByteArrToInt(cData, 8)),
                                                    siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]), 
                                                    new Integer(evStr.ControllerId)
                                });
                            }
                            else if(bbrCode == 2) // K_BBR_RPLC_FAILED;
                            {
                                // Failure templates for codes 2 and 5 take the location and
                                // controller id first and the offset-8 value last; codes 1, 3, 4
                                // and 6 put that value first.
                                fmt = siiPropertiesResources.getString("Log_Format_RIO_K_BBR_RPLC_FAILED");
                                Data =
siiSprintf.sprintf(fmt,new Object[]{

                                    siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]),
                                                    new Integer(evStr.ControllerId), 
                                    new Integer(siiIoctl.convByteArrToInt(cData, 8))
                                        });
                            }
                            else if(bbrCode == 3) // K_BBR_RPLC_SUCCESS; 
                            {
                                fmt = siiPropertiesResources.getString("Log_Format_RIO_K_BBR_RPLC_SUCCESS");
                                Data =
siiSprintf.sprintf(fmt, new Object[]{
                                new Integer(siiIoctl.convByteArrToInt(cData, 8)),
                                                    siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]), 
                                                    new Integer(evStr.ControllerId)
                                });
                            }
                            else if(bbrCode == 4) // K_BBR_FLAG_ATTEMPT;
                            {
                                fmt = siiPropertiesResources.getString("Log_Format_RIO_K_BBR_FLAG_ATTEMPT");
                                Data =
siiSprintf.sprintf(fmt,new Object[]{
                                    new Integer(siiIoctl.convByteArrToInt(cData, 8)),
                                                    siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]), 
                                                    new Integer(evStr.ControllerId)
                                    });
                            }
                            else if(bbrCode == 5) // K_BBR_FLAG_FAILED;
                            {
                                fmt = siiPropertiesResources.getString("Log_Format_RIO_K_BBR_FLAG_FAILED");
                                Data =
siiSprintf.sprintf(fmt, new Object[]{
                            siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]),
                                                new Integer(evStr.ControllerId), 
                                new Integer(siiIoctl.convByteArrToInt(cData, 8))
                                                    });
                            }
                            else if(bbrCode == 6) // K_BBR_FLAG_SUCCESS
                            {
                                fmt = siiPropertiesResources.getString("Log_Format_RIO_K_BBR_FLAG_SUCCESS");
                                Data =
siiSprintf.sprintf(fmt,new Object[]{
                                new Integer(siiIoctl.convByteArrToInt(cData, 8)),
                                                    siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]), 
                                                    new Integer(evStr.ControllerId)
                                });
                            }
                            else
                            {
                                // Codes outside 1 to 6 use a default template that also prints the
                                // code itself, so an unexpected code such as 9 still appears in
                                // the log.
                                fmt = siiPropertiesResources.getString("Log_Format_RIO_K_BBR_Default");
                                Data =
siiSprintf.sprintf(fmt, new Object[]{
                                new Integer(bbrCode),
                                                    new Integer(siiIoctl.convByteArrToInt(cData, 8)),
                                                    siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]), 
                                                    new Integer(evStr.ControllerId)
                                });
                            }
                        }
                        else
                        {
                            // For an unrecognised subtype, the masked subtype byte is printed with
                            // the location and controller, so a value such as 3 is still reported.
                            fmt = siiPropertiesResources.getString("Log_Format_RIO_K_Default");
                            Data =
siiSprintf.sprintf(fmt, new Object[]{
                            new Integer(cData[3] & 0xFF),
                                                siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]), 
                                                new Integer(evStr.ControllerId)
                            });
                        }
                    } 
                    else if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(RAID_MEMBER_REMOVED_EVENT))
                    {
                        // Removed-member layout: location in cData[2], member number in cData[0].
                        fmt = siiPropertiesResources.getString("Log_Format_RAID_MEMBER_REMOVED_EVENT");
                        Data = siiSprintf.sprintf(fmt, 
                                new Object[]{siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[2]),
                                new Integer(cData[0] & 0xFF), 
                                new Integer(evStr.ControllerId)
                                }
                        );

                    }
                    else if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(RAID_MEMBER_ADDED_EVENT))
                    {
                        // Added-member layout differs from the removed-member one: the location is
                        // in cData[1], not cData[2].
                        fmt = siiPropertiesResources.getString("Log_Format_RAID_MEMBER_ADDED_EVENT");
                        Data =
siiSprintf.sprintf(fmt, new Object[]{
                            siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[1]),
                                                new Integer(cData[0] & 0xFF), 
                                                new Integer(evStr.ControllerId)
                                }
                        );
                    }
                    else if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(RAID_REBUILD_EVENT))
                    {
                        // Rebuild state is in cData[2], and states 1 and 5 each have their own
                        // template, found by appending the state to the key; for example, 5 gives
                        // "Log_Format_RAID_REBUILD_EVENT5". Every other state uses EVENT0, which
                        // also prints the state value.
                        if ((cData[2] == 1) || (cData[2]==5))
                        {
                            fmt = siiPropertiesResources.getString("Log_Format_RAID_REBUILD_EVENT"+ cData[2]);
                            Data = siiSprintf.sprintf(fmt, new Object[]{
                                new Integer(cData[0] & 0xFF),
                                siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[3]),
                                new Integer(evStr.ControllerId)
                                }
                            );
                        }
                        else
                        {
                        
                            fmt = siiPropertiesResources.getString("Log_Format_RAID_REBUILD_EVENT0");
                            Data = siiSprintf.sprintf(fmt, new Object[]{ new Integer(cData[2] & 0xFF),
                            siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[3]),
                            new Integer(cData[0] & 0xFF),
                            new Integer(evStr.ControllerId)});
                        }
                        // The tree is rebuilt for every rebuild event, before the message is
                        // logged, so a batch with several rebuild events rebuilds it several
                        // times.
                        MainWindow.siitreeTree.RecreateTree();
                    }
                    else if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(RAID_HOT_SPARE_EVENT))
                    {
                        // cData[0] is the hot-spare action: 1 created, 2 deleted, 3 added to a set
                        // (with cData[2] and cData[3]), and 4 too small (with cData[2]). Other
                        // values use the default template, which prints all three bytes. The
                        // location is always in cData[1].
                        if (cData[0] == 1 ) // Created
                        {
                            fmt = siiPropertiesResources.getString("Log_Format_RIO_K_SPARE_CODE_CREATE");
                            Data = siiSprintf.sprintf(fmt, new Object[]{ new Integer(evStr.ControllerId),
                            siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[1])});
                        }
                        else if (cData[0] == 2 ) // Delete
                        {
                            fmt = siiPropertiesResources.getString("Log_Format_RIO_K_SPARE_CODE_DELETE");
                            Data = siiSprintf.sprintf(fmt, new Object[]{ new Integer(evStr.ControllerId),
                            siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[1])});
                        }
                        else if (cData[0] == 3 ) // ADDED TO HOT SPARE SET
                        {
                            fmt = siiPropertiesResources.getString("Log_Format_RIO_K_SPARE_CODE_ADDED_SET");
                            Data = siiSprintf.sprintf(fmt, new Object[]{ new Integer(cData[2] & 0xFF),
                            new Integer(cData[3] & 0xFF),
                            new Integer(evStr.ControllerId),
                            siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[1])});
                        }
                        else if (cData[0] == 4 ) // TO SMALL ERROR
                        {
                            fmt = siiPropertiesResources.getString("Log_Format_RIO_K_SPARE_CODE_TO_SMALL");
                            Data = siiSprintf.sprintf(fmt, new Object[]{
                            new Integer(cData[2] & 0xFF),
                            new Integer(evStr.ControllerId),
                            siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[1])}
                            );
                        }
                        else
                        {
                            fmt = siiPropertiesResources.getString("Log_Format_RIO_K_SPARE_Default");
                            Data = siiSprintf.sprintf(fmt, new Object[]{new Integer(cData[0] & 0xFF),
                            new Integer(cData[2] & 0xFF),
                            new Integer(cData[3] & 0xFF),
                            siiPropertiesResources.getString("pSetSet_RaidLocation" + cData[1]),
                            new Integer(evStr.ControllerId)} );
                        }
                        // Spare changes alter the displayed configuration, so the tree is rebuilt
                        // here as well, for every hot-spare event whatever its action code.
                        MainWindow.siitreeTree.RecreateTree();

                    }
                                        else if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(NewDeviceEventGUID))
                                        {
                                                // Also writes a fixed notice to standard output; the
                                                // formatted message goes only to siiLog.
                                                System.out.println("New device detected");
                                                fmt = siiPropertiesResources.getString("Log_Format_NewDeviceEventGUID");
                                                // The location key uses the combined drive number
                                                // from cData[0] and cData[1], not a single byte as
                                                // the RAID events do.
                                                byte deviceNum = getDriveNum(cData);
                                                String modelName = getModelName(cData);
                                                Data = siiSprintf.sprintf(fmt, new Object[]{siiPropertiesResources.getString("pSetSet_RaidLocation" + deviceNum),
                            new Integer(evStr.ControllerId), modelName } );
                                        }
                                        else if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(DeletedDeviceEventGUID))
                                        {
                                                System.out.println("Device was removed");
                                                fmt = siiPropertiesResources.getString("Log_Format_DeletedDeviceEventGUID");
                                                byte deviceNum = getDriveNum(cData);
                                                String modelName = getModelName(cData);
                                                Data = siiSprintf.sprintf(fmt, new Object[]{siiPropertiesResources.getString("pSetSet_RaidLocation" + deviceNum),
                            new Integer(evStr.ControllerId), modelName } );                                 
                                        }
                                        else if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(DeviceChangedEventGUID))
                                        {
                                                System.out.println("Device was changed");
                                                fmt = siiPropertiesResources.getString("Log_Format_DeviceChangedEventGUID");
                                                byte deviceNum = getDriveNum(cData);
                                                String modelName = getModelName(cData);
                                                Data = siiSprintf.sprintf(fmt, new Object[]{siiPropertiesResources.getString("pSetSet_RaidLocation" + deviceNum),
                            new Integer(evStr.ControllerId), modelName } );                                 
                                        }
                                        else if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(UltraModeEventGUID))
                                        {
                                                System.out.println("Device xfer mode was changed");
                                                fmt = siiPropertiesResources.getString("Log_Format_UltraModeEventGUID");
                                                byte deviceNum = getDriveNum(cData);
                                                // The two mode bytes cData[2] and cData[3] are
                                                // passed unmasked, so values of 0x80 and above print
                                                // as negative.
                                                Data = siiSprintf.sprintf(fmt, new Object[]{siiPropertiesResources.getString("pSetSet_RaidLocation" + deviceNum),
                            new Integer(evStr.ControllerId), 
                            new Integer(cData[2]), new Integer(cData[3]) } );                               
                                        }
                                        else if (currentAdapter.eventsInfo.eventData[j].EventGuid.matches(ArrayBusResetedEventGUID))
                                        {
                                                System.out.println("Bus was reset"); 
                                                fmt = siiPropertiesResources.getString("Log_Format_ArrayBusResetedEventGUID");
                                                // Only the unmasked cData[0] and the controller id
                                                // are reported for a bus reset.
                                                Data = siiSprintf.sprintf(fmt, new Object[]{new Integer(cData[0]),
                            new Integer(evStr.ControllerId)} );                             
                                        }
                    else 
                    {
                        // Unmatched GUIDs still produce a line: the first six payload bytes, the
                        // controller id, and every field of the GUID, so the event can be
                        // identified from the log.
                        fmt = siiPropertiesResources.getString("Log_Format_Unknown");
                        Data = siiSprintf.sprintf( fmt,
                            new Object[]{new Integer(cData[0] & 0xFF), new Integer(cData[1] & 0xFF), new Integer(cData[2] & 0xFF),
                                        new Integer(cData[3] & 0xFF), new Integer(cData[4] & 0xFF), new Integer(cData[5] & 0xFF),
                                        new Integer(evStr.ControllerId), new Long(evStr.EventGuid.Data1),
                                new Short(evStr.EventGuid.Data2), new Short(evStr.EventGuid.Data3),
                                new Integer(evStr.EventGuid.Data4[0] & 0xFF), new Integer(evStr.EventGuid.Data4[1] & 0xFF),
                                new Integer(evStr.EventGuid.Data4[2] & 0xFF), new Integer(evStr.EventGuid.Data4[3] & 0xFF),
                                new Integer(evStr.EventGuid.Data4[4] & 0xFF), new Integer(evStr.EventGuid.Data4[5] & 0xFF),
                                new Integer(evStr.EventGuid.Data4[6] & 0xFF), new Integer(evStr.EventGuid.Data4[7] & 0xFF)
                                        }
                            );
                    }
                    // Every branch above assigns Data, so each event is appended to the log
                    // exactly once, in the driver's order within each adapter.
                    siiLog.appendLogString(Data);                               
                }
            }
        }
        // The sum over all adapters of the EventCount values reported by the driver in this call.
        return EventCount;
    }

        /**
         * Combines cData[0] and cData[1] as (cData[0] << 1) | cData[1]. For example, bytes 1 and 1
         * give 3, and bytes 1 and 0 give 2. The result is then narrowed to a byte for use in the
         * location resource key.
         */
        private static byte getDriveNum(byte[] cData) {
                int deviceIdx = (cData[0] << 1) | cData[1];
                byte deviceNum = (byte) deviceIdx;

        return deviceNum;
        }
        
        /**
         * Rebuilds 20 sixteen-bit words from cData[2..41], taking the high byte from the odd
         * offset and the low byte from the even one; with cData[3] = 0x41 and cData[2] = 0x42,
         * word 0 becomes 0x4142. displayData.IdeFixString turns the words into text, which is
         * trimmed of surrounding spaces.
         */
        private static String getModelName(byte[] cData) {
                int[] Input = new int[20];
		for (int ii = 0 ; ii < 20 ; ii++)
		{
			Input[ii] = cData[ii*2 + 3];
			Input[ii] = Input[ii] << 8;
			Input[ii] += cData[ii*2 + 2];
		}

        // Arguments 0, 20 and 1 are passed as given; the conversion is done inside
        // displayData.IdeFixString.
        String modelName = displayData.IdeFixString(Input, 0, 20, 1).trim();

        return modelName;
        }
}
