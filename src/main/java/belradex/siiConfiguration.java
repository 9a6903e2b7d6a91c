/*
 * Keeps the application's settings in public static fields, stores them as a Java Properties file
 * under a fixed directory, and builds a text dump of the adapters and their drives.
 * siiConfiguration_Init resets every field to built-in defaults and creates the directories.
 * siiConfiguration_Load runs Init first, writes a new file from those defaults if none exists, and
 * then overrides the fields from the file. siiConfiguration_Save writes all fields back as text.
 * siiConfiguration_System walks a vector of adapterClass objects, two channels per adapter and two
 * devices per channel, and returns the report as one string.
 */
package belradex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

// This class used for save and load Siimage RAID application configuration
// Parameters.

public class siiConfiguration
{
	//-----------------------------------------------
	// Configuraton directory structure

	private static String	siiConfigurationPath		= "/usr/local/SiI/";
	/**
	 * Derived from siiConfigurationPath when the class is initialised, in declaration order, so
	 * changing the base path moves these three paths as well.
	 */
	private static String	siiConfigurationPathMedia	= siiConfigurationPath + "media/";
	private static String	siiConfigurationPathLogs	= siiConfigurationPath + "logs/";
	private static String	siiConfigurationFile		= siiConfigurationPath + "config.ini";


	//-----------------------------------------------
	// Configuration data

	public static String	Smtp_server;
	/**
	 * Shared mutable state that Init, Load and Save read and write; every String field is null
	 * until Init or Load has run.
	 */
	public static String	Email_address;
	public static String	Email_subject;

	public static String	Notify_subject;
	public static String	Notify_addrlist;
	/**
	 * Stored as an int and written to the file as a decimal string, so Load can parse it back with
	 * Integer.parseInt.
	 */
	public static int	Event_configlevel;

	public static int	Log_flag;
	public static String	Log_file;

	public static String	Audio_info;
	public static String	Audio_warning;
	public static String	Audio_error;

	public static int	Popup_configlevel;

	//-----------------------------------------------
	// Configuration functions

	public static void siiConfiguration_Init()
	{
		// Init overwrites every configuration field, so calling it after Load throws away the
		// values read from the file.
		Smtp_server		= "smtp.company.com";

		Email_address		= "administrator@company.com";
		Email_subject		= "BelraDex - Configuration information"; 

		Notify_subject		= "BelraDex - Events ";					
		Notify_addrlist		= "";							
		Event_configlevel	= 1;							

		Log_flag		= 0;							
		Log_file		= siiConfigurationPathLogs + "error.log"; 

		Audio_info		= siiConfigurationPathMedia + "notify.wav"; 
		Audio_warning		= siiConfigurationPathMedia + "ding.wav"; 
		Audio_error		= siiConfigurationPathMedia + "chord.wav";

		Popup_configlevel	= 2;							


		//-----------------------------------------------
		// Check and create configuration directory
		File	directory;

		directory	= new File( siiConfigurationPath );
		// mkdirs also creates missing parent directories, and its boolean result is ignored, so an
		// existing directory and one that could not be created are treated the same.
		directory.mkdirs();

		directory	= new File( siiConfigurationPathLogs );
		directory.mkdirs();

		directory	= new File( siiConfigurationPathMedia );
		directory.mkdirs();

	}


	/**
	 * The four getters return the fixed paths above; nothing in this class changes them after
	 * initialisation.
	 */
	public static String getConfigPath() {
		return	siiConfigurationPath;
	}


	public static String getConfigPathLogs() {
		return	siiConfigurationPathLogs;
	}


	public static String getConfigPathMedia() {
		return	siiConfigurationPathMedia;
	}


	public static String getConfigFile() {
		return	siiConfigurationFile;
	}


