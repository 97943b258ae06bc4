/*
 * Concrete user list with banner ads on. The base class fills searchField.
 */
package app.fragments;

import android.widget.EditText;

public class UserListFragment extends BaseUserListFragment {
  public EditText      searchField;

  @Override
  public boolean showAds() {
    return true;
  }

}
