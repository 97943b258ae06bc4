/*
 * Builds the settings screen: it inflates the layout, colors the title and switches, and wires
 * click and check-change listeners (separate classes, each given this fragment) to the delete-data
 * text, the privacy-policy text and two switches. Each switch starts from a per-user flag read
 * from AnalyzerDatabase. createView stores the current user id in userId and the switch color in
 * accentColor, and tintSwitch and deleteUserData read those fields, so they rely on createView
 * having run. deleteUserData empties the user's list, history, media and statistics tables and
 * then finishes the host activity.
 */
package app.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import app.analytics.db.AnalyzerDatabase;
import app.purchase.AccountStore;
import app.purchase.AppHelper;
import app.util.StringUtil;

import com.facebook.ccgram.R;

public class SettingsFragment extends BaseAdFragment {

    public TextView deleteDatabaseView;

    public TextView privacyPolicyView;

    public WebView privacyWebView;

    public Switch alwaysUpdateSwitch;

    public Switch engagementSwitch;

    public AnalyzerDatabase database;

    /**
     * Color for checked switches, taken from AccountStore; a stored value of 0 means unset and is
     * replaced by R.color.primary_dark.
     */
    public int accentColor;

    /**
     * Current account id from AccountStore; it keys the flag lookups and is appended to per-user
     * table names in deleteUserData.
     */
    public String userId;

    @Override
    public boolean showAds() {
        return true;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View result = inflater.inflate(R.layout.settings_layout, container, false);

        database = AnalyzerDatabase.getInstance(getActivity());

        TextView settingsTitle = result.findViewById(R.id.tvSettingsTitle);
        settingsTitle.setBackgroundColor(AppHelper.getPrimaryColor(getActivity()));

        Activity context = getActivity();
        AccountStore store = AccountStore.getInstance(context);
        accentColor = store.getAccentColor();
        // Zero from the store counts as no saved accent color. The fallback applies only when
        // resources are available; otherwise accentColor stays 0.
        if (accentColor == 0) {
            if (context.getResources() != null) {
                accentColor = AppHelper.getColor(context, R.color.primary_dark);
            }
        }
        userId = AccountStore.getInstance(getActivity()).getCurrentUserId();
        deleteDatabaseView = result.findViewById(R.id.tvSettingsDeleteDatabase);
        privacyPolicyView = result.findViewById(R.id.tvSettingsPrivacyPolicy);
        alwaysUpdateSwitch = result.findViewById(R.id.swSettingsAlwaysUpdateFromInsValue);
        engagementSwitch = result.findViewById(R.id.swNotificationUserEngagement);
        privacyWebView = result.findViewById(R.id.wvPrivacyPolicy);

        deleteDatabaseView.setOnClickListener(new DeleteHistoryClickListener(this));
        privacyPolicyView.setOnClickListener(new PrivacyPolicyClickListener(this));

        //init settings
        boolean alwaysStartupSwitch = database.isFlagSet(userId, "UPDATE_FROM_INSTAGRAM_ON_START");
        alwaysUpdateSwitch.setChecked(alwaysStartupSwitch);
        tintSwitch(alwaysUpdateSwitch, alwaysStartupSwitch);
        // The listener is attached after setChecked, so setting the initial state from the
        // database does not fire it.
        alwaysUpdateSwitch.setOnCheckedChangeListener(new UpdateFromInstagramSwitchListener(this));

        boolean showEngagements = database.isFlagSet(userId, "SHOW_USER_ENGAGEMENTS_NOTIF");
        engagementSwitch.setChecked(showEngagements);
        tintSwitch(engagementSwitch, showEngagements);
        engagementSwitch.setOnCheckedChangeListener(new EngagementsSwitchListener(this));

        return result;
    }


    public final void tintSwitch(Switch switchButton, boolean isChecked) {
        // Checked state tints thumb and track with the accent color; unchecked gives a light grey
        // thumb (236,236,236) over a black track. With MULTIPLY, a white thumb pixel comes out as
        // exactly the filter color.
        int thumbColor = isChecked ? accentColor : Color.argb(255, 236, 236, 236);
        int trackColor = isChecked ? accentColor : Color.BLACK;
        // A null thumb or track drawable throws here; the exception is caught and logged, so that
        // switch stays untinted and createView continues.
        try {
            switchButton.getThumbDrawable().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY);
            switchButton.getTrackDrawable().setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and takes the fragment as a parameter; it reads fragment.userId, so the fragment's
     * createView must already have set it.
     */
    public static void deleteUserData(SettingsFragment fragment) {
        AnalyzerDatabase db = AnalyzerDatabase.getInstance(fragment.getActivity());
        String userId = fragment.userId;

        // Per-user tables carry the user id as a name suffix, as the direct execSQL calls below
        // show; execForUser is given the statement prefix, the id and the writable database.
        StringUtil.execForUser("DELETE FROM TBL_IN_USER_LISTS_", userId, db.writeDb);
        StringUtil.execForUser("DELETE FROM TBL_CUR_USER_LISTS_", userId, db.writeDb);
        StringUtil.execForUser("DELETE FROM TBL_TMP_USER_LISTS_", userId, db.writeDb);
        db.writeDb.execSQL("DELETE FROM ALL_USER_LISTS_" + userId);

        db.initApplicationRow(userId);

        // The shared USER_HISTORY and TOTALS_DIF tables are filtered by USER_ID with a bound
        // argument instead of being per-user tables.
        db.writeDb.execSQL("DELETE FROM USER_HISTORY WHERE USER_ID=?", new Object[]{userId});
        db.writeDb.execSQL("DELETE FROM TOTALS_DIF WHERE USER_ID=?", new Object[]{userId});

        StringUtil.execForUser("DELETE FROM CUR_MEDIA_LISTS_", userId, db.writeDb);
        StringUtil.execForUser("DELETE FROM TEMP_MEDIA_LISTS_", userId, db.writeDb);
        StringUtil.execForUser("DELETE FROM CUR_USER_STATISTICS_", userId, db.writeDb);
        db.writeDb.execSQL("DELETE FROM TMP_USER_STATISTICS_" + userId);

        // Reached only after every statement has returned; an exception from any delete skips
        // finishing the activity.
        fragment.getActivity().finish();
    }

}
