package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the toolbar's About button to MainWindow.
 */
class MainWindow_toolbarAbout_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_toolbarAbout_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.toolbarAbout_actionPerformed(e);
  }
}
