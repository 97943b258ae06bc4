/*
 * Shows the bundled privacy policy page from the app assets in the settings web view, and hides
 * the delete-database and privacy-policy views in its place.
 */
package app.fragments;

import android.view.View;

public class PrivacyPolicyClickListener implements View.OnClickListener {
  public final SettingsFragment settings;

  public PrivacyPolicyClickListener(SettingsFragment settings) {
    this.settings = settings;
  }

  @Override
  public void onClick(View view) {

    settings.privacyWebView.setVisibility(View.VISIBLE);
    settings.privacyWebView.loadUrl("file:///android_asset/privacy_policy.htm");

    settings.deleteDatabaseView.setVisibility(View.GONE);
    settings.privacyPolicyView.setVisibility(View.GONE);
  }
}
