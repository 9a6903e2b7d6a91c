/*
 * Shows an image in an undecorated window owned by the given frame, centred on the screen. The
 * window closes on a mouse press or after waitTime milliseconds. A background thread sleeps for
 * the delay, then hides and disposes the window on the Swing event thread through invokeAndWait.
 * If a click closes it earlier, the timed close still runs on the already disposed window.
 */
package belradex;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

class siiSplashWindow extends JWindow
{
  private JFrame frame;

  public siiSplashWindow(String filename, JFrame f, int waitTime)
  {
    super(f);
    this.frame = f;

    ImageIcon image = new ImageIcon(filename);
    JLabel l = new JLabel(image);
    getContentPane().add(l, "Center");
    pack();

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension labelSize = l.getPreferredSize();

    // Two pixels larger than the image in each direction.
    setSize(new Dimension(labelSize.width + 2, labelSize.height + 2));

    // Centered on the screen wherever the frame is. Example: screen 1024x768, image 400x300 gives
    // 312,234.
    setLocation((screenSize.width - labelSize.width) / 2, (screenSize.height - labelSize.height) / 2);

    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        siiSplashWindow.this.setVisible(false);
        siiSplashWindow.this.dispose();
      }
    });
    // Copied into a local that the anonymous Runnable can capture.
    int pause = waitTime;
    Runnable closerRunner = new Runnable()
    {
      public void run()
      {
        siiSplashWindow.this.setVisible(false);
        siiSplashWindow.this.dispose();
      }
    };
    Runnable waitRunner = new Runnable()
    {
      public void run()
      {
        try {
          Thread.sleep(pause);
          // invokeAndWait runs the close on the event dispatch thread, where Swing components are
          // meant to be changed.
          SwingUtilities.invokeAndWait(closerRunner);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    // Shown before the timer thread starts, so the delay counts from when the window appears.
    setVisible(true);

    Thread splashThread = new Thread(waitRunner, "SplashThread");
    splashThread.start();
  }

  protected void finalize()
  {
  }
}
