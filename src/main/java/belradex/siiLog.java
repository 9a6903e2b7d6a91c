/*
 * Appends one timestamped line to the log file named in siiConfiguration, but only while Log_flag
 * is nonzero. Each call creates the file if it is absent and opens it in append mode. It writes
 * the date, the text and a newline, then flushes and closes. Any failure prints a message and
 * drops the entry.
 */
package belradex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

  public class siiLog
  {
    public static void appendLogString(String data)
    {
      File fO = new File(siiConfiguration.Log_file);

      // Checked after the File object is built but before anything touches the disk, so a zero
      // flag never creates the file.
      if (siiConfiguration.Log_flag == 0)
      {
        return;
      }
      try
      {
        fO.createNewFile();
      }
      catch (IOException e)
      {
        System.out.println("Unable to create file: " + siiConfiguration.Log_file);
        return;
      }

      FileWriter fw = null;
      try
      {
        fw = new FileWriter(siiConfiguration.Log_file, true);
      }
      catch (IOException e)
      {
        System.out.println("Unable to create FileWriter for: " + siiConfiguration.Log_file);
        return;
      }

      BufferedWriter bw = new BufferedWriter(fw);
      try
      {
        Date currDate = new Date();
        String strDate = currDate.toString() + " : ";
        bw.write(strDate, 0, strDate.length());

        bw.write(data, 0, data.length());
        bw.newLine();

        bw.flush();

        bw.close();
      }
      catch (IOException e)
      {
        System.out.println("Unable to write to: " + siiConfiguration.Log_file);
        try { bw.close(); } catch (IOException e2) { }
      }
    }
  }
