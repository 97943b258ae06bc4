/*
 * Exercises login and account handling. Host.login drives the login dialog, and Host.follow moves
 * on to the activity the launcher started. The assertions read what was saved in AnalyzerDatabase
 * and AccountStore. The tests cover a good login that stores the token and the current user id,
 * and a wrong password that leaves the server's message showing with nothing stored. They also
 * cover MainActivity's fallback when the current account id is gone, and the premium check on
 * adding a second account.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.analytics.db.AnalyzerDatabase;
import app.model.UserProfile;
import app.purchase.AccountStore;

import b.b.a.n.ProgressDialog;

import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging in through the login screen's dialog against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithServer {
    @Test
    public void loginSavesTheAccountAndOpensMain() throws Exception {
        // By the time Host.login returns the launcher activity, the account and the current user
        // id are already stored, before MainActivity is followed.
        Activity launcher = Host.login("demo@example.com", "demo");
        UserProfile saved = AnalyzerDatabase.getInstance(launcher).getUser("100001");
        assertEquals("demo-access-token", saved.credentials.accessToken);
        assertEquals("demo.user", saved.username);
        assertEquals("100001", AccountStore.getInstance(launcher).getCurrentUserId());
        MainActivity main = (MainActivity) Host.follow(launcher);
        assertEquals("Demo User", main.currentProfile.fullName);
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        Activity launcher = Host.login("demo@example.com", "wrong");
        Dialog shown = ShadowDialog.getLatestDialog();
        // On a failed login the progress dialog stays open and shows the error instead of closing;
        // no activity is started and no current user is stored.
        assertTrue(shown instanceof ProgressDialog && shown.isShowing());
        assertEquals("Wrong email or password.", ((ProgressDialog) shown).errorText.getText().toString());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertNull(AccountStore.getInstance(launcher).getCurrentUserId());
    }

    @Test
    public void mainTakesAStoredAccountWhenTheCurrentOneIsGoneAndClosesWithNone() throws Exception {
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        Host.settle(2000);
        // With the current id pointing at no stored account, a newly built MainActivity falls back
        // to the one account left, 100001.
        AccountStore.getInstance(main).setCurrentUserId("100002"); // an account removed since
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("100001", main.currentProfile.credentials.userId);
        Host.settle(2000);
        // With no account left, create() alone is enough: the activity finishes itself without
        // starting another screen.
        main.database.deleteAccount("100001");
        main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void addingAnAccountNeedsPremium() throws Exception {
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        Host.settle(2000);
        // Without the P5 parameter, the Add account entry shows the subscription prompt instead of
        // the login dialog, and the account count stays 1.
        DrawerTest.account(main, "Add account", false);
        assertEquals(main.getString(R.string.subscriptionPeriodPrompt), Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        assertEquals(1, main.database.getLoggedInUsers().size());
        // With premium (P5) the entry logs in another account and MainActivity restarts on it.
        main.database.setParameter("P5", "premium");
        DrawerTest.account(main, "Add account", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etLoginEmail)).setText("second@example.com");
        ((EditText) dialog.findViewById(R.id.etLoginPassword)).setText("second");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming logs the second account in: MainActivity finishes, and the activity it starts
        // opens on 100002, with two logged-in users in the database.
        Host.settle(1000);
        assertTrue(main.isFinishing());
        main = (MainActivity) Host.follow(main);
        assertEquals("100002", main.currentProfile.credentials.userId);
        assertEquals(2, main.database.getLoggedInUsers().size());
    }
}
