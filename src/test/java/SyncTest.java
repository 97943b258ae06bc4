/*
 * Tests the update that brings friends and photos into Home. counts reads the new, lost and
 * all-friends numbers and titles from the Home cards. friend builds a server friend record whose
 * name equals its username, and FriendListTest reuses it. The first test checks the first sync
 * after login, including the header photo and the colours taken from it, then changes the server's
 * friends and runs a second update. The second test turns on update-at-start in Settings, revokes
 * the token, and checks that the failing update at the next start ends cleanly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.analytics.db.AnalyzerDatabase;
import app.purchase.AccountStore;
import app.stub.ApiServer;

import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Update (menu_update, and on its own at the first start): friends and photos from the API into Home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the colours are taken from the photo
public class SyncTest extends WithServer {
    static List<String> counts(MainActivity main) {
        // The order is new count, new title, lost count, lost title, all title; each holds a
        // number as text, so after the first sync only the total, 3, is non-zero.
        return List.of(main.homeFragment.newFriendsCount.getText().toString(), main.homeFragment.newFriendsTitle.getText().toString(),
                main.homeFragment.lostFriendsCount.getText().toString(), main.homeFragment.lostFriendsTitle.getText().toString(),
                main.homeFragment.allFriendsTitle.getText().toString());
    }

    static ApiServer.Friend friend(String uid, String username) {
        ApiServer.Friend friend = new ApiServer.Friend();
        friend.uid = uid;
        friend.username = username;
        friend.name = username;
        return friend;
    }

    @Test
    public void twoUpdatesShowNewLostAndAllFriends() throws Exception {
        Host.installStore();
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        Host.pass(3000);
        assertEquals(List.of("0", "0", "0", "0", "3"), counts(main));
        // the latest photo is in the header and gave the app its colours
        AccountStore store = AccountStore.getInstance(main);
        assertTrue(store.preferences.getString("last_media_url", "").endsWith("/pic/300002_big.png"));
        assertNotNull(main.accountHeader.a.c.getDrawable());
        // The three colours taken from the photo are stored; each must differ from 0, the value
        // read back when none was saved.
        assertNotEquals(0, store.getAccentColor());
        assertNotEquals(0, store.getColor2());
        assertNotEquals(0, store.preferences.getInt("color3", 0));

        List<ApiServer.Friend> friends = api.account("demo@example.com").friends;
        // Removing the third friend and adding two gives 2 new and 1 lost, and 3 − 1 + 2 = 4
        // friends in all.
        friends.remove(2);
        friends.add(friend("200004", "dan.black"));
        friends.add(friend("200005", null)); // a friend without a user name is still one
        shadowOf(main).clickMenuItem(R.id.menu_update);
        // The progress layout shows as soon as the menu item is clicked, before the looper runs,
        // and is gone once the update settles.
        assertEquals(View.VISIBLE, main.mProgressBarLayout.getVisibility());
        assertEquals(main.getString(R.string.updatingFriendsList), main.mProgressMessage.getText().toString());
        Host.settle(3000);
        assertEquals(View.GONE, main.mProgressBarLayout.getVisibility());
        assertEquals(List.of("2", "2", "1", "1", "4"), counts(main));
        AnalyzerDatabase db = AnalyzerDatabase.getInstance(main);
        // The totals show 2 gained, and the history holds one friend record, the lost carol.white.
        assertEquals(List.of(2, 1), List.of(db.getTotalsDif("100001", "friend").gainedDiff, db.countHistoryUsers("100001", "friend", 0)));
        assertEquals("carol.white", db.getHistoryUsers("100001", "friend", 0, Integer.MAX_VALUE, 25, null, true).get(0).username);

        // The lost card opens the friend list fragment, found by its tag once the transaction is
        // run.
        main.homeFragment.lostFriendsCard.performClick();
        main.getFragmentManager().executePendingTransactions();
        assertNotNull(main.getFragmentManager().findFragmentByTag("USER_RELATION_FRAGMENT"));
    }

    @Test
    public void updateOnStartFromSettingsRunsAtTheNextStartAndAnErrorAnswerEndsIt() throws Exception {
        Host.installStore();
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        Host.settle(3000);
        Host.click(main.drawer.a.q, main.getString(R.string.settings));
        main.getFragmentManager().executePendingTransactions();
        // The switch turns on updating at each start; the token revoked next makes that update
        // fail.
        main.findViewById(R.id.swSettingsAlwaysUpdateFromInsValue).performClick();
        api.account("demo@example.com").accessToken = "revoked";

        // A fresh MainActivity acts as the next start; its failing update shows the network
        // problem toast, hides the progress layout and clears the in-progress flag.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(2000);
        assertEquals(next.getString(R.string.network_problem), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, next.mProgressBarLayout.getVisibility());
        assertFalse(AccountStore.getInstance(next).isFacebookUpdateInProgress());
    }
}
