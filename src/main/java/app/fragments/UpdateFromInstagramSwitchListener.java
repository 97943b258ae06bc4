/*
 * Tints the always-update switch to its new state and stores 1 or 0 for the current user under
 * UPDATE_FROM_INSTAGRAM_ON_START in the settings fragment's database.
 */
package app.fragments;

import android.widget.CompoundButton;

public class UpdateFromInstagramSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsFragment settings;

  public UpdateFromInstagramSwitchListener(SettingsFragment settings) {
    this.settings = settings;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    settings.tintSwitch(settings.alwaysUpdateSwitch, isChecked);

    int updateFromInstagram     = (isChecked) ? 1 : 0;

    settings.database.setApplicationField(settings.userId,
                                          updateFromInstagram,
                                          "UPDATE_FROM_INSTAGRAM_ON_START");
  }
}
