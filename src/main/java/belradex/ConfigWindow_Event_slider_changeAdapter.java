/*
 * Relays each change event from the event slider to the ConfigWindow's slider handler, unchanged
 * and without filtering.
 */
package belradex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ConfigWindow_Event_slider_changeAdapter
    implements ChangeListener {
  ConfigWindow adaptee;

  ConfigWindow_Event_slider_changeAdapter(ConfigWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.Event_slider_stateChanged(e);
  }
}
