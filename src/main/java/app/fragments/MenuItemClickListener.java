/*
 * Menu item listener that handles nothing. It returns false for every item, so the click is never
 * consumed here.
 */
package app.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return false;
  }
}
