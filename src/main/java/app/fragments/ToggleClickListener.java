/*
 * Holds the title view and the list fragment whose searchField it flips. A visible title means
 * search is hidden, so each click swaps the two. A title that is GONE or INVISIBLE counts as
 * hidden, so search is hidden and the title is shown.
 */
package app.fragments;

import android.view.View;
import android.widget.TextView;

public class ToggleClickListener implements View.OnClickListener {

  public final TextView         titleView;
  public final UserListFragment fragment;

  public ToggleClickListener(UserListFragment fragment, TextView titleView) {
    this.fragment   = fragment;
    this.titleView  = titleView;
  }

  @Override
  public void onClick(View view) {
    // Toggle should change the visibility of search and title
    if (titleView.getVisibility() == View.VISIBLE) {
      titleView.setVisibility(View.GONE);
      fragment.searchField.setVisibility(View.VISIBLE);
    } else {
      titleView.setVisibility(View.VISIBLE);
      fragment.searchField.setVisibility(View.GONE);
    }
  }
}
