/*
 * Robolectric tests that save two accounts straight into the database, open MainActivity on the
 * first, and drive the account drawer. They cover the listed rows, the header's account list,
 * switching, removing and disconnecting. The helpers open the drawer, force a fixed layout, and
 * find rows by their text. Each UI step is followed by Host.settle so posted work runs before the
 * asserts. After a restart, the new MainActivity is picked up with Host.follow.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.db.AnalyzerDatabase;
import app.model.ApiCredentials;
import app.model.UserProfile;
import app.purchase.AccountStore;
import app.stub.ApiServer;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ccgram.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account drawer with two stored accounts, and its way into Settings. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class DrawerTest extends WithServer {
    /** Stores the stand-in's two accounts as a login does, makes demo current and opens MainActivity. */
    MainActivity open() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        b.c.b.FirebaseApp.initializeApp(app);
        AnalyzerDatabase db = AnalyzerDatabase.getInstance(app);
        // Both accounts are saved before the activity starts, so the drawer's first build already
        // sees two stored accounts.
        for (String email : new String[]{"demo@example.com", "second@example.com"}) {
            ApiServer.Account a = api.account(email);
            UserProfile user = new UserProfile();
            user.credentials = new ApiCredentials();
            user.credentials.userId = a.userId;
            user.credentials.email = a.email;
            user.credentials.sessionKey = a.sessionKey;
            user.credentials.accessToken = a.accessToken;
            user.username = a.username;
            user.fullName = a.name;
            db.saveAccount(user);
        }
        // Makes the first account current by id; the tests expect 100001 to be the first account's
        // id.
        AccountStore.getInstance(app).setCurrentUserId("100001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(2000);
        return main;
    }

    /** The drawer's rows as shown. */
    static List<String> rows(MainActivity main) throws Exception {
        ViewGroup slider = main.drawer.a.r;
        main.drawer.a.q.openDrawer(slider);
        Host.settle(300);
        // A measure and layout at exactly 800 by 1920 pixels gives the list its rows before their
        // texts are read.
        slider.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 800, 1920);
        return Host.texts(main.drawer.a.U);
    }

    static View row(MainActivity main, String text) throws Exception {
        ViewGroup list = main.drawer.a.U;
        // Searches from the last child upward, so when a text shows in several rows the last one
        // is returned, as when the current name is in both the header and a row.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Building the message calls rows(), which also reopens and lays out the drawer.
        throw new AssertionError("no row " + text + " in " + rows(main));
    }

    @Test
    public void drawerShowsAccountsAndOpensSettings() throws Exception {
        MainActivity main = open();
        // The header (current profile) heads the rows; the other account shows as a small picture.
        assertEquals(List.of("Demo User", "demo.user", "Demo User", "Remove ads", "Settings", "Disconnect"), rows(main));
        // The second account is read from the profile stored as a view's tag, not from shown text.
        assertEquals("Second User", ((b.d.c.z.ProfileDrawerItem) main.accountHeader.a.h.getTag()).name.a);
        // A tap on the header lists the accounts in place of the rows.
        main.accountHeader.a.b_4.performClick();
        List<String> accounts = rows(main);
        assertTrue(accounts.toString(), accounts.containsAll(List.of("Demo User", "Second User", "Add account")));
        // A second tap switches back to the usual rows. rows() lays them out again before Settings
        // is looked up.
        main.accountHeader.a.b_4.performClick();
        rows(main);
        row(main, "Settings").performClick();
        Host.settle(500);
        assertEquals("SETTNGS_FRAGMENT", main.currentFragmentTag());
        assertTrue(main.fragmentManager().findFragmentByTag("SETTNGS_FRAGMENT").isVisible());
    }

    /** Taps a row of the header's account list; a long tap with long. */
    static void account(MainActivity main, String name, boolean longTap) throws Exception {
        main.accountHeader.a.b_4.performClick();
        rows(main);
        if (longTap) row(main, name).performLongClick(); else row(main, name).performClick();
        Host.settle(300);
    }

    static void yes() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(500);
    }

    @Test
    public void ownProfileSwitchRemoveAndDisconnect() throws Exception {
        MainActivity main = open();
        // Tapping this header view starts a VIEW intent for the current profile, with data ending
        // in its id.
        main.accountHeader.a.d.performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().endsWith("100001"));

        account(main, "Second User", false);
        // Picking another account finishes this activity. The next one is followed and settled
        // before its profile is checked.
        assertTrue(main.isFinishing());
        main = (MainActivity) Host.follow(main);
        Host.settle(2000);
        assertEquals("100002", main.currentProfile.credentials.userId);

        // Removing the current account restarts on the other one.
        AnalyzerDatabase db = AnalyzerDatabase.getInstance(main);
        // A long tap asks whether to remove the account, and yes() confirms.
        account(main, "Second User", true);
        yes();
        // Only the first account is left among the logged-in users.
        assertEquals(List.of("100001"), new ArrayList<>(db.getLoggedInUsers().keySet()));
        assertTrue(main.isFinishing());
        main = (MainActivity) Host.follow(main);
        Host.settle(2000);
        assertEquals("100001", main.currentProfile.credentials.userId);

        // Disconnect removes the last account: the app closes without a current account.
        rows(main);
        row(main, "Disconnect").performClick();
        yes();
        assertTrue(main.isFinishing());
        // A null current id and an empty user list show that no account remains.
        assertNull(AccountStore.getInstance(main).getCurrentUserId());
        assertTrue(db.getLoggedInUsers().isEmpty());
    }
}
