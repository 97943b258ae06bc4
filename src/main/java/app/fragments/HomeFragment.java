/*
 * Home screen fragment. createView inflates the cards, reads from the arguments whether to
 * refresh, looks up the current user in AnalyzerDatabase and starts loading stats. It then wires
 * one click listener to all five cards and tints them. A card click either opens a user list for a
 * relation type or pushes the media or engagement fragment, in every case through showFragment,
 * which replaces the container and adds a back stack entry. The banner is loaded after a two
 * second timer instead of during view creation.
 */
package app.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;

import app.analytics.db.AnalyzerDatabase;
import app.model.UserProfile;
import app.purchase.AccountStore;
import app.purchase.AppHelper;
import app.sync.FullSyncTask;

/**
 * Home screen showing the friends and statistics cards.
 */
public class HomeFragment extends BaseAdFragment {

  public TextView        newFriendsTitle,
                         newFriendsCount,
                         lostFriendsTitle,
                         lostFriendsCount,
                         allFriendsTitle;

  public CardView        newFriendsCard,
                         lostFriendsCard,
                         allFriendsCard,
                         photoAnalysisCard,
                         userEngagementsCard;

  public AnalyzerDatabase cache;
  public FullSyncTask     statsLoader;

  public boolean         updateFromInstagram;
  public String          userId;

  /**
   * Relation types passed on are 0 for new, 1 for lost and 2 for all friends. The count view is
   * looked up inside the clicked card, and ids not listed in the switch do nothing.
   */
  public class HomeCardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

