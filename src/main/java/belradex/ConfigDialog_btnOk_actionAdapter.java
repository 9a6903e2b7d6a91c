/*
 * Forwards the OK button's action event to the OK handler of the ConfigWindow it was built with.
 */
package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigDialog_btnOk_actionAdapter
    implements ActionListener {
  ConfigWindow adaptee;

  ConfigDialog_btnOk_actionAdapter(ConfigWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.panelConfig_OK_actionPerformed(e);
  }
}
