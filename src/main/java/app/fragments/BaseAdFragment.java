/*
 * Base for fragments whose content is built by a subclass and may get a bottom banner ad.
 * onCreateView stores the host activity, asks createView for the root view, then passes it to
 * loadAd, so createView always runs before any ad code. loadAd adds a banner only when neither
 * stored parameter P5 nor P10 exists and the subclass's showAds returns true. The AdView is kept
 * in adView so that hideAds and onDestroyView can reach it. onDetach clears a framework fragment
 * manager field by reflection.
 */
package app.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import app.analytics.db.AnalyzerDatabase;
import common.config.RemoteConfig;

public abstract class BaseAdFragment extends Fragment {

  public AdView        adView;
  public Activity      hostActivity;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // hostActivity must be set before createView and loadAd, because loadAd builds the AdView with
    // it.
    hostActivity        = getActivity();
    View rootView       = createView(inflater, container, savedInstanceState);

    loadAd(rootView);

    return rootView;
  }

  public abstract View createView(LayoutInflater inflater,
                                  ViewGroup container,
                                  Bundle savedInstanceState);

  public void onItemClicked(View view, int position) {

  }

  @Override
  public void onDetach() {
    super.onDetach();

    Field childFragmentManager = null;

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        // The field name depends on the platform level: from JELLY_BEAN_MR1 the child manager
        // field is cleared, and before that the plain manager field is cleared. A missing or
        // inaccessible field is rethrown unchecked, so detaching crashes if the framework field is
        // absent.
        childFragmentManager    = Fragment.class.getDeclaredField("mChildFragmentManager");
      } else {
        childFragmentManager    = Fragment.class.getDeclaredField("mFragmentManager");
      }

      childFragmentManager.setAccessible(true);
      childFragmentManager.set(this, null);

    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void onDestroyView() {
    // The banner goes with the view that holds it; the next view loads a new one.
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroyView();
  }

  public abstract boolean showAds();

  public void loadAd(View rootView) {

    AnalyzerDatabase db         = AnalyzerDatabase.getInstance(getActivity());
    String           p5         = db.getParameter("P5");
    String           p10        = db.getParameter("P10");

    // A stored value for either parameter suppresses the banner, as does showAds returning false;
    // adView then stays as it was.
    if ( (p5 == null) && (p10 == null) && showAds() ) {
      adView                    = new AdView(hostActivity);
      adView.setAdSize(AdSize.BANNER);

      RemoteConfig config     = RemoteConfig.getInstance();
      adView.setAdUnitId(config.getValue("general_ban_id"));

      ((ViewGroup) rootView).addView(adView);

      // Put the banner in the suitable place
      ViewGroup.LayoutParams layout         = adView.getLayoutParams();

      // The rules apply only when rootView is a RelativeLayout, since addView gave the banner that
      // parent's default params. In any other parent the banner keeps its default placement.
      if (layout instanceof RelativeLayout.LayoutParams) {
        RelativeLayout.LayoutParams params    = (RelativeLayout.LayoutParams)layout;

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        adView.setLayoutParams(layout);
      }

      if (adView != null) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
      }
    }
  }

  public void hideAds() {
    if (adView != null) {
      adView.setVisibility(View.GONE);
    }
  }
}