	public static void siiConfiguration_Load()
	{
		//-----------------------------------------------
		// Open settings file
		File	Settings_file = new File( siiConfigurationFile );
		// Init runs first so every field holds a default even if loading stops early on an error,
		// and so the configuration directory exists before createNewFile is tried.
		siiConfiguration_Init(); 

		//-----------------------------------------------
		// Check for present settings file

		try {
			// createNewFile returns true only when the file did not exist and was just created;
			// the defaults are then saved into it so the read below finds a full set of keys. An
			// existing file is left untouched.
			if( Settings_file.createNewFile() == true ) { siiConfiguration_Save(); }
		} catch( IOException ex ) { System.out.println( "Unable to create file: " + siiConfigurationFile ); return; }


		//-----------------------------------------------
		// Open settings file

    	InputStream	in;

    	// The settings are read from a byte stream, so Properties.load decodes the file as ISO
    	// 8859-1 with backslash escapes.
    	try {
    		in = new FileInputStream( Settings_file );
    	} catch( FileNotFoundException ex ) { System.out.println( "Unable to open file: " + siiConfigurationFile ); return; }

		//-----------------------------------------------
		// Read settings from file
		Properties	prop = new Properties();

		try {
			// When reading fails, the stream is closed quietly and the fields keep the defaults
			// set by Init.
			prop.load( in );
		} catch( IOException ex ) { System.out.println( "Error occured for read file: " + siiConfigurationFile ); try { in.close(); } catch( IOException e ) {} return; }

		// Keys missing from the file take these literals, which differ from Init in places:
		// Event_configlevel and Popup_configlevel fall back to 0 instead of 1 and 2, and the audio
		// entries fall back to "disabled" instead of the wav paths.
		Smtp_server	= prop.getProperty( "Smtp_server", "smtp.company.com" );

		Email_address	= prop.getProperty( "Email_address", "administrator@company.com" );
		Email_subject	= prop.getProperty( "Email_subject", "BelraDex - Configuration information" );

		Notify_subject	= prop.getProperty( "Notify_subject", "BelraDex - Events " );
		Notify_addrlist	= prop.getProperty( "Notify_addrlist", "" );
		// Integer.parseInt throws NumberFormatException on a non-numeric value; it is not caught
		// here, so it propagates to the caller, and any fields after this point keep the values
		// set by Init.
		Event_configlevel	= Integer.parseInt( prop.getProperty( "Event_configlevel", "0" ) );

		Log_flag	= Integer.parseInt( prop.getProperty( "Log_flag", "0" ) );
		Log_file	= prop.getProperty( "Log_file", siiConfigurationPathLogs + "error.log" );

		Audio_info	= prop.getProperty( "Audio_info", "disabled" );
		Audio_warning	= prop.getProperty( "Audio_warning", "disabled" );
		Audio_error	= prop.getProperty( "Audio_error", "disabled" );

		Popup_configlevel	= Integer.parseInt( prop.getProperty( "Popup_configlevel", "0" ) );

		//-----------------------------------------------
		// Closing file

		try {
			// Runs only after every field has been assigned.
			in.close();
		} catch( IOException ex ) { System.out.println( "Error occured for close file: " + siiConfigurationFile ); return; }

	}


	public static void siiConfiguration_Save()
	{
		// Saves to the default config.ini path.
		siiConfiguration_Save( siiConfigurationFile );
	}


	public static void siiConfiguration_Save( String fileName )
	{
		//-----------------------------------------------
		// Open settings file
		File	Settings_file = new File( fileName );

		//-----------------------------------------------
		// Check for present settings file

		try {
			// Makes sure the file exists, ignoring whether it was already there; an IOException,
			// for example when the parent directory is missing, prints a message and nothing is
			// written.
			Settings_file.createNewFile();
		} catch( IOException ex ) { System.out.println( "Unable to create file: " + fileName ); return; }

		//-----------------------------------------------
		// Open settings file

		OutputStream	out;

		try {
    		// FileOutputStream truncates any existing file, so the file ends up holding only the
    		// keys set below.
    		out = new FileOutputStream( Settings_file );
    	} catch( FileNotFoundException ex ) { System.out.println( "Unable to open file: " + fileName ); return; }

		//-----------------------------------------------
		// Write settings to file
		Properties	prop = new Properties();

    		// Properties.setProperty throws NullPointerException for a null value, so Save needs
    		// Init or Load to have run first.
    		prop.setProperty( "Smtp_server", Smtp_server );

    		prop.setProperty( "Email_address", Email_address );
    		prop.setProperty( "Email_subject", Email_subject );

    		prop.setProperty( "Notify_subject", Notify_subject );
    		prop.setProperty( "Notify_addrlist", Notify_addrlist );
    		// Integers are written as decimal strings, matching the parseInt calls in Load.
    		prop.setProperty( "Event_configlevel", Integer.toString( Event_configlevel ) );
    
    		prop.setProperty( "Log_flag", Integer.toString( Log_flag ) );
    		prop.setProperty( "Log_file", Log_file );

    		prop.setProperty( "Audio_info", Audio_info );
    		prop.setProperty( "Audio_warning", Audio_warning );
    		prop.setProperty( "Audio_error", Audio_error );

    		prop.setProperty( "Popup_configlevel", Integer.toString( Popup_configlevel ) );

		//-----------------------------------------------
		// Saving settings

		try {
			// store writes the comment line, a timestamp comment, and then the entries in hash
			// order rather than the order they were set.
			prop.store( out, "Configuration parameters" );
		} catch( IOException ex ) { System.out.println( "Error occured for read file: " + fileName ); try { out.close(); } catch( IOException e ) {} return; }

		//-----------------------------------------------
		// Closing file

		try {
			out.close();
		} catch( IOException ex ) { System.out.println( "Error occured for close file: " + fileName ); return; }

	}


