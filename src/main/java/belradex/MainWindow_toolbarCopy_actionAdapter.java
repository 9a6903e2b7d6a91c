package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the toolbar's Copy button to MainWindow.
 */
class MainWindow_toolbarCopy_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_toolbarCopy_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.toolbarCopy_actionPerformed(e);
  }
}
