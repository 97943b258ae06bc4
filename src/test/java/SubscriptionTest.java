/*
 * Tests purchases against the billing store that Host.installStore sets up. Before each test the
 * store is installed, the demo account logs in, and its database is kept in a field. main() then
 * follows to MainActivity and idles the main looper past the banner's delay. The tests cover a
 * remove-ads buy that comes back unpaid and leaves the ads showing. They also cover owned
 * purchases refused at start, which clears P5, P10 and the second account, and an expired gift
 * whose parameter is cleared on update.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.db.AnalyzerDatabase;
import app.model.ApiCredentials;
import app.model.UserProfile;

import com.android.vending.billing.StoreBillingService;
import com.android.vending.billing.StoreBuyActivity;
import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The remove-ads offer from the drawer and the store's unpaid buy, the refused verification, gifts. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends WithServer {
    StoreBillingService.Store store;
    Activity launcher;
    AnalyzerDatabase db;

    @Before
    public void start() throws Exception {
        store = Host.installStore();
        launcher = Host.login("demo@example.com", "demo");
        db = AnalyzerDatabase.getInstance(launcher);
    }

    MainActivity main() throws Exception {
        MainActivity main = (MainActivity) Host.follow(launcher);
        Host.settle(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the banner's 2 s delay
        return main;
    }

    AlertDialog offerRemoveAds(MainActivity main) throws Exception {
        Host.click(main.drawer.a.U, "Remove ads");
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void removeAdsBuyComesBackUnpaid() throws Exception {
        MainActivity main = main();
        AlertDialog offer = offerRemoveAds(main);
        // The offer lists four choices; item 2 picks the six-month plan, as pendingSku then shows.
        assertEquals(4, offer.getListView().getCount());
        offer.getListView().performItemClick(null, 2, 2);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertEquals("facebook_remove_ads_6_months", main.pendingSku);
        // Before the buy starts, the activity keeps the chosen SKU and a 64-character payload.
        assertEquals(64, main.pendingPayload.length());
        Object request = shadowOf(main).getLastIntentSenderRequest();
        assertNotNull(request);
        // The store's buy activity is built directly, and its result is handed to onActivityResult
        // with request code 736.
        Activity buy = Robolectric.buildActivity(StoreBuyActivity.class).setup().get();
        main.onActivityResult(736, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
        Host.settle(500);
        // An unpaid result grants nothing: P10 stays unset and the ad view stays visible.
        assertNull(db.getParameter("P10"));
        assertEquals(View.VISIBLE, main.homeFragment.adView.getVisibility());

        // The buy is over, so the user may try again; offline, Continue only says so.
        offerRemoveAds(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        // A new intent sender request shows that the finished buy no longer blocks another one.
        assertNotSame(request, shadowOf(main).getLastIntentSenderRequest());
        // With no active network, Continue shows the no-internet toast instead of starting a buy.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        offerRemoveAds(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertEquals(main.getString(R.string.no_internet_access), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedPurchasesAreRefusedAtStart() throws Exception {
        db.setParameter("P5", "premium");
        db.setParameter("P10", "remove_ads");
        UserProfile other = new UserProfile();
        other.credentials = new ApiCredentials();
        other.credentials.userId = "100002";
        other.credentials.sessionKey = "s2";
        other.username = "second";
        other.fullName = "Second User";
        // A second saved account lets the test check that the refusal removes it, leaving one
        // logged-in account.
        db.saveAccount(other);
        store.grantPurchase("facebook_premium_yearly");
        // Both purchases owned in the store fail verification at start, so P5 and P10 are cleared
        // and the purchaseNotVerified dialog is shown.
        store.grantPurchase("facebook_remove_ads_monthly");
        main();
        assertNull(db.getParameter("P5"));
        assertNull(db.getParameter("P10"));
        assertEquals(1, db.getLoggedInAccounts().size());
        assertEquals(launcher.getString(R.string.purchaseNotVerified),
                Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
    }

    @Test
    public void expiredGiftGrantsNothingOnUpdate() throws Exception {
        MainActivity main = main();
        db.setParameter("P10", "true"); // granted while the gift ran
        db.setParameter("GIFT_TYPE", "P10");
        // The gift's expiration date is already past, so the update clears the granted parameter
        // and the drawer offers Remove ads again.
        db.setParameter("GIFT_EXPIRATION_DATE", "2020-01-01");
        shadowOf(main).clickMenuItem(R.id.menu_update);
        Host.settle(2000);
        assertNull(db.getParameter("P10"));
        assertNotNull(Host.find(main.drawer.a.U, "Remove ads"));
    }
}
