package belradex;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.Timer;

/**
 * Starts the program: the main window, the splash window over it, and the two timer handlers.
 */
public class MainApp
{
  /**
   * Help broker of the program's help set. It is made when MainWindow first reads it, while the
   * window builds its Help actions.
   */
  static HelpBroker mainHB;

  static
  {
    ClassLoader loader = MainApp.class.getClassLoader();
    try
    {
      mainHB = new HelpSet(loader, HelpSet.findHelpSet(loader, "help/BelraDex.hs")).createHelpBroker();
    }
    catch (HelpSetException e)
    {
      System.out.println("Unable to open help set: help/BelraDex.hs");
    }
  }

  public static void main(String[] args)
  {
    MainWindow frame = new MainWindow();
    frame.setVisible(true);
    new siiSplashWindow(siiPropertiesResources.getString("toolImagePath") + "splash.gif", frame, 3000);

    // event poll
    new Timer(2000, new EventsPollListener(frame)).start();
    // redraw of the set shown, while changePanels runs siiTimer2
    frame.siiTimer2.addActionListener(new SetRedrawListener(frame));
  }
}
