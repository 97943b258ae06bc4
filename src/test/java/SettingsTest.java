/*
 * Tests the Settings screen opened from the drawer. main() logs in, follows to MainActivity and
 * waits for the first sync. One test adds a lost friend with a second update, confirms Delete
 * history, and checks that history, lists and media are emptied and the activity finishes. The
 * other checks that back from Settings returns to Home with drawer item 1 selected, and that a
 * second back asks whether to exit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;

import app.analytics.db.AnalyzerDatabase;

import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings from the drawer, delete history, and back to Home, then the exit question. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends WithServer {
    @Before
    public void start() throws Exception {
        Host.installStore();
    }

    MainActivity main() throws Exception {
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        Host.settle(1500);
        return main;
    }

    @Test
    public void deleteHistoryClearsTheAccount() throws Exception {
        MainActivity main = main();
        api.account("demo@example.com").friends.remove(2); // Carol leaves: a lost friend at the next update
        shadowOf(main).clickMenuItem(R.id.menu_update);
        Host.settle(1500);
        AnalyzerDatabase db = main.database;
        // Before the delete, the history holds one friend record and the list count with a null
        // filter is 2; after it, both must be 0.
        assertEquals(1, db.countHistoryUsers("100001", "friend", 0));
        assertEquals(2, db.countListUsers("100001", null));

        Host.click(main.drawer.a.U, "Settings");
        Host.settle(300);
        Host.click(main.findViewById(R.id.fragment), "Delete history");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertEquals(0, db.countHistoryUsers("100001", "friend", 0));
        assertEquals(0, db.countListUsers("100001", null));
        assertEquals(0, db.getMediaPage("100001", 0, 25).size());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFromSettingsReturnsHomeThenAsksToExit() throws Exception {
        MainActivity main = main();
        Host.click(main.drawer.a.U, "Settings");
        Host.settle(300);
        assertEquals("SETTNGS_FRAGMENT", main.currentFragmentTag());
        main.onBackPressed();
        assertEquals("HOME_FRAGMENT", main.currentFragmentTag());
        assertTrue(main.homeFragment.isVisible());
        // Going back to Home also resets the drawer's selection to item 1.
        assertEquals(1, main.selectedDrawerItem);
        // On Home, back does not close the activity; it shows the exit question.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertTrue(Host.texts(exit.getWindow().getDecorView()).contains(main.getString(R.string.exitFromApplication)));
    }
}
