/*
 * Builds a user list screen: a colored title bar with a search toggle, an optional description,
 * and a RecyclerView fed by FriendListAdapter. createView casts this to UserListFragment, so only
 * that subclass can use it. It fills the header from the arguments Bundle and then calls initList,
 * which reads the relation type, creates the adapter and hands the list view, host activity and
 * adapter to a ListController. Item clicks are routed to the controller's toggleSelection.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ccgram.R;

import app.purchase.AppHelper;
import app.statistics.ui.FriendListAdapter;
import app.sync.ListController;
import app.ui.listeners.AdActivity;

public abstract class BaseUserListFragment extends BaseAdFragment {

  public int                  relationType;
  public ListController       controller;
  public Activity             activity;
  public FriendListAdapter    adapter;
  public RecyclerView         recyclerView;
  public View      rootView;

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The header views are owned by the concrete user list fragment
    UserListFragment userList = (UserListFragment) this;

    // rootView must be assigned before initList runs, because initList finds the RecyclerView
    // through it.
    rootView = inflater.inflate(R.layout.friend_list_layout, container, false);
    Bundle args = userList.getArguments();

    String    title    = args.getString("KEY_TITLE");
    Context   context  = userList.getActivity();
    int       color    = AppHelper.getPrimaryColor(context);

    RelativeLayout titleParent           = rootView.findViewById(R.id.rlTitle);
    titleParent.setBackgroundColor(color);

    TextView titleView = rootView.findViewById(R.id.tvUserListTitle);
    titleView.setText(title);

    // The search field starts hidden. ToggleClickListener swaps it with the title, and
    // SearchTextWatcher reloads the adapter on each edit.
    userList.searchField = rootView.findViewById(R.id.etSearch);
    userList.searchField.setVisibility(View.GONE);
    userList.searchField.addTextChangedListener(new SearchTextWatcher(userList));

    ImageButton clickSearch = rootView.findViewById(R.id.ivSearch);
    clickSearch.setBackgroundColor(color);
    clickSearch.setOnClickListener(new ToggleClickListener(userList, titleView));

    TextView description = rootView.findViewById(R.id.tvUserListDescription);

    // When the flag is set, the description text comes from the string resource id stored under
    // the companion key. Otherwise the view is hidden and that key is never read.
    if (args.getBoolean("KEY_USER_LIST_DESCRIPTION_VISIBLE")) {
      description.setBackgroundColor(color);
      description.setText(userList.getString(args.getInt("KEY_USER_LIST_DESCRIPTION_VISIBLE_STR_ID")));
    } else {
      description.setVisibility(View.GONE);
    }

    initList();

    return rootView;
  }

  private void initList() {

    activity                     = getActivity();
    Bundle args                  = getArguments();
    // Missing keys read as 0 and false through the Bundle defaults. For example, arguments with
    // only a relation type leave removeFromUserList false.
    relationType                 = args.getInt("KEY_USER_RELATION_TYPE");
    boolean removeFromUserList   = args.getBoolean("KEY_REMOVE_FROM_USER_LIST");

    recyclerView = rootView.findViewById(R.id.rvUserList);
    adapter      = new FriendListAdapter(this, false, relationType);

    recyclerView.setAdapter(adapter);
    // The decoration overrides onDraw with an empty body, so no divider is ever drawn.
    recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL) {

      @Override
      public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // no decorations
      }
    });

    // The host activity must be an AdActivity, or this cast throws ClassCastException.
    controller = new ListController(R.id.rvUserList,
                                    (AdActivity)getActivity(),
                                    rootView, removeFromUserList,
                                    adapter);
  }

  @Override
  public void onItemClicked(View view, int position) {
    controller.toggleSelection(view);
  }
}
