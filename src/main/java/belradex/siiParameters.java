/*
 * Reads and rewrites the per-card transfer modes kept in modules.conf, then rebuilds the boot
 * image. Each card's modes are one entry on the driver's options line: argName plus the card
 * number, an equals sign, then four comma-separated values, one per device. saveParameters and
 * getTransferMode each read the whole file into one string. Both call RecreateNames first, which
 * sets the alias, options and driver names; recreateImage later uses the driver name in the
 * mkinitrd command. defaultModes is scratch state shared by every call on one instance.
 */
package belradex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class siiParameters
{
  /**
   * Both driver names hold the same text, so RecreateNames produces the same names for every Type.
   */
  private final String nameBaseDriver = "sii6512";
  private final String nameRaidDriver = "sii6512";
  private String driverName;
  private final String alias = "alias scsi_hostadapter ";
  private String aliasName;
  private final String options = "options ";
  private String optionsName;
  /**
   * Prefix of each card entry; for card 0 the entry starts with sii6512x0=.
   */
  private String argName = "sii6512x";

  /**
   * Modes of the four devices of one card, indexed by deviceNumber; 65535 is the fill value. The
   * array is kept between calls; saveParameters starts it anew, so a new entry gets no modes of an
   * earlier call.
   */
  private int[] defaultModes = { 65535, 65535, 65535, 65535 };
  private String configFile;

  public siiParameters()
  {
    this.configFile = "/etc/modules.conf";
  }

  /**
   * Type 0 picks the base driver names and any other value picks the RAID names. The results feed
   * the searches in saveParameters and getTransferMode and the command in recreateImage.
   */
  private void RecreateNames(int Type)
  {
    if (Type == 0)
    {
      this.aliasName = this.alias + this.nameBaseDriver;
      this.optionsName = this.options + this.nameBaseDriver;
      this.driverName = this.nameBaseDriver;
    }
    else
    {
      this.aliasName = this.alias + this.nameRaidDriver;
      this.optionsName = this.options + this.nameRaidDriver;
      this.driverName = this.nameRaidDriver;
    }
  }

  /**
   * Sets the mode of one device of one card and writes the whole file back. deviceNumber must be 0
   * to 3, or the array store throws. Returns 0 on success, -1 if the file cannot be created,
   * opened or read, -2 if it cannot be opened for writing, and -3 if writing fails.
   */
  public int saveParameters(int DriverType, int cardNumber, int deviceNumber, int Mode)
  {
    File inFile = new File(this.configFile);
    String buffer = new String();

    RecreateNames(DriverType);
    this.defaultModes = new int[] { 65535, 65535, 65535, 65535 };
    try
    {
      // Creating an empty file first lets the read below succeed when the file is missing; the
      // alias and options lines are then appended to an empty buffer.
      if (inFile.createNewFile()) {
        System.out.println("File:[" + this.configFile + " ] doesnt exist: create...");
      }
    }
    catch (IOException e)
    {
      System.out.println("IO problems: " + this.configFile);
      return -1;
    }
    catch (SecurityException e)
    {
      System.out.println("Unable to get file size (security problems): " + this.configFile);
      return -1;
    }

    FileReader inFR = null;
    try
    {
      inFR = new FileReader(inFile);
    }
    catch (FileNotFoundException e)
    {
      System.out.println("Unable to find file: " + this.configFile);
      return -1;
    }

    BufferedReader inBuf = new BufferedReader(inFR);

    int entryStart = 0;
    String inData;
    try
    {
      while ((inData = inBuf.readLine()) != null)
      {
        // readLine drops line terminators, so each line is rejoined with a single newline; the
        // rewritten file therefore ends with a newline even if the original did not.
        buffer = buffer + inData + "\n";
      }

      inBuf.close();
    }
    catch (IOException e)
    {
      System.out.println("Unable to read from: " + this.configFile);
      return -1;
    }

    String opt = null;
    String opt1 = null;
    try
    {
      // No alias line: append the alias and a new options line. The other three slots take
      // the fill value.
      if (buffer.indexOf(this.aliasName) == -1)
      {
        this.defaultModes[deviceNumber] = Mode;
        buffer = buffer + this.aliasName + "\n";
        buffer = buffer + this.optionsName + " " + this.argName + cardNumber + "=" + this.defaultModes[0] + "," + this.defaultModes[1] + "," + this.defaultModes[2] + "," + this.defaultModes[3] + "\n";
      }
      else
      {
        int optionStart;
        if ((optionStart = buffer.indexOf(this.optionsName)) == -1)
        {
          // The alias is present but there is no options line, so a new options line holding only
          // this card's entry is appended at the end.
          this.defaultModes[deviceNumber] = Mode;
          buffer = buffer + this.optionsName + " " + this.argName + cardNumber + "=" + this.defaultModes[0] + "," + this.defaultModes[1] + "," + this.defaultModes[2] + "," + this.defaultModes[3] + "\n";
        }
        else
        {
          // Only the text from the first match of the options name to the end of that line is
          // edited; later options lines are left alone.
          String buff2 = buffer.substring(optionStart);

          StringTokenizer token = new StringTokenizer(buff2, "\n");
          opt = token.nextToken();
          int offset = 0;

          int optLength = opt.length();

          // Example, card 0, device 2, Mode 5: "options sii6512 sii6512x0=1,2,3,4" gives
          // entryStart=16 and offset=8 and becomes "options sii6512 sii6512x0=1,2,5,4". The entry
          // is moved to the end of the line.
          if ((entryStart = opt.indexOf(this.argName + cardNumber + "=")) != -1)
          {
            opt1 = opt.substring(entryStart + (this.argName + cardNumber + "=").length());

            token = new StringTokenizer(opt1, ", ");
            for (int i = 0; i < 4; i++)
            {
              try
              {
                String next = token.nextToken();
                // offset counts each value plus one separator, so for 1,2,3,4 it reaches 8 and
                // marks where the old entry ends.
                offset += next.length() + 1;
                this.defaultModes[i] = Integer.parseInt(next);
              }
              catch (NoSuchElementException e)
              {
                // Missing or non-numeric values become 65535. A short entry such as sii6512x0=7
                // keeps 7 for device 0 and fills the other slots.
                this.defaultModes[i] = 65535;
              }
              catch (NumberFormatException e)
              {
                this.defaultModes[i] = 65535;
              }

            }

            this.defaultModes[deviceNumber] = Mode;

            opt1 = opt;
            opt = opt1.substring(0, entryStart);
            try
            {
              // When the entry is the last thing on the line, offset runs one past the end (34
              // against a length of 33 in the example above) and substring throws. The catch then
              // keeps only the text before the entry.
              opt = opt + opt1.substring(entryStart + (this.argName + cardNumber + "=").length() + offset);
            }
            catch (IndexOutOfBoundsException e)
            {
            }

            // trim drops the space left where the old entry was cut out, before the rebuilt entry
            // is appended.
            opt = opt.trim() + " " + this.argName + cardNumber + "=" + this.defaultModes[0] + "," + this.defaultModes[1] + "," + this.defaultModes[2] + "," + this.defaultModes[3] + "\n";
          }
          else
          {
            this.defaultModes[deviceNumber] = Mode;
            // There is no entry for this card yet, so one is appended to the existing line after
            // two spaces, with the fill value in the other three slots.
            opt = opt + "  " + this.argName + cardNumber + "=" + this.defaultModes[0] + "," + this.defaultModes[1] + "," + this.defaultModes[2] + "," + this.defaultModes[3] + "\n";
          }

          buff2 = buffer;
          buffer = buff2.substring(0, optionStart);
          // Cuts the old options line and its newline out of the buffer and appends the rebuilt
          // line at the end, so in this branch the options line ends up last in the file.
          buffer = buffer + buff2.substring(optionStart + optLength + 1);

          buffer = buffer + opt;
        }
      }
    }
    catch (NullPointerException e)
    {
      return -1;
    }

    PrintWriter out = null;
    try
    {
      // FileWriter without the append flag truncates the file, so the whole buffer replaces the
      // old contents.
      out = new PrintWriter(new FileWriter(this.configFile), true);
    }
    catch (IOException e)
    {
      System.out.println("Cannot open for write: " + this.configFile);
      return -2;
    }

    out.print(buffer);

    // checkError also flushes the pending text before reporting. The file is closed either way.
    if (out.checkError())
    {
      System.out.println("Error of write data to : " + this.configFile);
      out.close();
      return -3;
    }

    out.close();
    return 0;
  }

  /**
   * Runs mkinitrd for the running kernel, then lilo if /etc/lilo.conf exists. driverName is set
   * only by RecreateNames, so saveParameters or getTransferMode must run first. Returns 0, or -5
   * if mkinitrd cannot be started, or -6 if lilo cannot.
   */
  public int recreateImage()
  {
    String kernelVer;
    kernelVer = System.getProperty("os.version");
    String execLine;

    // Example: with os.version 2.4.20 this gives mkinitrd -f -v /boot/initrd-2.4.20.sii6512
    // 2.4.20; exec splits on whitespace, so the double space is harmless.
    execLine = "mkinitrd -f -v /boot/initrd-" + kernelVer + "." + this.driverName + "  " + kernelVer;
    try
    {
      Process proc = Runtime.getRuntime().exec(execLine);
      InputStreamReader inReader = new InputStreamReader(proc.getInputStream());
      BufferedReader bufReader = new BufferedReader(inReader);

      String line;
      // The child's output is read to the end before waitFor, so a full output pipe cannot stall
      // mkinitrd.
      while ((line = bufReader.readLine()) != null )
      {
        System.out.println(line);
      }

      try
      {
        proc.waitFor();
      }
      catch (InterruptedException e)
      {
      }
    }
    catch (IOException e)
    {
      System.out.println("Runtime IOexception error: " + execLine);
      return -5;
    }
    catch (SecurityException e)
    {
      System.out.println("Runtime Security    error: " + execLine);
      return -5;
    }
    File file;
    file = new File("/etc/lilo.conf");
    try
    {
      if (file.exists() == true)
      {
        // Only waits for lilo to exit; its output is not read.
        Process proc = Runtime.getRuntime().exec("/sbin/lilo");
        try
        {
          proc.waitFor();
        }
        catch (InterruptedException e)
        {
        }
      }

    }
    catch (IOException e)
    {
      System.out.println("Runtime IOexception error: " + "/sbin/lilo");
      return -6;
    }
    catch (SecurityException e)
    {
      System.out.println("Runtime Security    error: " + "/sbin/lilo");
      return -6;
    }

    return 0;
  }

  /**
   * Returns the stored mode of one device, or 65535 when the file is missing or unreadable, has no
   * options line, or holds no entry for the card, or when the value is absent or not a number.
   * Unlike saveParameters it never creates the file. It also overwrites defaultModes with the
   * parsed entry.
   */
  public int getTransferMode(int DriverType, int cardNumber, int deviceNumber)
  {
    int transMode = 65535;

    File inFile = new File(this.configFile);
    String buffer = new String();

    RecreateNames(DriverType);

    FileReader inFR = null;
    try
    {
      inFR = new FileReader(inFile);
    }
    catch (FileNotFoundException e)
    {
      System.out.println("File not found " + this.configFile);
      return transMode;
    }

    BufferedReader inBuf = new BufferedReader(inFR);

    int entryStart = 0;
    String inData;
    try
    {
      while ((inData = inBuf.readLine()) != null)
      {
        buffer = buffer + inData + "\n";
      }

      inBuf.close();
    }
    catch (IOException e)
    {
      System.out.println("Unable to read from: " + this.configFile);
      return transMode;
    }
    int optionStart;
    if ((optionStart = buffer.indexOf(this.optionsName)) == -1) return transMode;

    String buff2 = buffer.substring(optionStart);
    StringTokenizer token = new StringTokenizer(buff2, "\n");
    String opt = token.nextToken();

    if ((entryStart = opt.indexOf(this.argName + cardNumber + "=")) == -1) return transMode;

    String opt1 = opt.substring(entryStart + (this.argName + cardNumber + "=").length());
    token = new StringTokenizer(opt1, ", ");

    for (int i = 0; i < 4; i++)
    {
      try
      {
        String next = token.nextToken();
        this.defaultModes[i] = Integer.parseInt(next);
      }
      catch (NoSuchElementException e)
      {
        this.defaultModes[i] = 65535;
      }
      catch (NumberFormatException e)
      {
        this.defaultModes[i] = 65535;
      }

    }

    // A deviceNumber outside 0 to 3 throws here, as it does in saveParameters.
    transMode = this.defaultModes[deviceNumber];

    return transMode;
  }
}
