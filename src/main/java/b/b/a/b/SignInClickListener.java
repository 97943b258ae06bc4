/*
 * Keeps the activity and, on each click, passes it to the static login-flow starter. The clicked
 * view is not used.
 */
package b.b.a.b;

import android.view.View;

import com.facebook.ccgram.activity.MainAuthenticatorActivity;

/**
 * The login button: starts the login flow.
 */
public class SignInClickListener implements View.OnClickListener {
    public final MainAuthenticatorActivity activity;

    public SignInClickListener(MainAuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainAuthenticatorActivity.launchLoginFlow(activity);
    }
}
