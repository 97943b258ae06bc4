/*
 * Checks the media statistics screen that the Home photo card opens. likesPage taps the card,
 * finds the fragment tagged MEDIA_FRAGMENT, switches its tab strip to Likes and returns the page
 * that holds that tab's reverse button. rows reads the caption and like count of each visible row
 * in the page's list. Each test edits the server's photo data before login, so the first sync
 * picks it up. The tests then check the sort order, its reversal, the preview dialog and a photo
 * with no caption.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.MediaStatsFragment;
import app.statistics.ui.MediaStatsPagerAdapter;
import app.stub.ApiServer;

import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Home photo card, its likes tab in order and reversed, and the full-size preview. */
@RunWith(RobolectricTestRunner.class)
public class PhotoStatsTest extends WithServer {
    @Before
    public void start() throws Exception {
        // Runs before each test, ahead of the login that the test itself does.
        Host.installStore();
    }

    @Test
    public void likesTabSortsReversesAndOpensPreview() throws Exception {
        // the cake has the most likes but the fewest comments, and came second
        ApiServer.PhotoData cake = api.account("demo@example.com").photos.get(1);
        // One more liker gives the cake 3 likes against the lake's 1, and clearing commenters 1
        // and 2 leaves it fewer comments, so likes and comments order the two photos differently.
        cake.likers.add("200003");
        cake.commenters.subList(1, 3).clear();
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        View page = likesPage(main);
        RecyclerView list = page.findViewById(R.id.rvMediaStats);
        // The Likes tab starts with the most liked photo first; the "Most popular first" button
        // turns that order around.
        assertEquals(Arrays.asList("Birthday cake 3", "Lake at sunrise 1"), rows(list));

        Host.click(page, "Most popular first");
        Host.settle(300);
        assertEquals(Arrays.asList("Lake at sunrise 1", "Birthday cake 3"), rows(list));

        // Tapping the photo in the second row opens a dialog that holds the full-size image view.
        list.getChildAt(1).findViewById(R.id.ivMediaPhoto).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertTrue(preview.findViewById(R.id.ivMediaViewDialog) != null);
    }

    @Test
    public void aPhotoWithoutCaptionIsKeptAndItsRecycledRowShowsNone() throws Exception {
        api.account("demo@example.com").photos.get(0).caption = null;
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        RecyclerView list = likesPage(main).findViewById(R.id.rvMediaStats);
        // A null caption does not drop the photo: the list still has both rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // the cake's row, recycled for the lake that has no caption
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        // Binding position 1 into the holder that shows position 0 checks that the caption is
        // reset to empty instead of keeping the cake's text.
        list.getAdapter().onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvMediaCaption)).getText().toString());
    }

    /** Opens the photo card on Home and its likes tab, as a user taps them; returns the tab's page. */
    static View likesPage(MainActivity main) throws Exception {
        Host.settle(1500);
        main.findViewById(R.id.cvHomePhotoAnalysis).performClick();
        Host.settle(300);
        MediaStatsFragment media = (MediaStatsFragment) main.getFragmentManager().findFragmentByTag("MEDIA_FRAGMENT");
        Host.click(media.tabStrip, "Likes");
        Host.settle(300);
        // The Likes tab is page 1 of the pager.
        assertEquals(1, media.pager.getCurrentItem());
        // Each pager page has its own reverse button; the button's parent is used as the page view
        // that holds the list.
        return (View) ((MediaStatsPagerAdapter) media.pager.getAdapter()).reverseButtons.get(1).getParent();
    }

    /** Caption and likes of each row shown. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only rows laid out as children are read, so the result holds the visible rows in screen
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(Host.texts(row.findViewById(R.id.tvMediaCaption)).get(0) + " "
                    + Host.texts(row.findViewById(R.id.tvMediaLikes)).get(0));
        }
        return out;
    }
}
