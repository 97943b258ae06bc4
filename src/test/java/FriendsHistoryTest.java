import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.analytics.db.AnalyzerDatabase;
import app.model.FriendsDiff;
import app.model.UserProfile;
import app.stub.ApiServer;

import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** New and lost friends after two syncs, the list edited at the server in between (J4, J3). */
@RunWith(RobolectricTestRunner.class)
public class FriendsHistoryTest {
    ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        AnalyzerDatabase.instance = null;
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void secondUpdateFindsNewAndLostFriends() throws Exception {
        Host.installStore();
        // The first start syncs on its own: three friends, the baseline.
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        Host.settle(3000);
        List<ApiServer.Friend> friends = api.account("demo@example.com").friends;
        ApiServer.Friend dan = new ApiServer.Friend();
        dan.uid = "200004";
        dan.username = "dan.black";
        dan.name = "Dan Black";
        friends.remove(1); // bob.stone leaves
        friends.add(dan);
        shadowOf(main).clickMenuItem(R.id.menu_update);
        Host.settle(3000);

        AnalyzerDatabase db = AnalyzerDatabase.getInstance(main);
        FriendsDiff diff = db.getTotalsDif("100001", "friend");
        assertEquals(1, (int) diff.gainedDiff);
        assertEquals(1, (int) diff.lostDiff);
        assertEquals(1, db.countHistoryUsers("100001", "friend", 1));
        assertEquals(1, db.countHistoryUsers("100001", "friend", 0));
        List<UserProfile> added = db.getHistoryUsers("100001", "friend", 1, Integer.MAX_VALUE, 25, null, true);
        List<UserProfile> lost = db.getHistoryUsers("100001", "friend", 0, Integer.MAX_VALUE, 25, null, true);
        assertEquals(1, added.size());
        assertEquals("dan.black", added.get(0).displayName);
        assertEquals(1, lost.size());
        assertEquals("bob.stone", lost.get(0).displayName);
        // Home shows them: new 1 (+1), lost 1 (+1), all 3.
        assertEquals(List.of("1", "1", "1", "1", "3"), List.of(main.homeFragment.newFriendsCount.getText().toString(),
                main.homeFragment.newFriendsTitle.getText().toString(), main.homeFragment.lostFriendsCount.getText().toString(),
                main.homeFragment.lostFriendsTitle.getText().toString(), main.homeFragment.allFriendsTitle.getText().toString()));
    }
}