	/**
	 * Every element of adapterVector must be an adapterClass, or the cast inside the loop throws
	 * ClassCastException. An empty vector yields only the header lines.
	 */
	public static String siiConfiguration_System ( MainWindow mW, Vector adapterVector )
	{
		siiPropertiesResources	properties = new siiPropertiesResources();

		//-----------------------------------------------
		// Check global storage of registered adapters

		int		Count = adapterVector.size();

		//-----------------------------------------------
		// Form data structure for system dump

		String		data;

		// Date.toString gives the current local time for the report header.
		Date date = new Date();

		data	= siiPropertiesResources.getString( "SysConf_InfoConfig" ) + "   " +
			date.toString() + "\n";

		// Version shown as major.minor, for example 1.2.
		data	+= siiPropertiesResources.getString( "SysConf_InfoVersion" ) +
			" \t" + MainWindow.siiGUI_major + "." + MainWindow.siiGUI_minor + "\n\n";

		data	+= siiPropertiesResources.getString( "SysConf_InfoComputer" ) +
			"\n";

		data	+= siiPropertiesResources.getString( "SysConf_InfoComputerName" ) +
			" \t" + MainWindow.Comp_tfCompName.getText() + "\n";

		// Reuses the SysConf_InfoComputer label for the operating-system version line.
		data	+= siiPropertiesResources.getString( "SysConf_InfoComputer" ) +
			" \t" + MainWindow.Comp_tfSysVersion.getText() + " \t" + MainWindow.Comp_tfSysVersionNum.getText() + "\n\n";

		// Printing all adapter data

		for( int i = 0; i < Count; i++ )
		{
			adapterClass	currentAdapter = (adapterClass) adapterVector.get(i);

			data	+= "*************************************************\n";

			data	+= properties.getString( "SysConf_InfoAdapter" ) + " " + i + "\n";

			// Chip type, driver versions, IRQ, bus and device numbers are printed in hex without a
			// 0x prefix, unlike the channel base addresses below.
			data	+= properties.getString( "SysConf_InfoAdapter_ChipModel" ) + "  \t" +
				java.lang.Integer.toHexString( currentAdapter.cardInfo.ChipType ) + "\n";

			data	+= properties.getString( "SysConf_InfoAdapter_ChipRevision" ) + "  \t" +
				currentAdapter.cardInfo.ChipRevision + "\n";
			// DriverType 0 selects the type-0 text; any other value selects the type-1 text.
			data	+= properties.getString( "SysConf_InfoAdapter_DriverType" ) + "  \t" +
				( currentAdapter.cardInfo.DriverType == 0 ? properties.getString( "pCardCard_DriverType0" ) : properties.getString( "pCardCard_DriverType1" ) ) + "\n";

			data	+= properties.getString( "SysConf_InfoAdapter_DriverStatus" ) + "  \t" +
				currentAdapter.cardInfo.Status + "\n";

			data	+= properties.getString( "SysConf_InfoAdapter_Major" ) + "  \t" +
				java.lang.Integer.toHexString( currentAdapter.driverInfo.Major ) + "\n";

			data	+= properties.getString( "SysConf_InfoAdapter_Minor" ) + "  \t" +
				java.lang.Integer.toHexString( currentAdapter.driverInfo.Minor ) + "\n";


			data	+= properties.getString( "SysConf_InfoAdapter_PciIrq" ) + "  \t" +
				java.lang.Integer.toHexString( currentAdapter.cardInfo.IrqNumber ) + "\n";

			data	+= properties.getString( "SysConf_InfoAdapter_PciBus" ) + "  \t" +
				java.lang.Integer.toHexString( currentAdapter.cardInfo.PciBusNum ) + "\n";

			data	+= properties.getString( "SysConf_InfoAdapter_PciDev" ) + "  \t" +
				java.lang.Integer.toHexString( currentAdapter.cardInfo.PciDevNum ) + "\n";


			// Two channels per adapter; j also picks the resource keys SysConf_InfoChannel_0 and
			// SysConf_InfoChannel_1.
			for( int j = 0; j < 2; j++ )
			{
				data	+= "----\n";
				data	+= properties.getString( "SysConf_InfoChannel_" + j ) + "\n";
		
				data	+= "\t" + properties.getString( "SysConf_InfoChannel_IdeBase" ) + " \t" + "0x" + java.lang.Integer.toHexString( currentAdapter.cardInfo.channel[j].IdeBase ) + "\n";
				data	+= "\t" + properties.getString( "SysConf_InfoChannel_AltBase" ) + " \t" + "0x" + java.lang.Integer.toHexString( currentAdapter.cardInfo.channel[j].AltBase ) + "\n";
				data	+= "\t" + properties.getString( "SysConf_InfoChannel_DmaBase" ) + " \t" + "0x" + java.lang.Integer.toHexString( currentAdapter.cardInfo.channel[j].DmaBase ) + "\n";
				// Bit value 4 of the channel Flags decides the 80-pin answer.
				data	+= "\t" + properties.getString( "SysConf_InfoChannel_80pin" ) + " \t" + ( ( currentAdapter.cardInfo.channel[j].Flags & 4 ) != 0 ? properties.getString( "state_yes" ) : properties.getString( "state_no" ) ) + "\n";
		
				// Two devices per channel, stored flat in devInfo.device at index j*2+k; for
				// example, channel 1 device 0 is index 2.
				for( int k = 0; k < 2; k++ )
				{
					data	+= "--------\n";
					data	+= "\t";
		
					data	+= properties.getString( "SysConf_InfoDevice_" + k ) + "\n";
		
					// Channel Flags bit k marks the device as present (value 1 for device 0, 2 for
					// device 1); when the bit is clear, only the not-present line is printed.
					if( ( currentAdapter.cardInfo.channel[j].Flags & ( 1 << k ) ) == 0 )
					{
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_NotPresent" ) + "\n";
					} else {
		
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_Type" ) + " \t";
		
						// Type checks run in order: bit 4 first, then 2, then 0x10, otherwise the
						// type-0 text, so the first matching bit wins.
						if( ( currentAdapter.devInfo.device[j * 2 + k].Flags & 4 ) != 0 )
						{
							data	+= properties.getString( "pDeviceDevice_Type4" );
						} else {
		
		
							if( ( currentAdapter.devInfo.device[j * 2 + k].Flags & 2 ) != 0 ) data	+= properties.getString( "pDeviceDevice_Type2" ); else
								if( ( currentAdapter.devInfo.device[j * 2 + k].Flags & 0x10 ) != 0 ) data	+= properties.getString( "pDeviceDevice_Type10" ); else
									data	+= properties.getString( "pDeviceDevice_Type0" );
		
						}
		
						data	+= "\n";
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_HotSpare" ) + " \t" + "XXXXXX" + "\n";
						// The offset and length arguments match the ATA IDENTIFY word positions
						// for model (word 27, 20 words), firmware (word 23, 4 words) and serial
						// number (word 10, 10 words).
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_Model" ) + " \t" + displayData.IdeFixString( currentAdapter.devInfo.device[j * 2 + k].IdentifyData, 27, 20, 0 ).trim() + "\n";
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_Firm" ) + " \t" + displayData.IdeFixString( currentAdapter.devInfo.device[j * 2 + k].IdentifyData, 23, 4, 0 ).trim() + "\n";
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_Serial" ) + " \t" + displayData.IdeFixString( currentAdapter.devInfo.device[j * 2 + k].IdentifyData, 10, 10, 0 ).trim() + "\n";
	
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_CurrentMode" ) + " \t";
	
						// UDMA flag 0x1000 takes precedence over MDMA flag 0x800, otherwise PIO;
						// the mode number is appended, so flag 0x1000 with XferMode 5 prints
						// "UDMA5".
						if( ( currentAdapter.devInfo.device[j * 2 + k].Flags & 0x1000 ) != 0 ) data	+= "UDMA" + currentAdapter.devInfo.device[j * 2 + k].XferMode; else
							if( ( currentAdapter.devInfo.device[j * 2 + k].Flags & 0x800 ) != 0 ) data	+= "MDMA" + currentAdapter.devInfo.device[j * 2 + k].XferMode; else
								data	+= " PIO"  + currentAdapter.devInfo.device[j * 2 + k].XferMode;
	
						data	+= "\n";
		
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_ATA" ) + " \t";
						// Versions above 2 print as "ATA/ATAPI n", for example 6 gives "ATA/ATAPI
						// 6"; 2 or less prints "preATA/ATAPI 2".
						data	+= ( currentAdapter.devInfo.device[j * 2 + k].verATA > 2 ) ? "ATA/ATAPI " + currentAdapter.devInfo.device[j * 2 + k].verATA : "preATA/ATAPI 2";
		
						data	+= "\n";
		
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_BytesInt" ) + " \t" + currentAdapter.devInfo.device[j * 2 + k].MaxIntXferSize + "\n";
		
						// IDENTIFY word 82 lists supported features and word 85 enabled ones; bit
						// 0 is SMART in both.
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_SmartSupport" ) + " \t" + ( ( ( currentAdapter.devInfo.device[j * 2 + k].IdentifyData[82] & 0x0001 ) != 0 ) ? properties.getString( "state_yes" ) : properties.getString( "state_no" ) ) + "\n";
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_SmartEnabled" ) + " \t" + ( ( ( currentAdapter.devInfo.device[j * 2 + k].IdentifyData[85] & 0x0001 ) != 0 ) ? properties.getString( "state_yes" ) : properties.getString( "state_no" ) ) + "\n";
						// SMART status is always reported as unknown; it is not read from the
						// device.
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_SmartStatus" ) + " \t" + properties.getString( "state_unknown" ) + "\n";
		
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_LookAhead" ) + " \t";
						// Look-ahead is bit 6 (0x0040); the enabled bit in word 85 is checked only
						// when word 82 says the feature is supported.
						if( ( currentAdapter.devInfo.device[j * 2 + k].IdentifyData[82] & 0x0040 ) != 0 )
						{
							if( ( currentAdapter.devInfo.device[j * 2 + k].IdentifyData[85] & 0x0040 ) != 0 ) data	+= properties.getString( "state_yes" ); else data	+= properties.getString( "state_no" );
						} else {
							data	+= properties.getString( "state_unsupported" );
							    }
						data	+= "\n";
		
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_WriteCache" ) + " \t";
						// Same supported-then-enabled check for write cache, bit 5 (0x0020).
						if( ( currentAdapter.devInfo.device[j * 2 + k].IdentifyData[82] & 0x0020 ) != 0 )
						{
							if( ( currentAdapter.devInfo.device[j * 2 + k].IdentifyData[85] & 0x0020 ) != 0 ) data	+= properties.getString( "state_yes" ); else data	+= properties.getString( "state_no" );
						} else {
							data	+= properties.getString( "state_unsupported" );
							    }
						data	+= "\n";
		
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_Capacity" ) + " \t";
		
						long		lastBlock = 0;
		
						// Words 57 and 58 hold the current capacity in sectors, low word first;
						// for example, word57 0 and word58 0x10 give 0x100000 sectors.
						lastBlock = ( currentAdapter.devInfo.device[j * 2 + k].IdentifyData[57] & 0xFFFF );
						lastBlock = lastBlock + (long)(( currentAdapter.devInfo.device[j * 2 + k].IdentifyData[58] & 0xFFFF ) << 16 );
						// Sectors times 512 gives bytes; 0x100000 sectors become 536870912 bytes.
						lastBlock	*= 512;

						// Values above 1 MiB are shown in megabytes, so 536870912 bytes prints
						// "512 Mb"; exactly 1048576 bytes goes to the else branch and prints "1024
						// Kb".
						if( lastBlock > 1048576 )
						{
							lastBlock	/= 1048576;
							data	+= lastBlock + " Mb";
						} else {
							lastBlock	/= 1024;
							data	+= lastBlock + " Kb";
						}
						data	+= "\n";
		
						data	+= "\t\t" + properties.getString( "SysConf_InfoDevice_Identify" ) + "\n";

						// 32 rows of 8 words dump all 256 IDENTIFY words; each row starts with its
						// first word offset in hex, for example row 3 starts with 18.
						for( int l = 0; l < 32; l++ )
						{
							data	+= "\t\t " + displayData.prependZero( java.lang.Integer.toHexString( l * 8 ) );
				
							for( int m = 0; m < 8; m++ )
				
								data	+= "  " + displayData.prependZero( java.lang.Integer.toHexString( currentAdapter.devInfo.device[j * 2 + k].IdentifyData[l * 8 + m] ) );
				
							data	+= "\n";
						}

					}
				}
			}
		}

		// The whole report is returned as one string built by repeated concatenation.
		return	data;
	}

}
