package belradex;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.DefaultListModel;
import javax.swing.border.TitledBorder;

/**
 * All methods are static and write straight into the MainWindow controls; each ends with repaint
 * so the new text is shown.
 */
public class displayData
{
        public static siiPropertiesResources res = new siiPropertiesResources();

/*************************************************************************
 * Method:  COMP*
 *     Displays computer data and GUI version in controls by replacing    *
 *     text string with add text                                          *
 * Input:  Main window holding the GUI controls                           *
 * Output: Void                                                           *
 *         GUI controls are updated                                       *
 *************************************************************************/
    public static void COMP(MainWindow mW)
    {
        InetAddress iAddr;
    try {
         // If the host name can't be resolved, the name field keeps its old text and the rest of
         // the panel is still filled.
         iAddr = InetAddress.getLocalHost();
         mW.Comp_tfCompName.setText(iAddr.getHostName());

    } catch (UnknownHostException e) {
     System.out.println("Unknown Host Exception");
    } catch (SecurityException e) {
        System.out.println("Security Exception");
    }
         mW.Comp_tfSysVersion.setText(System.getProperty("os.name"));
         mW.Comp_tfSysVersionNum.setText(System.getProperty("os.version"));

         mW.Comp_labelInfoMajor.setText(mW.siiGUI_major);
         mW.Comp_labelInfoMinor.setText(mW.siiGUI_minor);
/*************************************************************************
 * Show a message when event logging is disabled                          *
 *************************************************************************/
           if (siiConfiguration.Log_flag == 0) {
      // A Log_flag of 0 replaces the event list text with the disabled message; any other value
      // leaves the list unchanged.
      mW.Comp_taEventList.setText(siiPropertiesResources.getString("pCompEvents_DisabledMessage"));
         }
         mW.tpCompTabArea.setSelectedComponent(mW.Comp_panelComputer);
         mW.repaint();
    }

/*************************************************************************
 * Method:  CARD*
 *       Displays adapter's card properties in card panel in new tab.     *
 * Input:  GUIcontrol whose text is to be replaced as JTextField          *
 * Output: Void                                                           *
 *         GUI control is updated, control enabled                        *
 *************************************************************************/
    public static void CARD(MainWindow mW, cardClass card, versionDriverClass driverInfo)
    {
         // Card values are shown as bare hex with no "0x" prefix, e.g. a ChipType of 26 shows as
         // "1a".
         mW.Card_tfChipType.setText(Integer.toHexString(card.ChipType));
         mW.Card_tfChipRevision.setText(Integer.toHexString(card.ChipRevision));
         // DriverType 0 gets the type 0 text; every other value gets the type 1 text.
         if (card.DriverType == 0) mW.Card_tfDriverType.setText(siiPropertiesResources.getString("pCardCard_DriverType0"));
         else mW.Card_tfDriverType.setText(siiPropertiesResources.getString("pCardCard_DriverType1"));
         mW.Card_tfStatus.setText(Integer.toHexString(card.Status));
         mW.Card_tfMajor.setText(Integer.toHexString(driverInfo.Major));
         mW.Card_tfMinor.setText(Integer.toHexString(driverInfo.Minor));
         mW.Card_tfPciIrqNum.setText(Integer.toHexString(card.IrqNumber));
         mW.Card_tfPciBusNum.setText(Integer.toHexString(card.PciBusNum));
         mW.Card_tfPciDevNum.setText(Integer.toHexString(card.PciDevNum));
         mW.repaint();
    }

/*************************************************************************
 * Method:  CHAN*
 *     Displays channel info in channel panel                             *
 * Input:  GUIcontrol whose text is to be replaced as JTextField          *
 * Output: Void                                                           *
 *         GUI control is updated, control enabled                        *
 *************************************************************************/
    public static void CHAN(MainWindow mW, channelClass chan)
    {
         // Channel base addresses carry a "0x" prefix, unlike the card fields.
         mW.Chan_tfIdeBase.setText("0x" + Integer.toHexString(chan.IdeBase));
         mW.Chan_tfAltBase.setText("0x" + Integer.toHexString(chan.AltBase));
         mW.Chan_tfDmaBase.setText("0x" + Integer.toHexString(chan.DmaBase));
         mW.repaint();
    }

/*************************************************************************
 * Method:  DEVICE *
 * Input:  GUIcontrol whose text is to be replaced as JTextField          *
 * Output: Void                                                           *
 *         GUI control is updated, control enabled                        *
 *************************************************************************/
    public static void DEVICE(MainWindow mW, int adapterIndex, int channelIndex, int deviceIndex)
    {
        int mode = 0;
        Object CELL = " 0000 ";
        String XferMode;
//initialize variables
        cardClass cardInfo = ((adapterClass) MainWindow.globalAdapterVector.get(adapterIndex)).cardInfo;
        // Each channel holds two devices, so the flat device index is channelIndex * 2 +
        // deviceIndex; channel 1, device 0 is entry 2.
        channelClass chan = cardInfo.channel[channelIndex];
        devInfoClass devInfo = ((adapterClass) MainWindow.globalAdapterVector.get(adapterIndex)).devInfo;
        deviceClass device = devInfo.device[(channelIndex * 2) + deviceIndex];
        // Combo box position 0 is "Default", so transfer mode n sits at position n + 1.
        Object []objMode = {"Default", "PIO0", "PIO1", "PIO2", "PIO3", "PIO4",
                            "MDMA0", "MDMA1", "MDMA2", "UDMA0", "UDMA1", "UDMA2",
                            "UDMA3", "UDMA4", "UDMA5", "UDMA6"};
            // Identify word offsets and counts: words 27-46 hold the model, 10-19 the serial
            // number, and 23-26 the firmware revision. trim removes the space padding and the
            // trailing zero byte.
            String strModel = IdeFixString(device.IdentifyData, 27, 20, 1);
            mW.Device_tfModelNum.setText(strModel.trim());
            strModel = IdeFixString(device.IdentifyData, 10, 10, 1);
            mW.Device_tfSerialNum.setText(strModel.trim());
            strModel = IdeFixString(device.IdentifyData, 23, 4, 1);
            mW.Device_tfFirmwareRevision.setText(strModel.trim());
// ATA/ATAPI
            mW.Device_tfATA.setText("preATA/ATAPI " + "2");
            if (device.verATA > 2 )
            {
                mW.Device_tfATA.setText("ATA/ATAPI " + device.verATA);
            }

//Media type
            if ((device.Flags & 0x4) != 0 )
            {mW.Device_tfMediaType.setText(siiPropertiesResources.getString("pDeviceDevice_Type4"));
            }
            else if ((device.Flags & 0x2) != 0 )
            {mW.Device_tfMediaType.setText(siiPropertiesResources.getString("pDeviceDevice_Type2"));
            }
            else if ((device.Flags & 0x10) != 0 )
            {mW.Device_tfMediaType.setText(siiPropertiesResources.getString("pDeviceDevice_Type10"));
            }
            else {mW.Device_tfMediaType.setText(siiPropertiesResources.getString("pDeviceDevice_Type0"));
            }

// Xfer Mode
            if ((device.Flags & 0x1000 ) != 0)
            {
            // Flag 0x1000 means UDMA and takes precedence over 0x800 (MDMA); with neither flag
            // set, the mode is PIO.
            XferMode = "UDMA" + device.XferMode;
            }
            else if ((device.Flags & 0x800) != 0)
            {
            XferMode = "MDMA" + device.XferMode;
            }
            else {
            XferMode = "PIO" + device.XferMode;
            }
            mW.Device_tfXferMode.setText(XferMode);
            mW.Device_tfMaxIntXferSize.setText(String.valueOf(device.MaxIntXferSize));
// Write / Lookahead
            if ((device.IdentifyData[82] & (1 << 6)) != 0)
            {
              // Word 82 marks a feature as supported and word 85 marks it as enabled. Bit 6 is
              // look-ahead and bit 5 is write cache; enabled is only checked when the feature is
              // supported.
              if ((device.IdentifyData[85] & (1 << 6)) != 0)
              mW.Device_tfLookAhead.setText(siiPropertiesResources.getString("state_yes"));
              else mW.Device_tfLookAhead.setText(siiPropertiesResources.getString("state_no"));
            }
            else mW.Device_tfLookAhead.setText(siiPropertiesResources.getString("state_unsupported"));
            if ((device.IdentifyData[82] & (1 << 5)) != 0)
            {
              if ((device.IdentifyData[85] & (1 << 5)) != 0)
              mW.Device_tfWriteCache.setText(siiPropertiesResources.getString("state_yes"));
              else mW.Device_tfWriteCache.setText(siiPropertiesResources.getString("state_no"));
            }
            else mW.Device_tfWriteCache.setText(siiPropertiesResources.getString("state_unsupported"));
// Capacity in sectors, shown in MB or KB
            long lastBlock = 0;
            // Words 100-101 hold the low 32 bits of the 48-bit sector count, low word first.
            long max48BitLba = device.IdentifyData[100] & 0x0000FFFF;
            max48BitLba = max48BitLba + ((device.IdentifyData[101] & 0x0000FFFFL) << 16);
            long max48 = 0xFFFFFFFFL;
            if ((device.Flags & 0x8000) != 0)
            {
//Get capacity for 48 bit add-ressing
                if(max48BitLba > max48)
                lastBlock = max48;
                  else
                lastBlock = max48BitLba;
              }
            else if ((device.Flags & 0x2000) != 0)
            {
              //Get capacity for 28 bit add-ressing
                lastBlock = device.IdentifyData[60] & 0x0000FFFF;
                // Words 60-61 are the 28-bit sector count and words 57-58 the CHS capacity, both
                // low word first.
                lastBlock = lastBlock + ((device.IdentifyData[61] & 0x0000FFFF) << 16);
            }
              else
                //Get capacity for CHS addressing
                {
                lastBlock = device.IdentifyData[57] & 0x0000FFFF;
                lastBlock = lastBlock + ((device.IdentifyData[58] & 0x0000FFFF) << 16);
                }
                // The count is in 512-byte sectors, so it becomes bytes here. Example: 2,000,000
                // sectors is 1,024,000,000 bytes, which shows as "976 MB". Totals of 1 MiB or less
                // show in KB.
                lastBlock = lastBlock * 512;
                if (lastBlock > 1048576)
                mW.Device_tfCapacity.setText(String.valueOf(lastBlock / 1048576) + " MB" );
                else mW.Device_tfCapacity.setText(String.valueOf(lastBlock / 1024) + " KB" );
// SMART enabled/supported
                mW.Device_tfSmartSupport.setText(((device.IdentifyData[82] & (1 << 0)) != 0) ?
                                                   siiPropertiesResources.getString("state_yes") : siiPropertiesResources.getString("state_no"));
                // Bit 0 of word 82 means SMART is supported and bit 0 of word 85 means it is
                // enabled.
                mW.Device_tfSmartEnabled.setText(((device.IdentifyData[85] & (1 << 0)) != 0) ?
                                                   siiPropertiesResources.getString("state_yes") : siiPropertiesResources.getString("state_no"));
                mW.Device_tfSmartStatus.setText(siiPropertiesResources.getString("state_unav"));
                mW.Device_tfSmartMode.setText(XferMode);
//Transfer mode
                if (mW.Device_cbSmartChangeMode.getItemCount() != 0) mW.Device_cbSmartChangeMode.removeAllItems();
                // The mode list length follows the ATA version. For versions above 2, channel flag
                // 0x4 gives mode = version + 8 and its absence gives version + 6; for version 2 or
                // below, mode = version + 5. mode + 2 items are added, at most the 16 of objMode, so
                // version 6 with the flag gives 16 items (Default to UDMA6), and version 2 gives 9
                // items (Default to MDMA1).
                mode = device.verATA;
               if( mode > 2 )
               {if ((chan.Flags & 0x4) != 0 ) mode += 8;
                else mode += 6;
               }
                else mode += 5;
               for(int i=0; i < mode + 2 && i < objMode.length; i++) mW.Device_cbSmartChangeMode.addItem(objMode[i]);
               siiParameters params = new siiParameters();
               int DriverType = ((adapterClass) MainWindow.globalAdapterVector.get(adapterIndex)).cardInfo.DriverType;
               int transMode = params.getTransferMode(DriverType, adapterIndex, channelIndex * 2 + deviceIndex);
               // 1 + transMode must be a valid item position. Values above 14 or above mode fall
               // back to Default; otherwise, with transMode <= mode, the position is at most mode
               // + 1.
               if (transMode > 14) mW.Device_cbSmartChangeMode.setSelectedIndex(0);
                else if (transMode > mode) mW.Device_cbSmartChangeMode.setSelectedIndex(0);
                else mW.Device_cbSmartChangeMode.setSelectedIndex(1 + transMode);
               // Apply buttons start disabled after a refresh.
               mW.Device_btnSmartChangeMode.setEnabled(false);
//Write cache
            if ((device.IdentifyData[82] & (1 << 5)) != 0)
            {if ((device.IdentifyData[85] & (1 << 5)) != 0)
             {mW.Device_rbWriteCacheEnabled.setSelected(true);
              mW.Device_rbWriteCacheDisabled.setSelected(false);
             }
              else {mW.Device_rbWriteCacheEnabled.setSelected(false);
                    mW.Device_rbWriteCacheDisabled.setSelected(true);
              }
            }
            else {mW.Device_rbWriteCacheEnabled.setSelected(false);
                  mW.Device_rbWriteCacheDisabled.setSelected(true);
            }
            mW.Device_btnSmartWriteCacheApply.setEnabled(false);
// Device identify data

            for( int i = 0; i < 32; i++)
               {CELL = "0x" + Integer.toHexString(i * 8);
                // 32 rows of 8 words cover all 256 identify words. Column 0 holds the word offset
                // in hex, e.g. row 3 shows "0x18".
                mW.Device_tableIdentifyData.setValueAt(CELL, i, 0);
                 for( int j = 0; j < 8; j++)
                   {CELL = prependZero(Integer.toHexString(device.IdentifyData[i * 8 + j]));
                    mW.Device_tableIdentifyData.setValueAt(CELL, i, j + 1);
                  }
              }
         mW.tpDeviceTabArea.setSelectedComponent(mW.Device_panelDevice);
         mW.repaint();
    }

/*************************************************************************
 * Method:  SETINFO*
 *      Displays RAID Set version information in raid info panel          *
 * Input:  GUIcontrol whose text is to be replaced as JTextField          *
 * Output: Void                                                           *
 *         GUI control is updated, control enabled                        *
 *************************************************************************/
    public static void SETINFO(MainWindow mW, adapterClass adapt)
    {
        // Any nonzero rioInfo.Flags is reported as a conflict.
        mW.RaidSets_tfMajor.setText(Integer.toHexString(adapt.rioInfo.Major));
        mW.RaidSets_tfMinor.setText(Integer.toHexString(adapt.rioInfo.Minor));
        if(adapt.rioInfo.Flags != 0)
           mW.RaidSets_tfConflicts.setText(siiPropertiesResources.getString("state_yes"));
        else mW.RaidSets_tfConflicts.setText(siiPropertiesResources.getString("state_no"));
        mW.repaint();
    }

/*************************************************************************
 * Method:  SET*
 *      Displays set properties in raid set tabs.                        *
 * Input:  GUIcontrol whose text is to be replaced as JTextField          *
 * Output: Void                                                           *
 *         GUI control is updated, control enabled                        *
 *************************************************************************/
    public static void SET(MainWindow mW, adapterClass adapt, int arrIdx, int Redraw)
    {
        String strModel;
        int Selection = -1;
        // arrIdx must be 0 or 1; both array holders have exactly two entries.
        rioArrayBlockClass ArrayInfo = adapt.rioArrayInfo.ArrayInfo[arrIdx];
        rioIdentifyClass ArrayIdentify = adapt.rioArrayIdentify.ArrayInfo[arrIdx];

        ((TitledBorder)mW.Set_panelSet.getBorder()).setTitle(
        siiPropertiesResources.getString("pSetSet_Border1") + arrIdx);
        strModel = IdeFixString(ArrayIdentify.IdentifyData, 27, 20, 1);
        mW.Set_tfName.setText(strModel.trim());
        // Resource keys are built from raw field values, so every arrayType, arrayState and
        // arrayLoc value needs a matching properties key.
        mW.Set_tfArrayType.setText(
        siiPropertiesResources.getString("pSetSet_RaidType" + ArrayInfo.arrayType));
        mW.Set_tfArrayState.setText(
        siiPropertiesResources.getString("pSetSet_RaidState" + ArrayInfo.arrayState));
        mW.Set_tfNumMembers.setText(Integer.toHexString(ArrayInfo.numMembers));
        mW.Set_tfArrayLoc.setText(
        siiPropertiesResources.getString("pSetSet_RaidLocation" + ArrayInfo.arrayLoc));
        strModel = IdeFixString(ArrayIdentify.IdentifyData, 23, 4, 1);
        mW.Set_tfMeta.setText(strModel.trim());
        long lastBlock = 0;
        lastBlock = ArrayIdentify.IdentifyData[100] & 0x0000FFFFL;
        lastBlock = lastBlock + ((ArrayIdentify.IdentifyData[101] & 0x0000FFFFL) << 16);
        long max48 = 0xFFFFFFFFL;
        if(lastBlock > max48) lastBlock = max48;
              // Sectors are halved to get KB, and totals above 1024 KB show in MB. Example:
              // 4,000,000 sectors is 2,000,000 KB, shown as "1953 MB".
              lastBlock = lastBlock / 2;
              if (lastBlock > 1024)
              mW.Set_tfCapacity.setText(String.valueOf(lastBlock/ 1024) + " MB");
              else mW.Set_tfCapacity.setText(String.valueOf(lastBlock) + " KB");
        // Stripe size is shown only for type 1. Shifting by 9 multiplies sectors by 512, so 128
        // sectors shows as "65536 bytes".
        if (ArrayInfo.arrayType == 1)
        {
              long stripeSize = ArrayInfo.stripeSize;
              stripeSize =  stripeSize << 9;
              mW.Set_tfStripeSize.setText(String.valueOf(stripeSize) + " bytes");
              mW.Set_labelStripeSize.setVisible(true);
              mW.Set_tfStripeSize.setVisible(true);
        }
        else
         {
             // Stripe size controls are hidden for other array types.
             mW.Set_labelStripeSize.setVisible(false);
             mW.Set_tfStripeSize.setVisible(false);
          }
        //==========================================
        //Print out Members List
        //==========================================
        final DefaultListModel model = new DefaultListModel();

        //Get current selection
        if (mW.Set_listMembersList.isSelectionEmpty() == false) Selection =  mW.Set_listMembersList.getMinSelectionIndex();

        // numMembers must not exceed 4, the size of members[].
        for (int i = 0; i < ArrayInfo.numMembers; i++ )
        {
              //Print out member list string
              // Each member line is built from fixed-width columns of 16, 18, 14 and 4 characters;
              // a longer text pushes the following columns right.
              String memInfo = addSpaces(siiPropertiesResources.getString("pSetMembers_RaidType" + ArrayInfo.arrayType
               + "_MbrIdx" + ArrayInfo.members[i].memIdx), 16)
              + addSpaces(siiPropertiesResources.getString("pSetSet_RaidLocation" + ArrayInfo.members[i].DevIdx), 18) //Add index
              + addSpaces(siiPropertiesResources.getString("pSetMembers_MbrState" + ArrayInfo.members[i].memState), 14) //Add State
              + addSpaces(Integer.toString(ArrayInfo.members[i].Percent), 4);      //Add Percent

              model.addElement(memInfo);
        }
        try {
            mW.Set_listMembersList.setModel(model);
        }
        catch(java.lang.IllegalArgumentException e) {
        }
             //Select position back if any
        if(ArrayInfo.numMembers > Selection) mW.Set_listMembersList.setSelectedIndex(Selection);


        //Disable Remove Member button if the set has no members
        if (ArrayInfo.numMembers != 0) mW.Set_btnMembersRemove.setEnabled(true);
        else mW.Set_btnMembersRemove.setEnabled(false);

        //==========================================
        //On redraw only the members list is refreshed
        //==========================================
        if (Redraw != 0) return;
        //==========================================
        //Show SMART information
        //==========================================
        mW.Set_tfSmartSupport.setText(((ArrayIdentify.IdentifyData[82] & (1 << 0)) != 0) ?
                                        siiPropertiesResources.getString("state_yes") : siiPropertiesResources.getString("state_no"));
        mW.Set_tfSmartEnabled.setText(((ArrayIdentify.IdentifyData[85] & (1 << 0)) != 0) ?
                                        siiPropertiesResources.getString("state_yes") : siiPropertiesResources.getString("state_no"));
        mW.Set_tfSmartStatus.setText(siiPropertiesResources.getString("state_unav"));
        if ((ArrayInfo.flags & (1 << 0)) != 0)
        {
            mW.Set_rbSmartEnabled.setSelected(true);
            mW.Set_rbSmartDisabled.setSelected(false);
        }
        else
        {
            mW.Set_rbSmartEnabled.setSelected(false);
            mW.Set_rbSmartDisabled.setSelected(true);
        }
        // The SMART apply button is enabled only for array types 2 and 10.
        if (ArrayInfo.arrayType == 2 || ArrayInfo.arrayType == 10)
              mW.Set_btnSmartApply.setEnabled(true);
        else mW.Set_btnSmartApply.setEnabled(false);


        // Print information from identify structure array member
        for ( int i = 0; i < 32; i++ )
           {Object CELL = "0x" + Integer.toHexString(i * 8);
            mW.Set_tableIdentifyData.setValueAt(CELL, i, 0);
            for ( int j = 0; j < 8; j++ )
              {CELL = prependZero(Integer.toHexString(ArrayIdentify.IdentifyData[i * 8 + j]));
               mW.Set_tableIdentifyData.setValueAt(CELL, i, j+1);
              }
          }

        mW.tpSetTabArea.setSelectedComponent(mW.Set_panelSetInfo);
        mW.repaint();
    }

// Text operations
/*************************************************************************
 * Method:  prependZero*
 *      Adds zeros to text string, used in case there are spaces for     *
 *     values that have few digits                                       *
 * Input:  Text string                                                    *
 * Output: Text string with added 0's                                     *
 *************************************************************************/
    public static String prependZero(String inString )
    {
        // Pads hex strings to 4 digits: "a" becomes "000a" and "" becomes "000". Strings of 4 or
        // more characters are returned unchanged, e.g. the 8 digits of a negative value.
        if (inString.length() >=4)
        return inString;
        else {
             if (inString.length() == 3) return "0" + inString;
             if (inString.length() == 2) return "00" + inString;
             return "000" + inString;
        }

    }


/*************************************************************************
 * Method:  addSpaces*
 *      Adds spaces to text string, used in case text is shorter then     *
 *    required.                                                           *
 * Input:  Text string                                                    *
 *         Desired string length                                          *
 * Output: Text string with added spaces                                  *
 *************************************************************************/
    public static String addSpaces (String inString, int Length)
    {
        // Pads with trailing spaces up to Length, so "RAID" at width 6 becomes "RAID  ". Longer
        // strings are never cut.
        if (inString.length() > Length) return inString;

        String outString = inString;
        int diff = Length - inString.length();
        for (int i = 0; i < diff; i++)
            outString = outString + " ";
        return outString;

     }

/*************************************************************************
 * Method:  IdeFixString*
 *     Translates IDE array of words as read from device to text string   *
 * Input:  Integer array                                                  *
 *         Offset in array                                                *
 *         Word count                                                     *
 *         Flag signaling if byte swap is needed                          *
 * Output: Text string                                                    *
 *************************************************************************/
    public static String IdeFixString(int[] Input, int Offset, int Count, int ByteSwap)
   {

	// Each 16-bit word gives two bytes, high byte first, plus one extra byte that stays zero.
	// Example: 20 words give 41 bytes.
	byte[] Array = new byte[Count * 2 + 1];
    byte byte0 = 0;
	byte byte1 = 0;
	int i;

    if (ByteSwap != 0)
	{
		for (i = 0; i < Count; i++)
		{
                    byte0 = (byte)(Input[i + Offset] & 0xFF);
                    byte1 = (byte)((Input[i + Offset] & 0xFF00) >> 8);
                    Array[i * 2 + 0] = byte1;
                    Array[i * 2 + 1] = byte0;
		}
	}
	else
	{
		for (i = 0; i < Count; i++)
		{
          byte0 = (byte)(Input[i + Offset] & 0xFF);
          byte1 = (byte)((Input[i + Offset] & 0xFF00) >> 8);
          Array[i * 2 + 1] = byte0;
          Array[i * 2 + 0] = byte1;
		 }
	}
          // Bytes are decoded with the platform default charset, and the trailing zero byte
          // becomes a character that trim removes.
          String FixString = new String(Array);

	return(FixString);
 }

}
