/*
 * Sends a plain-text mail through an SMTP server using the JDK's sun.net.smtp.SmtpClient. Server,
 * sender and recipient live in static fields that the constructor overwrites, so building an
 * instance configures every later static SendMail call. SendMail walks the SMTP steps in order:
 * connect, send the sender, send the recipient, write the headers and body, then close. Each
 * failing step after the connection closes it before returning.
 */
package belradex;

import java.io.IOException;
import java.io.PrintStream;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import sun.net.smtp.SmtpClient;

  public class siiSmtp
  {
    public static SmtpClient siiSmtpClient;
    /**
     * Null until the constructor runs, and SendMail connects to whatever server it holds.
     */
    public static String siiSmtp_Server;
    public static String siiSmtp_To = "admin@mail.example";
    public static String siiSmtp_From = "admin@mail.example";
    public static String siiSmtp_Subject = "e-mail from BelraDex";

    /**
     * Sets the shared static fields, so the last instance built decides where every later SendMail
     * goes.
     */
    public siiSmtp(String server, String to, String from)
    {
      siiSmtp_Server = server;
      siiSmtp_To = to;
      siiSmtp_From = from;
    }

    /**
     * Opens a new connection per call and closes it again. Returns 0 on success, -1 at the first
     * failing step. The subject is kept in the static field.
     */
    public static int SendMail(String Subject, String message)
    {
      PrintStream msg = null;
      StringTokenizer token = null;
      SmtpClient siiSmtpClient = null;
      siiSmtp_Subject = Subject;
      try
      {
        siiSmtpClient = new SmtpClient(siiSmtp_Server);
      }
      catch (IOException ie)
      {
        System.out.println("Unable to establish connection to SMTP server");
        return -1;
      }

      try
      {
        siiSmtpClient.from(siiSmtp_From);
      }
      catch (IOException ie)
      {
        System.out.println("Unable to send 'FROM' information to SMTP server");
        try { siiSmtpClient.closeServer(); } catch (IOException e) { }
        return -1;
      }

      try
      {
        siiSmtpClient.to(siiSmtp_To);
      }
      catch (IOException ie)
      {
        System.out.println("Unable to send 'TO' information to SMTP server");
        try { siiSmtpClient.closeServer(); } catch (IOException e) { }
        return -1;
      }

      try
      {
        msg = siiSmtpClient.startMessage();
        msg.println("To: " + siiSmtp_To);
        msg.println("From: " + siiSmtp_From);
        msg.println("Subject: " + siiSmtp_Subject);
        // println of a newline writes two line breaks, leaving a blank line between the headers
        // and the body.
        msg.println("\n");

        // The tokenizer skips empty tokens, so consecutive newlines collapse and blank lines in
        // the message are not sent.
        token = new StringTokenizer(message, "\n");
        try
        {
          while (token.hasMoreTokens())
          {
            String next = token.nextToken();
            msg.println(next);
          }
        }
        catch (NoSuchElementException e)
        {
        }
        // Ends the body with a line holding only a dot, surrounded by line breaks.
        msg.println("\n.\n");
      }
      catch (IOException ie)
      {
        System.out.println("Unable to send 'MESSAGE BODY' information to SMTP server");
        try { siiSmtpClient.closeServer(); } catch (IOException e) { }
        return -1;
      }
      try
      {
        siiSmtpClient.closeServer();
      }
      catch (IOException ie)
      {
        System.out.println("Unable to close connection with SMTP server");
        return -1;
      }

      return 0;
    }
  }
