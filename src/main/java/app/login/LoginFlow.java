/*
 * Runs sign-in: a dialog collects email and password, and a background thread posts them to the
 * login endpoint. It then stores the returned profile and credentials and makes that account
 * current. The outcome reaches callback on the UI thread, so callback must be set before start().
 * On success the progress dialog is dismissed here; on failure it stays shown for the callback to
 * handle.
 */
package app.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.analytics.db.AnalyzerDatabase;
import app.api.requests.ApiRequest;
import app.error.ApiException;
import app.model.ApiCredentials;
import app.model.UserProfile;
import app.purchase.AccountStore;

import b.b.a.n.ProgressDialog;

import com.facebook.ccgram.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Asks for email and password, logs in at the API on a background thread, saves the account and
 * makes it current. Results reach {@code callback} on the UI thread.
 */
public class LoginFlow {

    public interface LoginCallback {
        void onSuccess();

        void onFailure(String message);

        void onLoginCancelled();
    }

    public final Activity activity;
    public LoginCallback callback;
    public final ProgressDialog progressDialog;

    public LoginFlow(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    /** The login screen asks just as the drawer's add-account entry does. */
    public void start() {
        showDialog();
    }

    public void showDialog() {
        final View view = activity.getLayoutInflater().inflate(R.layout.login_dialog, null);
        // Both the Cancel button and a back press cancel the dialog and so end in
        // onLoginCancelled.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.login)
                .setView(view)
                .setPositiveButton(R.string.login, null)
                .setNegativeButton(R.string.cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> callback.onLoginCancelled())
                .create();
        dialog.show();
        // Set after show() so that an empty field keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Only the email is trimmed; the password is sent exactly as typed.
            String email = ((EditText) view.findViewById(R.id.etLoginEmail)).getText().toString().trim();
            String password = ((EditText) view.findViewById(R.id.etLoginPassword)).getText().toString();
            if (email.isEmpty() || password.isEmpty()) {
                ((TextView) view.findViewById(R.id.tvLoginError)).setText(R.string.loginFieldsEmpty);
            } else {
                // Dismissing does not cancel, so a submitted dialog never triggers
                // onLoginCancelled.
                dialog.dismiss();
                login(email, password);
            }
        });
    }

    public void login(final String email, final String password) {
        progressDialog.show();
        new Thread(() -> {
            // A POST, so the email and password travel in the request body and not in the URL.
            ApiRequest request = new ApiRequest(activity, "POST", "login", "email", email, "password", password);
            try {
                JsonObject answer = request.build().getAsJsonObject();
                // The answer must carry "credentials" and a "profile" with "username", "name" and
                // "picture"; only ApiException is caught here.
                JsonObject profile = answer.getAsJsonObject("profile");
                UserProfile user = new UserProfile();
                user.credentials = new Gson().fromJson(answer.get("credentials"), ApiCredentials.class);
                user.username = profile.get("username").getAsString();
                user.fullName = profile.get("name").getAsString();
                user.pictureUrl = profile.get("picture").getAsString();
                // Saved before it is made current, so the id set below names an account already
                // stored.
                AnalyzerDatabase.getInstance(activity).saveAccount(user);
                AccountStore.getInstance(activity).setCurrentUserId(user.credentials.userId);
                activity.runOnUiThread(() -> {
                    progressDialog.dismiss();
                    callback.onSuccess();
                });
            } catch (ApiException e) {
                // error is set only when the server answered with an error, so when it is null the
                // request itself failed.
                String message = request.error != null ? request.error : activity.getString(R.string.network_problem);
                activity.runOnUiThread(() -> callback.onFailure(message));
            }
        }).start();
    }
}
