package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the toolbar's E-mail button to MainWindow.
 */
class MainWindow_toolbarEmail_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_toolbarEmail_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.toolbarEmail_actionPerformed(e);
  }
}
