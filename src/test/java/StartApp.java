import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.stub.ApiServer;

import com.facebook.ccgram.R;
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
            Activity activity = Robolectric.buildActivity(MainAuthenticatorActivity.class).setup().get();
            Host.settle(500);
            Host.show(activity, "screen1");
            String email = System.getProperty("email");
            if (email != null && activity.findViewById(R.id.btnMainLogin) != null) {
                activity.findViewById(R.id.btnMainLogin).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                ((EditText) dialog.findViewById(R.id.etLoginEmail)).setText(email);
                ((EditText) dialog.findViewById(R.id.etLoginPassword)).setText(System.getProperty("password", ""));
                Host.show(dialog.getWindow().getDecorView(), "login-dialog");
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                Host.settle(1500);
                Dialog shown = ShadowDialog.getLatestDialog();
                if (shown != null && shown.isShowing()) Host.show(shown.getWindow().getDecorView(), "login-result");
            }
            int n = 1;
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null && n < 5;
                    next = shadowOf(activity).getNextStartedActivity()) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                Host.settle(3000);
                Host.show(activity, "screen" + (++n));
            }
        } finally {
            api.stop();
        }
    }
}
