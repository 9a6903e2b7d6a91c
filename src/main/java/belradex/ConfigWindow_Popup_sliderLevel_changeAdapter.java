/*
 * Relays each change event from the popup level slider to the ConfigWindow's slider handler,
 * unchanged and without filtering.
 */
package belradex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ConfigWindow_Popup_sliderLevel_changeAdapter
    implements ChangeListener {
  ConfigWindow adaptee;

  ConfigWindow_Popup_sliderLevel_changeAdapter(ConfigWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.Popup_sliderLevel_stateChanged(e);
  }
}
