import android.app.Activity;
import android.app.Dialog;

import app.stub.ApiServer;

import com.facebook.ccgram.activity.MainAuthenticatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start, not a test (it asserts nothing): does the phone's part under Robolectric. It starts the API
 * stand-in, installs the store with its billing stand-in, launches the launcher activity, follows the activities it
 * starts, saves each screen under target/ and prints its texts. With -Demail and -Dpassword it logs in through the
 * login dialog as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer api = ApiServer.start();
        try {
            Host.installStore();
            String email = System.getProperty("email");
            Activity activity;
            // Without -Demail, only the launcher's first screen is saved.
            if (email == null) {
                activity = Robolectric.buildActivity(MainAuthenticatorActivity.class).setup().get();
                Host.settle(500);
            } else {
                activity = Host.login(email, System.getProperty("password", ""));
                Dialog shown = ShadowDialog.getLatestDialog();
                // A dialog still open after login holds the result, so it is saved on its own.
                if (shown != null && shown.isShowing()) Host.show(shown.getWindow().getDecorView(), "login-result");
            }
            Host.show(activity, "screen1");
            // follow runs before the n < 5 check. Screens 2 to 4 at most are saved, and one more
            // activity may be built without being saved.
            for (int n = 2; (activity = Host.follow(activity)) != null && n < 5; n++) {
                // Three seconds of looper time let delayed work run before the capture.
                Host.pass(3000);
                Host.show(activity, "screen" + n);
            }
        } finally {
            // The server is stopped even when a step throws.
            api.stop();
        }
    }
}
