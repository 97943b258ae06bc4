/*
 * Reruns the user list search on each text change. The new text becomes the adapter's query, the
 * cursor is reset, items are reloaded by loadPage with both arguments -1, and the list is redrawn.
 */
package app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import app.statistics.ui.FriendListAdapter;

public class SearchTextWatcher implements TextWatcher {

  public final UserListFragment fragment;

  public SearchTextWatcher(UserListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

    FriendListAdapter adapter = fragment.adapter;

    adapter.searchQuery = s.toString();
    adapter.resetCursor();
    adapter.items = adapter.loadPage(-1, -1);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
