/*
 * Receives mail for the tests. The constructor binds port 25 and starts this object as a daemon
 * thread, and run serves one connection at a time, answering each command. Every line received is
 * recorded, and the whole conversation is queued once the client sends QUIT or closes. next takes
 * the queued conversations in arrival order.
 */
package belradex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** An SMTP server on port 25 of this machine that keeps each mail it takes: commands and data. */
class SmtpListener extends Thread
{
  private final ServerSocket server;
  private final BlockingQueue<String> mails = new LinkedBlockingQueue<>();

  SmtpListener() throws IOException
  {
    // On Unix-like systems, binding a port below 1024 needs root. If the port is taken, an
    // IOException reaches the caller.
    server = new ServerSocket(25);
    // As a daemon, the blocked accept does not keep the JVM running after the tests.
    setDaemon(true);
    start();
  }

  public void run()
  {
    while (true)
    {
      try (Socket s = server.accept())
      {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
        PrintWriter out = new PrintWriter(s.getOutputStream(), true);
        StringBuilder mail = new StringBuilder();
        boolean data = false;
        // The client waits for this greeting before its first command.
        out.print("220 test\r\n");
        out.flush();
        for (String line; (line = in.readLine()) != null; )
        {
          mail.append(line).append('\n');
          // After DATA, every line is kept as message text until a line holding only "." ends it;
          // that line is answered with 250.
          if (data)
          {
            data = !line.equals(".");
            if (!data)
              out.print("250 ok\r\n");
          }
          else if (line.equalsIgnoreCase("DATA"))
          {
            data = true;
            out.print("354 go on\r\n");
          }
          else if (line.equalsIgnoreCase("QUIT"))
          {
            out.print("221 bye\r\n");
            out.flush();
            break;
          }
          else
            out.print("250 ok\r\n");
          out.flush();
        }
        // Reached on QUIT or when the client closes its side, so a conversation without QUIT is
        // queued as well.
        mails.add(mail.toString());
      }
      catch (IOException e)
      {
        // An IOException, such as accept failing, ends the thread, and no later mail is taken.
        return;
      }
    }
  }

  /** The next mail, or null when none came within that many seconds. */
  String next(int seconds) throws InterruptedException
  {
    return mails.poll(seconds, TimeUnit.SECONDS);
  }
}
