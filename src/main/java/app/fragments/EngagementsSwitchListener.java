/*
 * Tints the engagements switch to its new state and stores 1 or 0 for the current user under
 * SHOW_USER_ENGAGEMENTS_NOTIF in the settings fragment's database.
 */
package app.fragments;

import android.widget.CompoundButton;

public class EngagementsSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsFragment settings;

  public EngagementsSwitchListener(SettingsFragment fragment) {
    settings  = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    settings.tintSwitch(settings.engagementSwitch, isChecked);

    int showUserEngagements = isChecked ? 1 : 0;

    settings.database.setApplicationField(settings.userId,
                                          showUserEngagements,
                                          "SHOW_USER_ENGAGEMENTS_NOTIF");
  }
}
