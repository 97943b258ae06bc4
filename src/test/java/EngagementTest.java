import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.UserEngagementFragment;

import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;
import com.facebook.ccgram.service.UserEngagementService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The engagement service a friends sync asks for, its notification, the total and ghost tabs. */
@RunWith(RobolectricTestRunner.class)
public class EngagementTest extends WithServer {
    @Before
    public void start() throws Exception {
        Host.installStore();
    }

    @Test
    public void syncStartsServiceWhoseCountsFillTheTabs() throws Exception {
        // Bob: 1 like and 4 comments, Alice: 2 and 2, Carol: none
        api.account("demo@example.com").photos.get(0).commenters.add("200002");
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        Intent asked = null;
        // The loop polls up to 2000 rounds of 5 ms, about 10 s. An intent with no component is
        // read past and the polling goes on.
        for (int i = 0; i < 2000 && (asked == null || asked.getComponent() == null); i++) { // the billing bind is recorded too
            ShadowLooper.idleMainLooper(); // the friends sync asks as soon as its result is in
            Thread.sleep(5);
            asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(UserEngagementService.class.getName(), asked.getComponent().getClassName());
        runService(); // in the real order: the photos sync may still be running
        NotificationManager notes = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notes).getAllNotifications();
        // Exactly one notification is posted, and it goes on channel "ue".
        assertEquals(1, posted.size());
        assertEquals("ue", posted.get(0).getChannelId());

        main.findViewById(R.id.cvHomeUserEngagements).performClick();
        Host.settle(300);
        UserEngagementFragment engagement =
                (UserEngagementFragment) main.getFragmentManager().findFragmentByTag("USER_ENGAGEMENT_FRAGMENT");
        // Bob has 1 + 4 = 5 and comes before Alice with 2 + 2 = 4. Carol, with nothing, gets no
        // row on this tab.
        assertEquals(Arrays.asList("Bob Stone 5", "Alice Green 4"),
                rows(engagement.pagerAdapter.pages.get(0).recyclerView, R.id.tvUserEngName, R.id.tvUserEngTotal));
        Host.click(engagement.tabStrip, "Ghost friends");
        Host.settle(300);
        assertEquals(Arrays.asList("Carol White"),
                rows(engagement.pagerAdapter.pages.get(3).recyclerView, R.id.tvFriendName));

        // with the account's engagement notification off, a run posts nothing
        notes.cancelAll();
        // The value 0 switches the setting off for 100001, the account that is logged in.
        main.database.setApplicationField("100001", 0, "SHOW_USER_ENGAGEMENTS_NOTIF");
        runService();
        assertEquals(0, shadowOf(notes).getAllNotifications().size());
    }

    /** Starts the service as Android would and waits until its thread has stopped it. */
    static void runService() throws Exception {
        // startCommand gets flags 0 and start id 1, as a first start would.
        ServiceController<UserEngagementService> service =
                Robolectric.buildService(UserEngagementService.class).create().startCommand(0, 1);
        // This waits up to 300 rounds of 50 ms, about 15 s. The service is destroyed even if it
        // never stopped itself, so the test goes on to the assertions and does not hang.
        for (int i = 0; i < 300 && !shadowOf(service.get()).isStoppedBySelf(); i++) Host.settle(50);
        service.destroy();
    }

    /** The texts of the given views of each row shown. */
    static List<String> rows(RecyclerView list, int... ids) {
        List<String> out = new ArrayList<>();
        // Only the children laid out are read, so this counts the rows on screen, not the
        // adapter's items.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            for (int id : ids) row.addAll(Host.texts(list.getChildAt(i).findViewById(id)));
            // A row's texts are joined by one space. For example, "Bob Stone" and "5" give "Bob
            // Stone 5".
            out.add(String.join(" ", row));
        }
        return out;
    }
}