      switch (v.getId()) {

        case R.id.cvHomeNewFriends:
          openRelationList(v, R.id.tvHomeNewFriendsTotal, getString(R.string.newFriends), 0);
          break;

        case R.id.cvHomeLostFriends:
          openRelationList(v, R.id.tvHomeLostFriendsTotal, getString(R.string.lostFriends), 1);
          break;

        case R.id.cvHomeAllFriends:
          openRelationList(v, R.id.tvHomeAllFriends, getString(R.string.allFriends), 2);
          break;

        case R.id.cvHomePhotoAnalysis:
          showMediaFragment();
          break;

        case R.id.cvHomeUserEngagements:
          showEngagementFragment();
          break;
      }
    }
  }

  /**
   * All five cards get the same primary color from AppHelper. This must run after bindViews, or
   * the card fields are still null.
   */
  public void applyThemeColor() {
    Context context = getActivity();
    int     color   = AppHelper.getPrimaryColor(context);

    newFriendsCard.setCardBackgroundColor(color);
    lostFriendsCard.setCardBackgroundColor(color);
    allFriendsCard.setCardBackgroundColor(color);
    photoAnalysisCard.setCardBackgroundColor(color);
    userEngagementsCard.setCardBackgroundColor(color);
  }

  public final void showMediaFragment() {
    Fragment mediaStatsFragment = new MediaStatsFragment();
    showFragment(mediaStatsFragment, "MEDIA_FRAGMENT");
  }

  public final void showEngagementFragment() {
    Fragment userEngagementsFragment = new UserEngagementFragment();
    showFragment(userEngagementsFragment, "USER_ENGAGEMENT_FRAGMENT");
  }

  public final void bindViews(View view) {
    newFriendsCard = view.findViewById(R.id.cvHomeNewFriends);
    lostFriendsCard = view.findViewById(R.id.cvHomeLostFriends);
    allFriendsCard = view.findViewById(R.id.cvHomeAllFriends);
    photoAnalysisCard = view.findViewById(R.id.cvHomePhotoAnalysis);
    userEngagementsCard = view.findViewById(R.id.cvHomeUserEngagements);

    newFriendsTitle = view.findViewById(R.id.tvHomeNewFriends);
    newFriendsCount = view.findViewById(R.id.tvHomeNewFriendsTotal);

    lostFriendsTitle = view.findViewById(R.id.tvHomeLostFriends);
    lostFriendsCount = view.findViewById(R.id.tvHomeLostFriendsTotal);

    allFriendsTitle = view.findViewById(R.id.tvHomeAllFriends);
  }

  @Override
  public boolean showAds() {
    return true;
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.home_fragment, container, false);

    // Any exception during setup is printed and swallowed, so the root view is still returned,
    // possibly with cards unbound, untinted or without listeners.
    try {
      Context context               = rootView.getContext();
      cache                         = AnalyzerDatabase.getInstance(context);
      Bundle bundleSource           = this.getArguments();
      // A value of 1 forces a refresh. A missing key reads as 0, which means no refresh.
      int values                    = bundleSource.getInt("UPDATE_DATA_FROM_INSTAGRAM");
      updateFromInstagram           = (values == 1);
      bindViews(rootView);
      AccountStore store            = AccountStore.getInstance(getActivity());
      userId                        = store.getCurrentUserId();
      UserProfile  owner            = cache.getUser(userId);

      updateStats(updateFromInstagram, owner);

      HomeCardClickListener clickListener = new HomeCardClickListener();
      newFriendsCard.setOnClickListener(clickListener);
      lostFriendsCard.setOnClickListener(clickListener);
      allFriendsCard.setOnClickListener(clickListener);
      photoAnalysisCard.setOnClickListener(clickListener);
      userEngagementsCard.setOnClickListener(clickListener);

      applyThemeColor();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return rootView;
  }

  /**
   * With forceUpdate, a FullSyncTask is started for the owner with this fragment attached.
   * Otherwise a message with what 0, arg1 50 and arg2 42 goes to the host's handler, so the host
   * must be a MainActivity.
   */
  public void updateStats(boolean forceUpdate, UserProfile owner) {

    if (forceUpdate) {
      statsLoader       = new FullSyncTask (owner, this, forceUpdate);
      statsLoader.start();
    } else {
      MainActivity       mainActivity  = (MainActivity)getActivity();
      Handler            progressUi    = mainActivity.getHandler();
      Message            message       = progressUi.obtainMessage(0,
                                                                  50,
                                                                  42);
      progressUi.sendMessage(message);
    }
  }

  public final void openRelationList(
      View      view,
      int       textViewId,
      String    title,
      int       relationType
  ) {
    // The count text is parsed as an integer. Empty or null text returns early, and non-numeric
    // text makes parseInt throw NumberFormatException.
    TextView     textView        =  view.findViewById(textViewId);
    CharSequence textValues      = textView.getText();

    if ( (textValues == null) || textValues.toString().isEmpty() ) {
      return;
    }

    int      count              = Integer.parseInt(String.valueOf(textValues));

    // A count of 0 opens nothing, while text "3" opens a UserListFragment with the relation type
    // and title. The description and remove keys are not set, so the list reads them as false and
    // hides its description.
    if (count > 0) {
      Fragment listFragment     = new UserListFragment();
      Bundle   bundle           = new Bundle();
      bundle.putInt("KEY_USER_RELATION_TYPE", relationType);
      bundle.putString("KEY_TITLE", title);
      listFragment.setArguments(bundle);
      showFragment(listFragment, "USER_RELATION_FRAGMENT");
    }
  }

  public final void showFragment(Fragment fragment, String key) {
    FragmentManager    fragmentManager    = getFragmentManager();
    FragmentTransaction trans             = fragmentManager.beginTransaction();
    int enter                             = android.R.animator.fade_in;
    int exit                              = android.R.animator.fade_out;
    // Fades apply only to enter and exit. The pop animations are 0, so going back through the back
    // stack is not animated.
    trans.setCustomAnimations(enter,
                              exit,
                              0,
                              0);

    // Replaces whatever is in the container with id fragment. The same key tags both the fragment
    // and its back stack entry.
    trans.replace(R.id.fragment, fragment, key);
    trans.addToBackStack(key);
    trans.commit();
  }

  @Override
  public void loadAd(View rootView) {

    // The 2000 ms timer ticks every 50 ms, does nothing on each tick, and calls the base loadAd
    // when it finishes, so the banner appears about two seconds after the view.
    CountDownTimer timer = new CountDownTimer(2000, 50) {
      @Override
      public void onTick(long millisUntilFinished) {

      }

      @Override
      public void onFinish() {
        HomeFragment.super.loadAd(rootView);
      }
    };

    timer.start();
  }
}
