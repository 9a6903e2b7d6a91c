/*
 * Relays the log disable control's action event to the matching handler of the ConfigWindow it
 * holds.
 */
package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigWindow_Log_dis_actionAdapter
    implements ActionListener {
  ConfigWindow adaptee;

  ConfigWindow_Log_dis_actionAdapter(ConfigWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Log_dis_actionPerformed(e);
  }
}
