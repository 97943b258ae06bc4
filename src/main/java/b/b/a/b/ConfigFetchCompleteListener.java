package b.b.a.b;

import android.util.Log;

import com.facebook.ccgram.activity.MainAuthenticatorActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The end of the remote-config fetch; the fetched values are already activated, so only the
 * outcome is logged.
 */
public class ConfigFetchCompleteListener implements OnCompleteListener<Void> {
    public final MainAuthenticatorActivity activity;

    public ConfigFetchCompleteListener(MainAuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Called on success and on failure alike. A failed fetch is only logged, and nothing is
        // retried here.
        Log.d("FirebaseRemoteConfig", task.isSuccessful() ? "Fetch succeeded" : "Fetch failed");
    }
}
