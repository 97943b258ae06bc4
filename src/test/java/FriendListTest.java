/*
 * Drives the three friend lists that the Home cards open, through a logged-in MainActivity. The
 * test seeds extra friends on the server account and syncs. It then removes one friend, adds two
 * and syncs again, so the lists hold new, lost and remaining friends. open taps a card, runs the
 * queued fragment transaction, waits, and takes the RecyclerView from the fragment tagged
 * USER_RELATION_FRAGMENT. The test then checks paging on scroll, row selection, the photo tap,
 * search filtering and the sizes of the new and lost lists.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.UserListFragment;
import app.statistics.ui.EngagementListAdapter;
import app.stub.ApiServer;

import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new / lost / all friends lists that the Home cards open: paging, search, selection. */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest extends WithServer {
    /** Taps a Home card and returns the list it opened. */
    static RecyclerView open(MainActivity main, View card) throws Exception {
        card.performClick();
        // The click only queues the fragment transaction; running it here lets findFragmentByTag
        // find the list fragment.
        main.getFragmentManager().executePendingTransactions();
        Host.settle(200);
        return ((UserListFragment) main.getFragmentManager().findFragmentByTag("USER_RELATION_FRAGMENT")).recyclerView;
    }

    @Test
    public void listsPageSearchAndSelect() throws Exception {
        List<ApiServer.Friend> friends = api.account("demo@example.com").friends;
        // n runs from 10 to 35, so 26 members are added, with uids 210010 through 210035, before
        // the login's first sync.
        for (int n = 10; n < 36; n++) friends.add(SyncTest.friend("2100" + n, "member" + n)); // 29 friends at the first sync
        Host.installStore();
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        Host.settle(3000);
        // After the first sync, removing the first friend and adding two gives one lost and two
        // new friends at the next update; the lost list later shows that first friend as
        // @alice.green.
        friends.remove(0);
        friends.add(SyncTest.friend("220001", "newcomer.one"));
        friends.add(SyncTest.friend("220002", "newcomer.two"));
        shadowOf(main).clickMenuItem(R.id.menu_update);
        Host.settle(3000);

        RecyclerView all = open(main, main.homeFragment.allFriendsCard);
        // The all-friends list loads in pages: 25 rows at first, and scrolling far down loads the
        // rest, 29 − 1 + 2 = 30.
        assertEquals(25, all.getAdapter().getItemCount());
        all.scrollBy(0, 100000);
        Host.settle(200);
        assertEquals(30, all.getAdapter().getItemCount());

        // a tap marks the row; a tap on its photo opens the friend's profile
        View row = all.getChildAt(0);
        int position = all.getChildLayoutPosition(row);
        row.performClick();
        Host.settle(200);
        // The row is looked up again by its position because the click can rebind the list, so the
        // view tapped earlier is not reused.
        row = all.getLayoutManager().findViewByPosition(position);
        assertEquals(main.getColor(R.color.selectionRowBackground), ((ColorDrawable) row.getBackground()).getColor());
        row.findViewById(R.id.ivFriendPhoto).performClick();
        // The uid is read from the adapter's item at the same position, to build the profile
        // address the photo tap should open.
        String uid = ((EngagementListAdapter<?>) all.getAdapter()).items.get(position).credentials.userId;
        assertEquals("https://www.facebook.com/profile.php?id=" + uid, shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.ivSearch).performClick();
        EditText search = main.findViewById(R.id.etSearch);
        // "member2" matches member20 through member29, ten friends; clearing the text brings back
        // the first page of 25.
        search.setText("member2");
        Host.settle(200);
        assertEquals(10, all.getAdapter().getItemCount());
        search.setText("");
        assertEquals(25, all.getAdapter().getItemCount());

        // Back returns to Home, so the next card can be tapped.
        main.onBackPressed();
        Host.settle(200);
        RecyclerView added = open(main, main.homeFragment.newFriendsCard);
        assertEquals(2, added.getAdapter().getItemCount());
        assertEquals(true, Host.texts(added).containsAll(List.of("@newcomer.one", "@newcomer.two")));
        main.onBackPressed();
        Host.settle(200);
        RecyclerView lost = open(main, main.homeFragment.lostFriendsCard);
        assertEquals(1, lost.getAdapter().getItemCount());
        assertEquals(true, Host.texts(lost).contains("@alice.green"));
    }
}
