package app.ui.listeners;

import android.view.View;

import app.login.LoginFlow;

import com.facebook.ccgram.activity.MainActivity;

/**
 * Ends adding an account from the drawer: the new account is already current, so MainActivity
 * restarts on it; a failure shows in the progress dialog.
 */
public class AddUserCallback implements LoginFlow.LoginCallback {
    public final MainActivity activity;
    public final LoginFlow loginFlow;

    public AddUserCallback(MainActivity activity, LoginFlow loginFlow) {
        this.activity = activity;
        this.loginFlow = loginFlow;
    }

    @Override
    public void onSuccess() {
        // LoginFlow has already made the new account current, so the restart opens on it.
        activity.restartActivity();
    }

    @Override
    public void onFailure(String message) {
        // The progress dialog stays open, and its spinner gives way to the message.
        loginFlow.progressDialog.hideProgress();
        loginFlow.progressDialog.errorText.setVisibility(View.VISIBLE);
        loginFlow.progressDialog.errorText.setText(message);
    }

    @Override
    public void onLoginCancelled() {
    }
}
