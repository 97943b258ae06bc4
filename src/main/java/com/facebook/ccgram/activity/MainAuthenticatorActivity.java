/*
 * Serves as a launch screen that sends a user with a usable account to MainActivity or shows an
 * animated sign-in page. onCreate sets remote-config defaults from XML, starts an asynchronous
 * fetch, creates notification channels, subscribes to messaging topics and initializes ads. It
 * then settles the current account from the stored user ID and the analyzer database. With none
 * left it styles the login views and wires the sign-in button. Sign-in runs through a LoginFlow
 * whose callbacks reach onSuccess and onFailure. MainActivity is always started for a result, so
 * cancelling it also finishes this activity.
 */
package com.facebook.ccgram.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.a.b.ConfigFetchCompleteListener;
import b.b.a.b.SignInClickListener;
import b.b.a.n.GradientAnimator;
import b.b.a.n.ProgressDialog;
import b.c.b.q.l.ConfigContainer;
import b.c.b.q.l.ConfigFetchHandler;

import app.analytics.db.AnalyzerDatabase;
import app.login.LoginFlow;
import app.model.UserProfile;
import app.purchase.AccountStore;
import app.purchase.AppHelper;

import com.facebook.ccgram.R;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class MainAuthenticatorActivity extends AppCompatActivity implements LoginFlow.LoginCallback {
    /**
     * Marks the result of MainActivity so onActivityResult can tell it apart.
     */
    private static final int REQ_CODE_MAIN_ACTIVITY = 78;

    public Button loginButton;
    /**
     * Stays null until startLoginFlow runs; onDestroy checks for null before using it.
     */
    public LoginFlow loginFlow;
    public AccountStore accountStore;
    public RelativeLayout homeLayout;
    /**
     * Only set on the login-screen path, so it is null when the user goes straight to
     * MainActivity.
     */
    public GradientAnimator gradientAnimator;

    /**
     * Static entry point that lets code holding the activity start sign-in.
     */
    public static void launchLoginFlow(MainAuthenticatorActivity activity) {
        activity.startLoginFlow();
    }

    public final void startLoginFlow(){
        // Each call builds a new flow and replaces any earlier one, so onDestroy and onFailure
        // reach only the latest.
        loginFlow = new LoginFlow(this);
        loginFlow.callback = this;
        loginFlow.start();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if(requestCode == REQ_CODE_MAIN_ACTIVITY){
            // Back from MainActivity with RESULT_CANCELED, this screen closes as well, so the user
            // is not left on the login page; other results keep it open.
            if(resultCode == RESULT_CANCELED){
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.c.b.FirebaseApp.initializeApp(this);
        b.c.b.q.FirebaseRemoteConfig remoteConfig = b.c.b.q.FirebaseRemoteConfig.getInstance();
        // Defaults are set before the fetch starts so that a config value can be read before the
        // fetch finishes.
        setDefaults(remoteConfig);

        ConfigFetchHandler fetchHandler = b.c.b.q.FirebaseRemoteConfig.getInstance().fetchHandler;
        // When the stored flag is_developer_mode_enabled is true the expiration is 0, otherwise
        // 1800, so developer builds do not reuse a cached result.
        long cacheExpiration = fetchHandler.h.a.getBoolean("is_developer_mode_enabled", false) ? 0L : 1800L;
        // Waits for the cached configs, then runs the fetch with that expiration and drops its
        // result. The completion listener is tied to this activity, so the Tasks API removes it
        // when the activity stops.
        fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, task -> ConfigFetchHandler.fetch(fetchHandler, cacheExpiration, task))
                .onSuccessTask(b.c.b.q.FetchContinuations.IGNORE_RESULT)
                .addOnCompleteListener(this, new ConfigFetchCompleteListener(this));
        // Both channels are created on every launch; recreating a channel with an existing ID only
        // updates its name and description.
        createNotificationChannel("ue", R.string.userEngagementChannelName, R.string.userEngagementChannelDescription);
        createNotificationChannel("remote_notification", R.string.remoteNotificationName, R.string.remoteNotificationDescription);

        String locale = Locale.getDefault().getLanguage();

        // Only the language code "tr" picks the Turkish announcement topic; every other language
        // gets the English one.
        if(locale.equals("tr")){
            FirebaseMessaging.getInstance().subscribeToTopic( "announcement_tr");
        }
        else{
            FirebaseMessaging.getInstance().subscribeToTopic( "announcement_en");
        }

        FirebaseMessaging.getInstance().subscribeToTopic("topic_facebook_user_eng");

        AppHelper.loadConfig(this);
        accountStore = AccountStore.getInstance(this);

        // Must run before any findViewById below, or those lookups would return null.
        setContentView(R.layout.activity_main_authenticator);

        MobileAds.initialize(this,
                b.c.b.q.FirebaseRemoteConfig.getInstance().getString("ad_id"));

        AnalyzerDatabase analyzerDatabase = AnalyzerDatabase.getInstance(this);
        List<UserProfile> loggedInAccounts = analyzerDatabase.getLoggedInAccounts();
        String current = accountStore.getCurrentUserId();
        UserProfile user = analyzerDatabase.getUser(current);

        // Fall back to the first logged-in account when there is no usable current account
        if(current == null || (user == null || user.credentials != null && user.credentials.accessToken == null)){
            if(loggedInAccounts.size() > 0)
                accountStore.setCurrentUserId(loggedInAccounts.get(0).credentials.userId);
            else
                accountStore.setCurrentUserId(null);
        }

        // Re-read after the fallback may have changed it; null means no usable account, so the
        // login screen is shown.
        final String currentUserId = accountStore.getCurrentUserId();
        if(currentUserId == null){

            this.loginButton = findViewById(R.id.btnMainLogin);
            Typeface tfDancing = Typeface.createFromAsset(getAssets(), "Dancing_Script.ttf");
            Typeface tfDroid = Typeface.createFromAsset(getAssets(), "DroidSansMono.ttf");

            TextView tvInstagram = findViewById(R.id.tvInstagram);
            TextView tvAnalyzer = findViewById(R.id.tvAnalyzer);
            TextView tvHello = findViewById(R.id.tvHello);

            tvInstagram.setTypeface(tfDancing);
            tvAnalyzer.setTypeface(tfDancing);
            tvHello.setTypeface(tfDroid);

            homeLayout = findViewById(R.id.rlHomeAuthentcation);

            // setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(Color.BLACK);
            }

            gradientAnimator = new GradientAnimator(homeLayout, new int[] {
                    R.drawable.gradient1,
                    R.drawable.gradient2,
                    R.drawable.gradient3,
                    R.drawable.gradient4
            });
            gradientAnimator.start(0, 1,gradientAnimator.randomDuration(4000, 5000));

            // The button may be missing from the layout; without it the screen simply has no
            // sign-in action.
            if(loginButton != null) {
                loginButton.setOnClickListener(new SignInClickListener(this));
            }

            AppHelper.showVersionInfo(this);
        }else{
            openMainActivity();
        }
    }

    /**
     * Reads R.xml.config_defaults, which holds entry elements with key and value children, into a
     * map. For example, a key "k" followed by a value "v" inside an entry yields k→v when the
     * entry closes. An entry missing either part is logged and skipped.
     */
    private static void setDefaults(b.c.b.q.FirebaseRemoteConfig remoteConfig) {
        Map<String, String> remoteConfigDefaults = new HashMap<>();
        XmlResourceParser xml = null;

        try {
            Resources resources = remoteConfig.a.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                xml = resources.getXml(R.xml.config_defaults);

                String currentTag = null;
                String currentKey = null;
                String currentValue = null;

                // Event type 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG and 4 TEXT in
                // XmlPullParser.
                for(int currentEventType = xml.getEventType(); currentEventType != 1; currentEventType = xml.next()) {
                    if (currentEventType == 2) {
                        currentTag = xml.getName();
                    } else if (currentEventType == 3) {
                        if (xml.getName().equals("entry")) {
                            if (currentKey != null && currentValue != null) {
                                remoteConfigDefaults.put(currentKey, currentValue);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }

                            // Reset per entry so a key from one entry cannot pair with a value
                            // from the next.
                            currentKey = null;
                            currentValue = null;
                        }
                        // Clearing the tag on every end tag means text after a closing tag is
                        // ignored, not taken as a key or value.
                        currentTag = null;
                    } else if (currentEventType == 4 && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                currentKey = xml.getText();
                                break;
                            case "value":
                                currentValue = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Entries read before the error remain in the map and are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        } finally {
            // The parser is closed on success and after a parse error alike.
            if (xml != null) {
                xml.close();
            }
        }

        // A JSONException from packing the map is logged, not thrown, so startup goes on.
        try {
            ConfigContainer.Builder builder = ConfigContainer.newBuilder();
            builder.a(remoteConfigDefaults);
            remoteConfig.f.b(builder.a());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
        }
    }

    public final void createNotificationChannel(final String channelId, final int channelName, final int channelDescription) {
        // Notification channels exist only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelNameS = getString(channelName);
            String channelDescriptionS = getString(channelDescription);
            final NotificationChannel channel;
            channel = new NotificationChannel(channelId, channelNameS, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelDescriptionS);
            NotificationManager notificationManager;
            notificationManager = getSystemService(NotificationManager.class);
            if(notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(loginFlow != null) {
            loginFlow.progressDialog.hideProgress();
        }
        if (gradientAnimator != null)
            gradientAnimator.handler.removeCallbacksAndMessages(null);

        if(loginFlow != null) {
            final ProgressDialog progressDialog = loginFlow.progressDialog;
            progressDialog.hideProgress();
            progressDialog.dismiss();
        }

    }

    @Override
    public void onFailure(final String message) {
        // Assumes a login flow is running; it is only started by startLoginFlow.
        loginFlow.progressDialog.hideProgress();
        // The error is shown inside the flow's progress dialog once its spinner is hidden.
        loginFlow.progressDialog.errorText.setVisibility(View.VISIBLE);
        loginFlow.progressDialog.errorText.setText(message);
    }

    @Override
    public void onLoginCancelled() {

    }

    @Override
    public void onSuccess() {
        Intent intent;
        intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity instance already in the task and removes
        // the activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(intent,REQ_CODE_MAIN_ACTIVITY);

    }

    /**
     * Same launch as onSuccess, used when a stored account skips sign-in.
     */
    public final void openMainActivity() {
        Intent intent;
        intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(intent,REQ_CODE_MAIN_ACTIVITY);
    }
}
