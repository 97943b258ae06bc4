/*
 * Robolectric tests that log in through Host, let simulated time pass, and read every text in a
 * view tree to see whether the banner or the rate prompt is shown. Each later launch builds a
 * fresh MainActivity over the same stored data.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.analytics.db.AnalyzerDatabase;

import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner on every screen unless remove-ads (P10) or premium (P5) is stored, and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends WithServer {
    /**
     * The banner's text as Host.texts reports it: a label, a line break, then the unit id from the
     * default config.
     */
    static final String BANNER = "Ad\nca-app-pub-0000000000000000/0000000000"; // general_ban_id in res/xml/config_defaults

    @Test
    public void homeShowsTheBannerUnlessRemoveAdsIsStored() throws Exception {
        Host.installStore();
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        Host.pass(2500);
        assertTrue(Host.texts(main.homeFragment.getView()).contains(BANNER));

        AnalyzerDatabase.getInstance(main).setParameter("P10", "remove_ads");
        // A new activity is built after storing, so the home screen is set up again with the
        // parameter already in place.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.pass(2500);
        assertFalse(Host.texts(main.homeFragment.getView()).contains(BANNER));
    }

    @Test
    public void theRatePromptShowsAtTheThirdLaunchAndCloses() throws Exception {
        Host.installStore();
        MainActivity main = (MainActivity) Host.follow(Host.login("demo@example.com", "demo"));
        // The login is launch 1. The loop checks that launches 1 and 2 show no prompt while
        // building launches 2 and 3, so the prompt is expected only after the loop.
        for (int launch = 2; launch <= 3; launch++) {
            Host.pass(1500);
            assertFalse(Host.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.rateApp)));
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        Host.pass(1500);
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.rateApp)));
        // Closes the prompt by tapping the view whose text is the multiplication sign.
        Host.click(main.getWindow().getDecorView(), "\u00D7");
        Host.pass(1000);
        assertFalse(Host.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.rateApp)));
    }
}
