/*
 * Relays the log Browse button's action event to the matching handler of the ConfigWindow it
 * holds.
 */
package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigWindow_Log_browse_actionAdapter
    implements ActionListener {
  ConfigWindow adaptee;

  ConfigWindow_Log_browse_actionAdapter(ConfigWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Log_browse_actionPerformed(e);
  }
}
