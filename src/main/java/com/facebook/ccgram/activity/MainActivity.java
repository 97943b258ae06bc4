/*
 * Runs the main screen for the current account: onCreate picks that account, builds the drawer and
 * account header, shows HomeFragment and may start a friends and media refresh whose progress is
 * handled by handler. Subscriptions go from a choice dialog through PurchaseChoiceListener and
 * purchaseLauncher to the billing helper; results are checked by PurchaseVerifier and reach the
 * premium or remove-ads callbacks. Those callbacks and checkGift record ownership as the database
 * parameters P5 and P10, which buildDrawerItems and the dialog read back. Colors taken from the
 * header image are saved in AccountStore and reapplied to the bars. Most other methods rely on
 * fields that onCreate sets.
 */
package com.facebook.ccgram.activity;

import a.t.UIUtils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingResult;
import app.main.core.billing.BillingServiceConnection;
import app.main.core.billing.ConnectivityReceiver;
import app.billing.Inventory;
import app.billing.PurchaseRecord;
import app.billing.ResponseCodes;
import app.analytics.db.AnalyzerDatabase;
import app.fragments.HomeFragment;
import app.fragments.SettingsFragment;
import app.login.LoginFlow;
import app.model.FriendsDiff;
import app.model.UserProfile;
import app.purchase.AccountStore;
import app.purchase.AppHelper;
import app.purchase.ProductCatalog;
import app.purchase.PurchaseVerifier;
import app.purchase.RandomStringGenerator;
import app.ui.listeners.AdActivity;
import app.ui.listeners.AddUserCallback;
import app.ui.listeners.BillingStateListener;
import app.ui.listeners.DeleteProfileDataTask;
import app.ui.listeners.ProfileImageTarget;

import b.d.c.Drawer;
import b.d.c.z.ProfileDrawerItem;
import b.d.c.z.ProfileSettingDrawerItem;

import com.facebook.ccgram.R;
import com.facebook.ccgram.service.UserEngagementService;
import com.mikepenz.materialdrawer.view.BezelImageView;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extends AdActivity and registers as a connectivity listener. The static helpers near the end
 * only forward to instance methods of the activity they are given.
 */
public class MainActivity extends AdActivity implements ConnectivityReceiver.ConnectivityListener {
    /**
     * SKU and random payload of the purchase last handed to launchPurchaseFlow, recorded just
     * before the flow starts.
     */
    public String pendingSku;
    public String pendingPayload;
    /**
     * Friends bar and text, and media bar and text, all inside mProgressBarLayout; startUpdate
     * shows them and handler hides each bar as its part succeeds.
     */
    public ProgressBar mProgressBar;
    public ProgressBar mProgressBarFeedsMedia;
    public LinearLayout mProgressBarLayout;
    public TextView mProgressMessage;
    public TextView mProgressMessageMedia;

    /**
     * Last palette built by applyPaletteFrom from a header image.
     */
    public a.r.a.Palette palette;
    public HomeFragment homeFragment;
    public AnalyzerDatabase database;
    public AccountStore accountStore;
    /**
     * Logged-in profiles keyed by user id, refilled by loadProfiles; sortedProfiles holds the same
     * profiles in the order the account header shows them.
     */
    public HashMap<String, UserProfile> profilesById;
    public List<UserProfile> sortedProfiles;
    /**
     * Profile whose id AccountStore holds as current, resolved in onCreate; most database calls
     * here use its credentials.userId.
     */
    public UserProfile currentProfile;
    public b.d.c.AccountHeader accountHeader;

    /**
     * Header entry for currentProfile, kept so that a refused switch during an update can hand it
     * back to the header.
     */
    public b.d.c.z.n.IProfile activeProfile;
    public Drawer drawer;

    // set on the first start so that the first onResume does not refresh the stats again
    public boolean firstResume;

    /**
     * Completion flags of the two update parts. The handler ends the update only once both done
     * flags are true; the succeeded flags only decide whether the finished text and results are
     * shown.
     */
    public boolean friendsUpdateDone;
    public boolean friendsUpdateSucceeded;
    public boolean mediaUpdateDone;
    public boolean mediaUpdateSucceeded;
    /**
     * Billing helper created in onCreate and disposed in onDestroy; callers test it for null
     * before using it.
     */
    public ResponseCodes billingHelper;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Dialog row index to SKU, rebuilt each time showSubscriptionDialog opens for that product.
     */
    public HashMap<Integer, String> removeAdsSkuByIndex;
    public HashMap<Integer, String> premiumSkuByIndex;
    /**
     * String ids of the four period labels and the matching remove-ads and premium SKUs, filled in
     * the same period order at the end of onCreate; the index-based dialog helpers depend on that
     * shared order.
     */
    public List<Integer> periodLabels;
    public List<String> removeAdsSkus;
    public List<String> premiumSkus;
    /**
     * Last inventory delivered to inventoryListener.
     */
    public Inventory inventory;
    /**
     * SKU of the owned remove-ads or premium subscription as reported by the purchase callbacks,
     * or empty when none is known.
     */
    public String removeAdsSku = "";
    public String premiumSku = "";
    /**
     * Read by showSubscriptionDialog to choose between the re-signup and the update prompt.
     */
    public boolean removeAdsSubscribed = false;
    public boolean premiumSubscribed = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingHelper == null) {
            return;
        }
        // The code 736 must match the one purchaseLauncher passes to launchPurchaseFlow; other
        // results are left to the superclass alone.
        if (requestCode == 736) {
            billingHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Identifier of the drawer entry passed back to drawer.a after navigation: 1 is the profile
     * entry and 6 settings, the identifiers buildDrawerItems assigns.
     */
    public int selectedDrawerItem = 1;

    /**
     * Deletes a profile and its data, then decides what the screen shows next. The profile is
     * found by the text iDrawerItem.c() returns, so that text must equal a stored user name;
     * otherwise profile is null and reading its credentials throws.
     */
    public final void removeProfile(b.d.c.z.n.IProfile iDrawerItem) {
        UserProfile profile = findProfileByUserName(iDrawerItem.c().toString());
        // Stored files are deleted by DeleteProfileDataTask on a separate thread, while the header
        // entry, the database account and the map entry are removed here in turn.
        new Thread(new DeleteProfileDataTask(this, profile)).start();
        accountHeader.a(iDrawerItem);

        database.deleteAccount(profile.credentials.userId);
        profilesById.remove(profile.credentials.userId);

        // setupDrawer put every profile plus the add-account entry into this list, so fewer than
        // two entries leaves no profile to show and the activity closes with no current account.
        List<b.d.c.z.n.IProfile> profiles = accountHeader.a.U;
        if (profiles == null || profiles.size() < 2) {
            // no other profile left: clear the current account and close
            accountStore.setCurrentUserId(null);
            finish();
        } else if (!activeProfile.equals(accountHeader.a.k)) {
            // switch to the profile the header selected
            iDrawerItem = accountHeader.a.k;
            profile = findProfileByUserName(iDrawerItem.c().toString());
            activeProfile = iDrawerItem;

            // switchToProfile stores the id and restarts the activity. When activeProfile still
            // equals the header's k, nothing more happens and the screen stays as it is.
            switchToProfile(profile);
            accountStore.setCurrentUserId(profile.credentials.userId);
        }
    }

    /**
     * Scans every profile for an exact, case-sensitive user name match and returns the first one
     * found, or null when none matches. HashMap key order is unspecified, so with duplicate user
     * names either profile may be returned.
     */
    public final UserProfile findProfileByUserName(String name) {
        for (String str : profilesById.keySet()) {
            UserProfile profile = profilesById.get(str);
            if (profile.username.equals(name)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * The id is saved before the restart so the new onCreate loads this profile.
     */
    public final void switchToProfile(UserProfile profile) {
        accountStore.setCurrentUserId(profile.credentials.userId);
        restartActivity();
    }

    /**
     * Puts a new HomeFragment in the fragment area under the tag HOME_FRAGMENT, which
     * onBackPressed and the drawer look up later, and clears both done flags.
     */
    public final void showHomeFragment() {
        friendsUpdateDone = false;
        mediaUpdateDone = false;
        homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        // onBackPressed and the drawer remove this argument from the home fragment before showing
        // it again.
        args.putInt("UPDATE_DATA_FROM_INSTAGRAM", 0);
        homeFragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, homeFragment, "HOME_FRAGMENT");
        transaction.addToBackStack("HOME_FRAGMENT");
        transaction.commit();
        // Runs the commit at once so homeFragment is attached before onCreate may call
        // startUpdate, which calls homeFragment.updateStats.
        fragmentManager().executePendingTransactions();
    }

    /**
     * Asks the helper for owned items; the result goes to inventoryListener. A query already
     * running or a helper not set up only prints a stack trace, and then no result arrives.
     */
    public final void queryInventory() {
        try {
            billingHelper.queryInventoryAsync(inventoryListener);
        } catch (ResponseCodes.IabAsyncInProgressException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the drawer list after ownership or profile changes: profiles are reloaded, sticky
     * items are cleared, the sticky footer is hidden and buildDrawerItems supplies fresh entries,
     * which decide whether the remove-ads entry shows.
     */
    public final void refreshDrawerItems() {
        loadProfiles();
        drawer.a.Y.a();
        Drawer currentDrawer = drawer;
        List<b.d.c.z.n.IDrawerItem> stickyItems = currentDrawer.a.e0;
        if (stickyItems != null) {
            stickyItems.clear();
        }
        ViewGroup stickyFooter = currentDrawer.a.M;
        if (stickyFooter != null) {
            stickyFooter.setVisibility(View.GONE);
        }
        drawer.a(buildDrawerItems(), false);
    }

    /**
     * Shows a single-choice period dialog for item, where "premium" selects premium and any other
     * value remove ads. The title depends on whether the product's key, P5 or P10, is stored and
     * on the matching subscribed flag; the options and the index-to-SKU map are built together so
     * each row index picks its SKU.
     */
    public void showSubscriptionDialog(String item) {
        boolean purchased;

        boolean premium = item.equals("premium");
        if (premium) {
            purchased = premiumSubscribed;
        } else {
            purchased = removeAdsSubscribed;
        }
        String premiumToken = database.getParameter("P5");
        String adsToken = database.getParameter("P10");

        int message;
        // Example: remove ads with P10 stored and removeAdsSubscribed false gives the re-signup
        // prompt, with the flag true the update prompt; with no P10 stored the plain period prompt
        // is used whatever the flag.
        if (premium ? premiumToken != null : adsToken != null) {
            if (!purchased) {
                message = R.string.subscriptionResignupPrompt;
            } else {
                message = R.string.subscriptionUpdatePrompt;
            }
        } else {
            message = R.string.subscriptionPeriodPrompt;
        }
        PurchaseChoiceListener listener;
        CharSequence[] options;
        if (premium) {
            listener = premiumChoiceListener;
        } else {
            listener = removeAdsChoiceListener;
        }

        if (premium) {
            premiumSkuByIndex = new HashMap<>();
            database.getParameter("P10");
            // selectedSku starts at the SKU of row 0, the row shown as checked, so pressing
            // continue without touching the list buys that SKU.
            selectedSku = "facebook_premium_monthly";
            options = new CharSequence[4];
            options[0] = getString(R.string.monthly);
            options[1] = getString(R.string.once3Months);
            options[2] = getString(R.string.once6Months);
            options[3] = getString(R.string.yearly);
            premiumSkuByIndex.put(0, "facebook_premium_monthly");
            premiumSkuByIndex.put(1, "facebook_premium_3_months");
            premiumSkuByIndex.put(2, "facebook_premium_6_months");
            premiumSkuByIndex.put(3, "facebook_premium_yearly");
        } else {
            removeAdsSkuByIndex = new HashMap<>();
            String premiumToken1 = database.getParameter("P5");
            selectedSku = "facebook_remove_ads_monthly";

            // The full four-row list is offered while P5 is absent; once P5 is stored, the current
            // removeAdsSku is left out and the other three are offered.
            if (premiumToken1 == null) {
                options = new CharSequence[4];
                options[0] = getString(R.string.monthly);
                options[1] = getString(R.string.once3Months);
                options[2] = getString(R.string.once6Months);
                options[3] = getString(R.string.yearly);
                removeAdsSkuByIndex.put(0, "facebook_remove_ads_monthly");
                removeAdsSkuByIndex.put(1, "facebook_remove_ads_3_months_new");
                removeAdsSkuByIndex.put(2, "facebook_remove_ads_6_months");
                removeAdsSkuByIndex.put(3, "facebook_remove_ads_yearly");
            } else {
                // Example: with the monthly SKU current, the rows are 3 months, 6 months and
                // yearly, mapped to indices 0, 1 and 2, and selectedSku moves to the 3-month SKU
                // at row 0.
                if (removeAdsSku.equals("facebook_remove_ads_monthly")) {
                    options = periodLabelsExcept(R.string.monthly);
                    fillRemoveAdsSkus("facebook_remove_ads_monthly");
                    selectedSku = "facebook_remove_ads_3_months_new";
                } else if (removeAdsSku.equals("facebook_remove_ads_3_months_new")) {
                    options = periodLabelsExcept(R.string.once3Months);
                    fillRemoveAdsSkus("facebook_remove_ads_3_months_new");

                } else if (removeAdsSku.equals("facebook_remove_ads_6_months")) {
                    options = periodLabelsExcept(R.string.once6Months);
                    fillRemoveAdsSkus("facebook_remove_ads_6_months");

                } else {
                    // Any other removeAdsSku, the empty string included, is treated as yearly, so
                    // yearly is the one left out.
                    options = periodLabelsExcept(R.string.yearly);
                    fillRemoveAdsSkus("facebook_remove_ads_yearly");
                }

            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(message);
        // Row 0 starts checked; list taps, continue and cancel all reach the same listener, which
        // tells them apart by its which argument.
        builder.setSingleChoiceItems(options, 0, listener);
        builder.setPositiveButton(R.string.subscriptionContinue, listener);
        builder.setNegativeButton(R.string.cancel, listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Records the bought remove-ads SKU, hides the ads and stores P10, so the refreshed drawer no
     * longer offers the remove-ads entry.
     */
    public final void onRemoveAdsPurchased(PurchaseRecord purchase) {
        removeAdsSku = purchase.sku;
        homeFragment.hideAds();
        database.setParameter("P10", "remove_ads");
        refreshDrawerItems();
    }

    /**
     * Same steps for premium with P5; a stored P5 also makes the add-account entry open the login
     * flow instead of the premium dialog.
     */
    public final void onPremiumPurchased(PurchaseRecord purchase) {
        premiumSku = purchase.sku;
        homeFragment.hideAds();
        database.setParameter("P5", "premium");
        refreshDrawerItems();
    }

    /**
     * Routes a SKU or price type to a callback: any text containing "premium" gets the premium
     * callback, everything else the remove-ads one.
     */
    public PurchaseVerifier.PurchaseCallback getPurchaseListener(String purchasePriceType) {
        if (!purchasePriceType.contains("premium")) {
            return removeAdsPurchaseCallback;
        }
        return premiumPurchaseCallback;
    }

    /**
     * Checks the unsuffixed gift pair and the pairs suffixed _1 to _10, eleven in all, against the
     * owned purchases; for example the third numbered pair is read from GIFT_TYPE_3 and
     * GIFT_EXPIRATION_DATE_3.
     */
    public void checkGifts(List<PurchaseRecord> purchases) {
        String giftType, giftDate;

        giftType = database.getParameter("GIFT_TYPE");
        giftDate = database.getParameter("GIFT_EXPIRATION_DATE");
        checkGift(giftType, giftDate, purchases);

        for (int i = 1; i < 11; i++) {
            String giftKey = "GIFT_TYPE".concat("_").concat(String.valueOf(i));
            String giftDateKey = "GIFT_EXPIRATION_DATE".concat("_").concat(String.valueOf(i));
            giftType = database.getParameter(giftKey);
            giftDate = database.getParameter(giftDateKey);

            checkGift(giftType, giftDate, purchases);
        }

    }

    /**
     * Applies one gift pair. Both values must be present, and a gift whose type equals the tier of
     * an owned purchase is left untouched. giftType names the parameter that is set or cleared, so
     * a gift of type P5 is seen like premium by every reader that tests P5 for null.
     */
    public final void checkGift(String giftType, String giftAdsExpire, List<PurchaseRecord> purchases) {
        boolean foundInPurchases = false;
        if (giftType != null && giftAdsExpire != null) {
            if (purchases != null && purchases.size() != 0) {
                for (PurchaseRecord purchase : purchases) {
                    // ProductCatalog.getTier maps each purchased SKU to a tier, which is compared
                    // with giftType.
                    String tier = ProductCatalog.getTier(purchase.sku);
                    if (giftType.equals(tier)) {
                        foundInPurchases = true;
                        break;
                    }
                }
            }
            if (!foundInPurchases) {
                Date expirationDate = AppHelper.parseDate(giftAdsExpire, "yyyy-MM-dd");
                // The date uses the form yyyy-MM-dd. An unparseable date, or one that is today or
                // already past, removes the key named by giftType (readers count any value as
                // owned). A future date stores "true".
                if (expirationDate == null || !Calendar.getInstance().getTime().before(expirationDate)) {
                    database.setParameter(giftType, null);
                } else {
                    database.setParameter(giftType, String.valueOf(true));
                    if ("P5".equals(giftType) || "P10".equals(giftType)) {
                        // Only gifts of type P5 or P10 hide the ads right away.
                        homeFragment.hideAds();
                    }
                }
                // The drawer is rebuilt after each change so the remove-ads entry follows the new
                // values.
                refreshDrawerItems();
            }
        }
    }

    /**
     * SKU picked in the open dialog: set by row taps, read when continue is pressed, then reset to
     * empty.
     */
    public String selectedSku = "";

    /**
     * Ignores the result once the helper is missing or when the query failed, leaving inventory
     * unchanged.
     */
    public ResponseCodes.QueryInventoryFinishedListener inventoryListener = new ResponseCodes.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(BillingResult result, Inventory inv) {
            if (billingHelper == null || result.isFailure()) {
                return;
            }
            // The owned subscriptions go to the server, and the gifts are checked against them.
            inventory = inv;
            List<PurchaseRecord> purchases = new ArrayList<>(inv.purchases.values());
            PurchaseVerifier.verifyPurchases(MainActivity.this, purchases);
            checkGifts(purchases);
        }
    };

    /**
     * Handles the end of a purchase flow: only a purchase whose purchaseState is 0 is sent for
     * verification; failures and other states end without any message.
     */
    public ResponseCodes.OnIabPurchaseFinishedListener purchaseFinishedListener = new ResponseCodes.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(BillingResult result, PurchaseRecord purchase) {
            if (billingHelper == null) {
                return;
            }
            if (result.isFailure()) {
                return;
            }
            if (purchase.purchaseState == 0) {
                PurchaseVerifier.verifyPurchases(MainActivity.this, Arrays.asList(purchase));
            }
        }
    };
    /**
     * Listeners for the remove-ads and the premium dialog; their getSku turns a dialog row into a
     * SKU.
     */
    public PurchaseChoiceListener removeAdsChoiceListener = new CategoryTitleSource(this);
    public PurchaseChoiceListener premiumChoiceListener = new SecondaryTitleSource(this);
    /**
     * Callbacks PurchaseVerifier calls after checking premium purchases: addPurchase records
     * ownership through onPremiumPurchased, removePurchase withdraws it.
     */
    public PurchaseVerifier.PurchaseCallback premiumPurchaseCallback = new PurchaseVerifier.PurchaseCallback() {
        @Override
        public void addPurchase(PurchaseRecord purchaseRecord) {
            handlePremiumPurchase(MainActivity.this, purchaseRecord);
        }

        @Override
        public void removePurchase(String sku) {
            // Withdrawing premium also deletes every other logged-in account, keeping only the
            // current one, then reloads the profiles, rebuilds drawer and header, and reloads the
            // header image before telling the user.
            premiumSku = "";
            database.setParameter("P5", null);
            List<UserProfile> profiles = database.getLoggedInAccounts();
            for (UserProfile profile : profiles) {
                if (!profile.credentials.userId.equals(currentProfile.credentials.userId)) {
                    database.deleteAccount(profile.credentials.userId);
                }
            }
            loadProfiles();
            setupDrawer();
            loadLastMediaImage();

            showMessageDialog(getString(R.string.purchaseNotVerified));
        }
    };
    /**
     * Same pair for remove ads; removePurchase clears removeAdsSku and P10 through resetRemoveAds
     * and then tells the user.
     */
    public PurchaseVerifier.PurchaseCallback removeAdsPurchaseCallback = new PurchaseVerifier.PurchaseCallback() {
        @Override
        public void addPurchase(PurchaseRecord purchaseRecord) {
            handleRemoveAdsPurchase(MainActivity.this, purchaseRecord);
        }

        @Override
        public void removePurchase(String sku) {
            resetRemoveAds(MainActivity.this, sku);
            showMessageDialog(getString(R.string.purchaseNotVerified));
        }
    };

    /**
     * Starts the store purchase flow for sku with payload when proceed is true, otherwise shows
     * the payment-problem dialog. The SKU and payload are recorded in pendingSku and
     * pendingPayload first. Exceptions from the helper, such as a flow already running, are only
     * printed, so the user sees nothing.
     */
    public PurchaseVerifier.PrefsAccessor purchaseLauncher = new PurchaseVerifier.PrefsAccessor() {
        public void onPurchaseResult(String payload, String sku, boolean proceed) {
            try {
                if (proceed) {
                    if (sku != null) {
                        if (sku.contains("premium")) {
                            getPremiumTokenList(MainActivity.this);
                        } else {
                            getRemoveAdsTokenList(MainActivity.this);
                        }
                    }
                    pendingSku = sku;
                    pendingPayload = payload;
                    // Request code 736 is the one onActivityResult forwards to the helper; "subs"
                    // requests a subscription.
                    billingHelper.launchPurchaseFlow(MainActivity.this, sku, "subs", null, 736, purchaseFinishedListener, payload);
                } else {
                    showAlertDialog(MainActivity.this, getString(R.string.problemOccurredOnPayment));
                }
            } catch (ResponseCodes.IabAsyncInProgressException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fills removeAdsSkuByIndex with the remove-ads SKUs other than excludedSku at indices 0, 1
     * and 2 in list order, so they line up with the labels periodLabelsExcept returns for the same
     * period.
     */
    public final void fillRemoveAdsSkus(String excludedSku) {
        Integer i = 0;
        for (String str : removeAdsSkus) {
            if (!str.equals(excludedSku)) {
                removeAdsSkuByIndex.put(i, str);
                i = i + 1;
            }
        }
    }

    /**
     * Returns the three period labels other than id, in list order. id must be one of the four
     * labels in periodLabels; when none matches, the fourth write goes past the three-slot array
     * and throws.
     */
    public final CharSequence[] periodLabelsExcept(int id) {
        CharSequence[] list = new CharSequence[3];
        int i = 0;
        for (Integer labelId : periodLabels) {
            if (!labelId.equals(id)) {
                list[i] = getString(labelId);
                i++;
            }
        }
        return list;
    }

    /**
     * Shows message with a single OK button that only closes the dialog.
     */
    public final void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        String ok = getString(R.string.ok);
        builder.setNeutralButton(ok, null);
        builder.create().show();
    }

    /**
     * Posts the toast to the UI thread, so it can be called from background threads too.
     */
    public final void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the screen in a fixed order: choose the current account, load profiles, make the user
     * tables, build the drawer, find the progress views, color and fill the header, show
     * HomeFragment, maybe start an update, run the rating check, then set up billing and the
     * period lists. The drawer must exist before the header image is set, and HomeFragment before
     * startUpdate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        database = AnalyzerDatabase.getInstance(this);
        accountStore = AccountStore.getInstance(this);

        List<UserProfile> profiles = database.getLoggedInAccounts();

        String accountId = accountStore.getCurrentUserId();
        UserProfile profile = database.getUser(accountId);

        // fall back to the first account when none is stored, the stored one is gone or has no
        // token; with no account left, close as the last disconnect does
        if ((accountId == null) || (profile == null || (profile.credentials != null) && (profile.credentials.accessToken == null))) {
            // Example: a stored id whose profile has a null access token falls back to the first
            // logged-in account, while a profile with null credentials passes this check and is
            // kept.
            if (profiles.size() > 0) {
                accountStore.setCurrentUserId(profiles.get(0).credentials.userId);
            } else {
                accountStore.setCurrentUserId(null);
                finish();
                return;
            }
        }

        AppHelper.loadConfig(this);
        loadProfiles();
        // currentProfile is read from the reloaded map by the id just settled, so it is the
        // fallback account when one was chosen.
        currentProfile = profilesById.get(accountStore.getCurrentUserId());

        // The profile picture is downloaded only when no saved copy exists; buildDrawerItems reads
        // the same saved file for the drawer icon.
        if (UIUtils.readBitmap(UIUtils.profilePictureFile(this, currentProfile.credentials.userId)) == null) {
            Picasso.with(this).load(currentProfile.pictureUrl).into(new ProfileImageTarget(this));
        }

        // createUserTables runs for the current id before setupDrawer and before any update below.
        database.createUserTables(currentProfile.credentials.userId);
        setupDrawer();

        mProgressBarLayout = findViewById(R.id.llProgressBar);
        mProgressBarLayout.setVisibility(View.GONE);
        mProgressBar = findViewById(R.id.pbFriends);
        mProgressBar.setIndeterminate(true);
        mProgressBarFeedsMedia = findViewById(R.id.pbFollowedMedia);
        mProgressBarFeedsMedia.setIndeterminate(true);
        mProgressMessage = findViewById(R.id.tvPbFriends);
        mProgressMessageMedia = findViewById(R.id.tvProgressMessageMedia);

        // A stored color of 0 counts as no color, so the resource primary color is used;
        // applyPaletteFrom and applyThemeColors follow the same rule.
        int color2 = accountStore.getColor2();
        if (color2 == 0) {
            color2 = AppHelper.getColor(this, R.color.primary);
        }
        mProgressBarLayout.setBackgroundColor(color2);

        // load the profile photo into the account header
        Bitmap profilePhoto = UIUtils.readBitmap(UIUtils.headerPictureFile(this, currentProfile.credentials.userId));
        // The header file is written by loadLastMediaImage, so this shows the last media image
        // saved for this account, or nothing before one was saved.
        ImageView imgProfile = accountHeader.a.c;
        if (imgProfile != null) {
            if (profilePhoto != null) {
                imgProfile.setImageBitmap(profilePhoto);
            } else {
                imgProfile.setImageBitmap(null);
            }
        }

        // A saved image also recolors the bars through its palette; without one the stored or
        // default colors apply.
        if (profilePhoto != null) {
            applyPaletteFrom(profilePhoto);
        }

        showHomeFragment();

        applyThemeColors();

        // An update starts when the account has not finished a first login or asks for an update
        // on start; otherwise the in-progress flag is cleared.
        if (currentProfile.firstLoginMade && !currentProfile.updateOnStart) {
            accountStore.setFacebookUpdateInProgress(false);
        } else {
            startUpdate();
        }

        // Show a dialog if meets conditions
        f.a.a.AppRate appRate = new f.a.a.AppRate(this);
        // Rating prompt state lives in the app_rate_prefs preferences, read through f_4 and
        // written through its editor g; c is set to 3 and d to INCREMENTAL here.
        appRate.b_4 = getString(R.string.dra_rate_app);
        appRate.f_4 = getSharedPreferences("app_rate_prefs", 0);
        appRate.g = appRate.f_4.edit();
        appRate.k = getPackageName();
        appRate.b_4 = appRate.a_5.getString(R.string.rateApp);
        appRate.c = 3;
        appRate.d = app.ui.BackoffPolicy.INCREMENTAL;
        appRate.h = 1000;
        // The prompt is skipped when the com.android.vending package is missing or its label is
        // Market.
        PackageManager packageManager = appRate.a_5.getPackageManager();
        boolean storeInstalled;
        try {
            String storeLabel = (String) packageManager.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES).applicationInfo
                    .loadLabel(packageManager);
            storeInstalled = storeLabel != null && !storeLabel.equals("Market");
        } catch (PackageManager.NameNotFoundException e) {
            storeInstalled = false;
        }
        if (!storeInstalled) {
            if (appRate.j) {
                Log.d("DicreetAppRate", "Play Store is not installed. Won't do anything");
            }
        } else {
            if (appRate.j) {
                Log.d("DicreetAppRate", "Last crash: "
                        + (System.currentTimeMillis() - appRate.f_4.getLong("last_crash", 0L)) / 1000L
                        + " seconds ago");
            }
            // A crash stored under last_crash less than m milliseconds ago, or a monitor_total
            // below o, also skips the prompt.
            if (System.currentTimeMillis() - appRate.f_4.getLong("last_crash", 0L) < appRate.m) {
                if (appRate.j) {
                    Log.d("DicreetAppRate", "A recent crash avoids anything to be done.");
                }
            } else if (appRate.f_4.getLong("monitor_total", 0L) < appRate.o) {
                if (appRate.j) {
                    Log.d("DicreetAppRate", "Monitor time not reached. Nothing will be done");
                }
            } else {
                Context rateContext = appRate.a_5;
                boolean online;
                // Without the network-state permission the device counts as online.
                if (rateContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) rateContext.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                    online = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                } else {
                    online = true;
                }
                if (!online) {
                    if (appRate.j) {
                        Log.d("DicreetAppRate", "Device is not online. AppRate try to show up next time.");
                    }
                } else {
                    boolean countIncremented;
                    // The launch count grows at most once per interval p, measured from
                    // last_count_update; appRate.a() runs after the edits.
                    if (System.currentTimeMillis() - appRate.f_4.getLong("last_count_update", 0L) < appRate.p) {
                        if (appRate.j) {
                            Log.d("DicreetAppRate", "Count not incremented due to minimum interval not reached");
                        }
                        countIncremented = false;
                    } else {
                        appRate.g.putInt("count", appRate.f_4.getInt("count", 0) + 1);
                        appRate.g.putLong("last_count_update", System.currentTimeMillis());
                        appRate.a();
                        countIncremented = true;
                    }
                    if (countIncremented) {
                        PackageManager appPackageManager = appRate.a_5.getPackageManager();
                        String appPackage = appRate.k;
                        // The install time comes from PackageInfo.firstInstallTime, read by
                        // reflection; the prompt waits until i_2 milliseconds have passed since
                        // then.
                        Date installDate = null;
                        try {
                            PackageInfo packageInfo = appPackageManager.getPackageInfo(appPackage, 0);
                            long firstInstallTime = PackageInfo.class.getField("firstInstallTime").getLong(packageInfo);
                            installDate = new Date(firstInstallTime);
                        } catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException | IllegalArgumentException | SecurityException e) {}
                        Date now = new Date();
                        if (now.getTime() - installDate.getTime() < appRate.i_2) {
                            if (appRate.j) {
                                Log.d("DicreetAppRate", "Date not reached. Time elapsed since installation (in sec.): "
                                        + (now.getTime() - installDate.getTime()));
                            }
                        } else {
                            // The first launch after that wait stores elapsed_time and lowers a
                            // count above c back to c. Example: count 8 with c 3 becomes 3, where
                            // a missing count reads as 5.
                            if (!appRate.f_4.getBoolean("elapsed_time", false)) {
                                appRate.g.putBoolean("elapsed_time", true);
                                if (appRate.j) {
                                    Log.d("DicreetAppRate", "First time after the time is elapsed");
                                }
                                if (appRate.f_4.getInt("count", 5) > appRate.c) {
                                    if (appRate.j) {
                                        Log.d("DicreetAppRate", "Initial count passed. Resetting to initialLaunchCount");
                                    }
                                    appRate.g.putInt("count", appRate.c);
                                }
                                appRate.a();
                            }
                            // Once clicked is stored the prompt is never shown again. Otherwise it
                            // shows when count equals c, and under INCREMENTAL whenever count is a
                            // multiple of c: with c 3 at counts 3, 6, 9 and so on.
                            if (!appRate.f_4.getBoolean("clicked", false)) {
                                int count = appRate.f_4.getInt("count", 0);
                                int launchCount = appRate.c;
                                if (count == launchCount) {
                                    if (appRate.j) {
                                        Log.d("DicreetAppRate", "initialLaunchCount reached");
                                    }
                                    appRate.b();
                                } else if (appRate.d == app.ui.BackoffPolicy.INCREMENTAL && count % launchCount == 0) {
                                    if (appRate.j) {
                                        Log.d("DicreetAppRate", "initialLaunchCount incremental reached");
                                    }
                                    appRate.b();
                                } else if (appRate.d == app.ui.BackoffPolicy.EXPONENTIAL && count % appRate.c == 0
                                        && ((count / appRate.c) & (count / appRate.c - 1)) == 0) {
                                    // the ratio to the initial count is a power of two
                                    if (appRate.j) {
                                        // Example: c 3 and count 12 give a ratio of 4, and 4 & 3
                                        // is 0, so it shows; count 18 gives 6, and 6 & 5 is 4, so
                                        // it does not. With d set to INCREMENTAL above, this
                                        // branch is not reached here.
                                        Log.d("DicreetAppRate", "initialLaunchCount exponential reached");
                                    }
                                    appRate.b();
                                } else {
                                    if (appRate.j) {
                                        Log.d("DicreetAppRate", "Nothing to show. initialLaunchCount: " + appRate.c
                                                + " - Current count: " + count);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The helper is made once per activity; checkNotDisposed guards against use after dispose,
        // and a second setup throws, so this block must run only once.
        if (billingHelper == null) {
            billingHelper = new ResponseCodes(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        }
        ResponseCodes helper = billingHelper;
        helper.checkNotDisposed();
        helper.debugLog = false;
        ResponseCodes setupHelper = billingHelper;
        BillingStateListener setupListener = new BillingStateListener(this);
        setupHelper.checkNotDisposed();
        if (setupHelper.setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        if (setupHelper.debugLog) {
            Log.d(setupHelper.debugTag, "Starting in-app billing setup.");
        }
        // The service connection is given setupListener, which receives the setup outcome.
        setupHelper.serviceConn = new BillingServiceConnection(setupHelper, setupListener);
        // The bind intent is pinned to the com.android.vending package, and binding is attempted
        // only when a service resolves for it.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = setupHelper.context.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services != null && !services.isEmpty()) {
            setupHelper.context.bindService(serviceIntent, setupHelper.serviceConn, 1);
        } else if ("Billing service unavailable on device.".trim().length() == 0) {
            ResponseCodes.getResponseDesc(3);
        } else {
            String unavailableMessage = "Billing service unavailable on device. (response: " + ResponseCodes.getResponseDesc(3) + ")";
        }

        // The labels and both SKU lists must stay in the same period order, monthly, 3 months, 6
        // months, yearly, for the index-based dialog helpers.
        periodLabels = new ArrayList<>();
        periodLabels.add(R.string.monthly);
        periodLabels.add(R.string.once3Months);
        periodLabels.add(R.string.once6Months);
        periodLabels.add(R.string.yearly);

        removeAdsSkus = new ArrayList<>();
        removeAdsSkus.add("facebook_remove_ads_monthly");
        removeAdsSkus.add("facebook_remove_ads_3_months_new");
        removeAdsSkus.add("facebook_remove_ads_6_months");
        removeAdsSkus.add("facebook_remove_ads_yearly");

        premiumSkus = new ArrayList<>();
        premiumSkus.add("facebook_premium_monthly");
        premiumSkus.add("facebook_premium_3_months");
        premiumSkus.add("facebook_premium_6_months");
        premiumSkus.add("facebook_premium_yearly");
        firstResume = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_options, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closing clears the in-progress flag, unregisters the receiver only when one was set, and
        // disposes the helper.
        accountStore.setFacebookUpdateInProgress(false);
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        if (billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch (ResponseCodes.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Manual refresh: starts the update and reloads the inventory unless an update is already
        // running, in which case a toast asks to wait.
        if (id == R.id.menu_update) {
            if (!accountStore.isFacebookUpdateInProgress()) {
                startUpdate();

                try {
                    billingHelper.queryInventoryAsync(inventoryListener);
                } catch (ResponseCodes.IabAsyncInProgressException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                showToast(getString(R.string.updateInProgress));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * With more than one back-stack entry, pops one and then matches the drawer selection to the
     * tag of the new top entry; with one or none, asks whether to leave the app.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager().getBackStackEntryCount() > 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The update argument is removed from the home fragment before it comes back into
                // view.
                fragmentManager().findFragmentByTag("HOME_FRAGMENT").getArguments().remove("UPDATE_DATA_FROM_INSTAGRAM");
                fragmentManager().popBackStackImmediate();
            } else {
                fragmentManager().findFragmentByTag("HOME_FRAGMENT").getArguments().remove("UPDATE_DATA_FROM_INSTAGRAM");
                fragmentManager().popBackStackImmediate();
                // On the older branch, if one entry remains after the pop, it is popped too and a
                // fresh HomeFragment is shown.
                if (fragmentManager().getBackStackEntryCount() == 1) {
                    fragmentManager().popBackStackImmediate();
                    showHomeFragment();
                }
            }

            // Tags must equal those used by showHomeFragment and the settings entry, spelling
            // included; any other tag leaves selectedDrawerItem as it was.
            String tag = fragmentManager().getBackStackEntryAt(fragmentManager().getBackStackEntryCount() - 1).getName();
            if (tag.equals("HOME_FRAGMENT")) {
                selectedDrawerItem = 1;
            } else if (tag.equals("SETTNGS_FRAGMENT")) {
                selectedDrawerItem = 6;
            }
            drawer.a((long) selectedDrawerItem, false);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            String message = getString(R.string.exitFromApplication);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Confirming the exit clears the in-progress flag before finishing.
                    accountStore.setFacebookUpdateInProgress(false);
                    finish();

                }
            });

            builder.setNegativeButton(getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            AlertDialog exitDialog = builder.create();
            exitDialog.show();

        }
    }

    /**
     * The first resume after onCreate skips the refresh; later resumes refresh the friend counts
     * when all needed fields are set, and otherwise restart the activity to rebuild them.
     */
    @Override
    public void onResume() {
        if (firstResume) {
            firstResume = false;
        } else if (currentProfile != null && accountHeader != null && homeFragment != null && database != null && accountStore != null) {
            // A null message only refreshes the counts and never starts UserEngagementService.
            updateFriendsStats(null);
        } else {
            restartActivity();
            firstResume = false;
        }

        super.onResume();
    }

    /**
     * Restarts by finishing and launching the same intent, so onCreate runs again with the stored
     * current account.
     */
    public final void restartActivity() {
        finish();
        startActivity(getIntent());
    }

    /**
     * Shared click handling for the subscription dialogs. A list tap passes the row index as
     * which, and getSku turns it into selectedSku; continue starts the purchase; cancel leaves
     * everything as it is.
     */
    public abstract class PurchaseChoiceListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                String requestId;
                if (AppHelper.isNetworkAvailable(MainActivity.this)) {
                    // The payload is 64 characters, each drawn at random from
                    // RandomStringGenerator.symbols, and is passed to the purchase flow with the
                    // SKU.
                    RandomStringGenerator generator = new RandomStringGenerator(64);
                    char[] buffer = generator.buffer;
                    for (int i = 0; i < buffer.length; i++) {
                        char[] symbols = RandomStringGenerator.symbols;
                        buffer[i] = symbols[generator.random.nextInt(symbols.length)];
                    }
                    requestId = new String(buffer);
                    purchaseLauncher.onPurchaseResult(requestId, selectedSku, true);
                } else {
                    // Without a network the purchase is not started and only a toast is shown.
                    showToastMessage(MainActivity.this, getString(R.string.no_internet_access));
                }
                // selectedSku is cleared after continue in both cases, so the next dialog starts
                // from its own default.
                selectedSku = "";
            } else if (which != DialogInterface.BUTTON_NEGATIVE) {
                selectedSku = getSku(which);
            }
        }

        /**
         * Returns the SKU for dialog row which.
         */
        public abstract String getSku(int which);
    }

    /**
     * Starts a friends and media refresh only when the network is available: both done flags are
     * reset, the in-progress flag is set, both progress bars are shown and
     * homeFragment.updateStats does the work for currentProfile.
     */
    public final void startUpdate() {
        if (AppHelper.isNetworkAvailable(this)) {
            friendsUpdateDone = false;
            mediaUpdateDone = false;

            accountStore.setFacebookUpdateInProgress(true);
            mProgressMessageMedia.setText(getString(R.string.updatingAllMediaAndTotals));
            mProgressMessage.setText(getString(R.string.updatingFriendsList));
            mProgressBarLayout.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBarFeedsMedia.setVisibility(View.VISIBLE);
            homeFragment.updateStats(true, currentProfile);
        } else {
            showToast(getString(R.string.no_internet_access));
        }
    }

    /**
     * Clears the in-progress flag at once and hides the progress area on the UI thread, so it may
     * be called from any thread.
     */
    public void onUpdateFinished() {
        accountStore.setFacebookUpdateInProgress(false);

        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBarLayout.setVisibility(View.GONE);
            }
        });
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Handles update progress by msg.what: 0 refreshes the friend counts, 1 ends the friends part,
     * 3 ends the media part and 7 ends both at once; arg1 equal to 1 marks success. Returning
     * false lets the Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    handleFriendsMessage(MainActivity.this, msg);
                    break;
                case 1: {
                    // The part counts as done even when it failed, so a failed part does not keep
                    // the update open; only success updates the text and the data.
                    friendsUpdateDone = true;
                    friendsUpdateSucceeded = msg.arg1 == 1;
                    if (friendsUpdateSucceeded) {
                        mProgressMessage.setText(getString(R.string.friendsUpdateFinished));
                        mProgressBar.setVisibility(View.GONE);
                        UserProfile profile = currentProfile;
                        // On the first successful friends update the list table is recreated, the
                        // user ids are copied from the in-list table to the temporary one, and
                        // firstLoginMade is set in the database and in memory.
                        if (!profile.firstLoginMade) {
                            String userId = profile.credentials.userId;
                            database.recreateListTable(userId, 0);
                            database.copyUserIds("TBL_IN_USER_LISTS_" + userId, "TBL_TMP_USER_LISTS_" + userId);
                            database.setFirstLoginMade(userId, true);
                            currentProfile.firstLoginMade = true;
                        }
                        database.updateFriendTotals(currentProfile.credentials.userId);
                        updateFriendsStats(msg);
                    }
                    // Example: media reports first, leaving friendsUpdateDone false, so nothing
                    // ends; when friends then reports, both flags are true, onUpdateFinished runs
                    // and the flags reset for the next update.
                    if (friendsUpdateDone && mediaUpdateDone) {
                        onUpdateFinished();
                        friendsUpdateDone = false;
                        mediaUpdateDone = false;
                    }
                    break;
                }
                case 3: {
                    mediaUpdateDone = true;
                    mediaUpdateSucceeded = msg.arg1 == 1;
                    if (mediaUpdateSucceeded) {
                        mProgressMessageMedia.setText(getString(R.string.mediaUpdateFinished));
                        mProgressBarFeedsMedia.setVisibility(View.GONE);
                        loadLastMediaImage();
                    }
                    if (friendsUpdateDone && mediaUpdateDone) {
                        onUpdateFinished();
                        friendsUpdateDone = false;
                        mediaUpdateDone = false;
                    }
                    break;
                }
                case 7: {
                    // Message 7 marks both parts done and ends the update without touching the
                    // results.
                    friendsUpdateDone = true;
                    mediaUpdateDone = true;
                    onUpdateFinished();
                    break;
                }
            }
            return false;
        }
    });

    /**
     * Finds the newest media URL for the account, saves it under last_media_url and loads it into
     * the header background; on success the bitmap is written to the header file onCreate reads,
     * and the bars are recolored from it. Nothing happens when no URL is stored.
     */
    public final void loadLastMediaImage() {
        String lastMediaUrl = database.getLatestStandardResolution(currentProfile.credentials.userId);
        if (lastMediaUrl != null) {
            accountStore.editor.putString("last_media_url", lastMediaUrl);
            accountStore.editor.commit();
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Runs when Picasso delivers the bitmap, which may be after this method has
                    // returned.
                    accountHeader.a.c.setImageBitmap(bitmap);
                    UIUtils.writeBitmap(UIUtils.headerPictureFile(MainActivity.this, currentProfile.credentials.userId), bitmap);
                    applyPaletteFrom(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {}

                @Override
                public void onPrepareLoad(Drawable drawable) {}
            };
            // the tag keeps a strong reference so Picasso does not lose the target
            accountHeader.a.c.setTag(target);
            Picasso.with(this).load(lastMediaUrl).into(target);
        }
    }

    /**
     * Forgets the remove-ads SKU and clears P10; the refreshed drawer then offers the remove-ads
     * entry again if P5 is absent too.
     */
    public final void clearRemoveAds() {
        removeAdsSku = "";
        database.setParameter("P10", null);
        refreshDrawerItems();
    }

    /**
     * Builds a palette from bitmap on the calling thread, picks the best swatch for each target,
     * saves the dark vibrant, vibrant and light vibrant colors as color1, color2 and color3, and
     * repaints the bars, progress area and home fragment. A missing color is stored as 0, which
     * the readers treat as no color.
     */
    public void applyPaletteFrom(Bitmap bitmap) {
        // generates the palette synchronously and stores its main colors
        a.r.a.Palette.Builder builder = a.r.a.Palette.from(bitmap);
        Bitmap scaled = builder.b;
        List<a.r.a.Palette.Swatch> swatches;
        if (scaled != null) {
            double scaleRatio = -1.0;
            // The bitmap is shrunk before quantizing. Example with an area limit e of 10000: a 200
            // by 200 bitmap has area 40000, the ratio is sqrt(10000 / 40000) = 0.5 and the copy is
            // 100 by 100. Without an area limit, f caps the longer side instead; a ratio of -1
            // keeps the bitmap.
            if (builder.e > 0) {
                int area = scaled.getWidth() * scaled.getHeight();
                int resizeArea = builder.e;
                if (area > resizeArea) {
                    scaleRatio = Math.sqrt((double) resizeArea / (double) area);
                }
            } else if (builder.f > 0) {
                int maxDimension = Math.max(scaled.getWidth(), scaled.getHeight());
                int resizeMaxDimension = builder.f;
                if (maxDimension > resizeMaxDimension) {
                    scaleRatio = (double) resizeMaxDimension / (double) maxDimension;
                }
            }
            if (!(scaleRatio <= 0.0)) {
                int scaledWidth = (int) Math.ceil((double) scaled.getWidth() * scaleRatio);
                scaled = Bitmap.createScaledBitmap(scaled, scaledWidth,
                        (int) Math.ceil((double) scaled.getHeight() * scaleRatio), false);
            }
            Rect region = builder.h;
            // A crop region is scaled by the same width ratio, rounding outward and clamped to the
            // scaled size. Example: ratio 0.25 turns left 40 into 10 and right 203 into
            // ceil(50.75) = 51.
            if (scaled != builder.b && region != null) {
                double scale = (double) scaled.getWidth() / (double) builder.b.getWidth();
                region.left = (int) Math.floor((double) region.left * scale);
                region.top = (int) Math.floor((double) region.top * scale);
                region.right = Math.min((int) Math.ceil((double) region.right * scale), scaled.getWidth());
                region.bottom = Math.min((int) Math.ceil((double) region.bottom * scale), scaled.getHeight());
            }
            int width = scaled.getWidth();
            int height = scaled.getHeight();
            int[] pixels = new int[width * height];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            Rect cropRegion = builder.h;
            if (cropRegion != null) {
                int regionWidth = cropRegion.width();
                int regionHeight = builder.h.height();
                int[] regionPixels = new int[regionWidth * regionHeight];
                // Copies the region row by row: row r starts at (top + r) * width + left in the
                // full pixel array.
                for (int row = 0; row < regionHeight; row++) {
                    Rect bounds = builder.h;
                    System.arraycopy(pixels, (bounds.top + row) * width + bounds.left, regionPixels, row * regionWidth, regionWidth);
                }
                pixels = regionPixels;
            }
            int maxColors = builder.d;
            a.r.a.Palette.Filter[] filters;
            if (builder.g.isEmpty()) {
                filters = null;
            } else {
                List filterList = builder.g;
                filters = (a.r.a.Palette.Filter[]) filterList.toArray(new a.r.a.Palette.Filter[filterList.size()]);
            }
            a.r.a.ColorCutQuantizer quantizer = new a.r.a.ColorCutQuantizer(pixels, maxColors, filters);
            // Only a scaled copy is recycled once its pixels are read, never builder.b itself.
            if (scaled != builder.b) {
                scaled.recycle();
            }
            swatches = quantizer.quantizedColors;
        } else {
            // Without a bitmap the builder's ready-made swatches are used, and they must not be
            // null.
            swatches = builder.a_5;
            if (swatches == null) {
                throw new AssertionError();
            }
        }
        List<a.r.a.Target> targets = builder.targets;
        a.r.a.Palette generated = new a.r.a.Palette(swatches, targets);
        int targetCount = generated.b.size();
        for (int targetIndex = 0; targetIndex < targetCount; targetIndex++) {
            a.r.a.Target target = generated.b.get(targetIndex);
            // normalize the target weights
            int weightCount = target.c.length;
            // Only positive weights are summed and divided, so they add up to 1 afterwards:
            // weights 1, 2 and 1 become 0.25, 0.5 and 0.25. A zero sum leaves them unchanged.
            float weightSum = 0.0F;
            for (int w = 0; w < weightCount; w++) {
                float weight = target.c[w];
                if (weight > 0.0F) {
                    weightSum += weight;
                }
            }
            if (weightSum != 0.0F) {
                int weightCount1 = target.c.length;
                for (int w = 0; w < weightCount1; w++) {
                    float[] weights = target.c;
                    if (weights[w] > 0.0F) {
                        weights[w] /= weightSum;
                    }
                }
            }
            Map<a.r.a.Target, a.r.a.Palette.Swatch> selected = generated.selectedSwatches;
            int swatchCount = generated.a_5.size();
            a.r.a.Palette.Swatch best = null;
            float bestScore = 0.0F;
            for (int index = 0; index < swatchCount; index++) {
                a.r.a.Palette.Swatch swatch = generated.a_5.get(index);
                float[] hsl = swatch.b();
                float[] saturationTargets = target.a;
                boolean matches;
                // A swatch qualifies when its saturation hsl[1] lies between the first and third
                // entries of target.a, its lightness hsl[2] between those of target.b, and its d
                // key is not yet marked in generated.d.
                if (hsl[1] >= saturationTargets[0] && hsl[1] <= saturationTargets[2]) {
                    float[] lightnessTargets = target.b;
                    matches = hsl[2] >= lightnessTargets[0] && hsl[2] <= lightnessTargets[2] && !generated.d.get(swatch.d);
                } else {
                    matches = false;
                }
                if (matches) {
                    float[] swatchHsl = swatch.b();
                    a.r.a.Palette.Swatch dominant = generated.dominantSwatch;
                    // Population is scaled against the dominant swatch's e, or against 1 when
                    // there is no dominant swatch.
                    int maxPopulation = dominant != null ? dominant.e : 1;
                    float[] weights = target.c;
                    float saturationScore;
                    if (weights[0] > 0.0F) {
                        float saturationWeight = weights[0];
                        saturationScore = (1.0F - Math.abs(swatchHsl[1] - target.a[1])) * saturationWeight;
                    } else {
                        saturationScore = 0.0F;
                    }
                    float[] weights1 = target.c;
                    float lightnessScore;
                    if (weights1[1] > 0.0F) {
                        float lightnessWeight = weights1[1];
                        lightnessScore = (1.0F - Math.abs(swatchHsl[2] - target.b[1])) * lightnessWeight;
                    } else {
                        lightnessScore = 0.0F;
                    }
                    float[] weights2 = target.c;
                    // Score is weighted closeness to the middle saturation plus weighted closeness
                    // to the middle lightness plus weighted relative population. Example: weights
                    // 0.24, 0.52 and 0.24, saturation off by 0.2, lightness exact, half the
                    // dominant population: 0.192 + 0.52 + 0.12 = 0.832.
                    float score = saturationScore + lightnessScore
                            + (weights2[2] > 0.0F ? weights2[2] * ((float) swatch.e / maxPopulation) : 0.0F);
                    // The first qualifying swatch is always taken and replaced only by a strictly
                    // higher score, so ties keep the earlier swatch.
                    if (best == null || score > bestScore) {
                        bestScore = score;
                        best = swatch;
                    }
                }
            }
            // When target.d is set, the winner is marked so later targets cannot pick the same
            // swatch; all marks are cleared after the loop.
            if (best != null && target.d) {
                generated.d.append(best.d, true);
            }
            // A target with no qualifying swatch maps to null.
            selected.put(target, best);
        }
        generated.d.clear();
        palette = generated;

        int color1 = palette.getDarkVibrantColor(0);
        int color2 = palette.getVibrantColor(0);
        int color3 = palette.getLightVibrantColor(0);

        // Each color is committed on its own; onCreate, applyThemeColors and the progress area
        // read them back through AccountStore.
        accountStore.editor.putInt("color1", color1);
        accountStore.editor.commit();
        accountStore.editor.putInt("color2", color2);
        accountStore.editor.commit();
        accountStore.editor.putInt("color3", color3);
        accountStore.editor.commit();

        applyThemeColors();
        int primaryColor = accountStore.getColor2();
        if (primaryColor == 0) {
            primaryColor = AppHelper.getColor(this, R.color.primary);
        }
        mProgressBarLayout.setBackgroundColor(primaryColor);
        if (homeFragment != null) {
            homeFragment.applyThemeColor();
        }
    }

    /**
     * Colors the status bar on Lollipop and later from color1 and the action bar from color2,
     * using the resource colors whenever a stored value is 0.
     */
    public final void applyThemeColors() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color1 = accountStore.preferences.getInt("color1", 0);
            if (color1 != 0) {
                getWindow().setStatusBarColor(color1);
            } else {
                getWindow().setStatusBarColor(AppHelper.getColor(this, R.color.primary_dark));
            }
        }
        if (getSupportActionBar() != null) {
            int color2 = accountStore.getColor2();
            if (color2 != 0) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color2));
            } else {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(AppHelper.getColor(this, R.color.primary)));
            }
        }
    }

    /**
     * Asks before disconnecting; yes removes the header's k profile through removeProfile, which
     * finishes the activity when no profile remains.
     */
    public final void confirmDisconnect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String message = getString(R.string.disconnectFromFacebook);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        removeProfileFromActivity(MainActivity.this, accountHeader.a.k);

                    }
                });

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog disconnectDialog = builder.create();
        disconnectDialog.show();

    }

    /**
     * Replaces profilesById with the logged-in users from the database and rebuilds sortedProfiles
     * from it, so after each call both hold the same profiles.
     */
    public final void loadProfiles() {
        profilesById = database.getLoggedInUsers();

        sortedProfiles = new ArrayList<>();

        for (String str : profilesById.keySet()) {
            UserProfile profile = profilesById.get(str);
            sortedProfiles.add(profile);
        }
        Collections.sort(sortedProfiles,
                new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        UserProfile first = (UserProfile) o1;
                        UserProfile second = (UserProfile) o2;
                        // Profiles are sorted by user name in descending order, because second is
                        // compared to first. For example, "b" comes before "a".
                        return second.username.compareTo(first.username);
                    }
                });
    }

    /**
     * Builds the drawer list: the current profile with its saved picture as identifier 1, the
     * remove-ads entry as 5 only while neither P5 nor P10 is stored, settings as 6 and disconnect
     * as 7, with dividers between. Example: with P10 stored the list is profile, divider,
     * settings, divider, disconnect.
     */
    public final List<b.d.c.z.n.IDrawerItem> buildDrawerItems() {
        List<b.d.c.z.n.IDrawerItem> list = new ArrayList<>();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), UIUtils.readBitmap(UIUtils.profilePictureFile(this, currentProfile.credentials.userId)));

        b.d.c.z.PrimaryDrawerItem profileItem = new b.d.c.z.PrimaryDrawerItem();
        String profileName = currentProfile.fullName;

        profileItem.name = new b.d.c.x.StringHolder(profileName);
        profileItem.icon = new b.d.c.x.ImageHolder(bitmapDrawable);
        profileItem.a_5 = 1L;
        list.add(profileItem);

        String premiumValue = database.getParameter("P5");
        String removeAdsValue = database.getParameter("P10");
        if (premiumValue == null && removeAdsValue == null) {
            list.add(new b.d.c.z.DividerDrawerItem());
            b.d.c.z.PrimaryDrawerItem addADSItem = new b.d.c.z.PrimaryDrawerItem();
            addADSItem.b(R.string.removeAds);
            addADSItem.a(R.drawable.ic_advertising);
            addADSItem.a_5 = 5L;
            list.add(addADSItem);
        }

        list.add(new b.d.c.z.DividerDrawerItem());

        b.d.c.z.PrimaryDrawerItem settingsItem = new b.d.c.z.PrimaryDrawerItem();
        settingsItem.b(R.string.settings);
        settingsItem.a(R.drawable.ic_settings_black_24dp);
        settingsItem.a_5 = 6L;
        list.add(settingsItem);

        list.add(new b.d.c.z.DividerDrawerItem());

        b.d.c.z.PrimaryDrawerItem disconnectItem = new b.d.c.z.PrimaryDrawerItem();
        disconnectItem.b(R.string.disconnect);
        disconnectItem.a(R.drawable.ic_exit_dark_blue);
        disconnectItem.a_5 = 7L;
        list.add(disconnectItem);

        return list;
    }

    /**
     * Builds the account header and the navigation drawer by filling the drawer library's builders
     * and running their build steps inline, then loads the entries from buildDrawerItems. It sets
     * the toolbar title, one header profile per stored account plus the add-account entry, and the
     * listeners for profile taps, long presses, image taps and drawer entries. It runs again when
     * premium is withdrawn.
     */
    public final void setupDrawer() {
        PicassoImageLoader imageLoader = new PicassoImageLoader(this);
        b.d.c.a0.DrawerImageLoader.instance = new b.d.c.a0.DrawerImageLoader(imageLoader);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(currentProfile.fullName != null ? currentProfile.fullName.toUpperCase() : "");
            }
        }

        List<b.d.c.z.n.IProfile> profiles = new ArrayList<>();

        if (sortedProfiles != null) {
            for (UserProfile profile : sortedProfiles) {
                ProfileDrawerItem iProfile = new ProfileDrawerItem();
                // The header identifier is the numeric user id, so an id that is not a valid long
                // throws NumberFormatException here.
                iProfile.a_5 = Long.parseLong(profile.credentials.userId);
                String profileName = profile.fullName;
                iProfile.name = new b.d.c.x.StringHolder(profileName);
                String userName = profile.username;
                iProfile.email = new b.d.c.x.StringHolder(userName);
                String imageUrl = profile.pictureUrl;
                if (imageUrl != null) {
                    iProfile.icon = new b.d.c.x.ImageHolder(imageUrl);
                }
                profiles.add(iProfile);
            }
        }

        ProfileSettingDrawerItem addItem = new ProfileSettingDrawerItem();
        String addAccount = getString(R.string.addAccount);
        addItem.name = new b.d.c.x.StringHolder(addAccount);
        String addAccountDescription = getString(R.string.addAccountDescription);
        addItem.description = new b.d.c.x.StringHolder(addAccountDescription);
        // Identifier 58 marks the add-account entry; the header listener checks it to tell it from
        // real profiles.
        addItem.a_5 = 58L;
        profiles.add(addItem);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        int heightPixels = displayMetrics.heightPixels;

        b.d.c.AccountHeaderBuilder headerBuilder = new b.d.c.AccountHeaderBuilder();
        headerBuilder.q = this;
        headerBuilder.F = ImageView.ScaleType.CENTER_CROP;
        // The header is a third of the screen height: 1920 pixels give 640.
        int headerHeight = heightPixels / 3;
        b.d.c.x.DimenHolder dimenHolder = new b.d.c.x.DimenHolder();

        dimenHolder.a_5 = headerHeight;
        headerBuilder.v = dimenHolder;
        headerBuilder.R = false;
        headerBuilder.J = false;

        Drawer headerDrawer = headerBuilder.X;
        if (headerDrawer != null) {
            headerDrawer.a.g.a(profiles);
        }
        headerBuilder.U = profiles;

        // Handles taps on header profiles. While no update runs, the add-account entry opens the
        // login flow when P5 is stored and the premium dialog otherwise, and any other non-current
        // profile is switched to, which restarts the activity. During an update a tap on another
        // profile is consumed, a toast asks to wait and activeProfile is handed back to the
        // header.
        headerBuilder.V = new b.d.c.AccountHeader.OnAccountHeaderListener() {
            public boolean a(View view, b.d.c.z.n.IProfile iDrawerItem, boolean current) {
                boolean consumed = false;

                if (!accountStore.isFacebookUpdateInProgress()) {
                    if ((iDrawerItem instanceof b.d.c.z.n.IDrawerItem) && (((b.d.c.z.AbstractDrawerItem) iDrawerItem).a_5 == 58L)) {
                        if (database.getParameter("P5") != null) {
                            LoginFlow loginFlow = new LoginFlow(MainActivity.this);
                            loginFlow.callback = new AddUserCallback(MainActivity.this, loginFlow);

                            loginFlow.showDialog();
                        } else {
                            showSubscriptionDialog("premium");
                        }
                    } else if (!current) {
                        UserProfile profile = findProfileByUserName(iDrawerItem.c().toString());
                        if (profile != null) {
                            activeProfile = iDrawerItem;
                            switchToProfile(profile);
                        }
                    }
                } else if (!activeProfile.equals(iDrawerItem)) {
                    consumed = true;

                    showToast(getString(R.string.waitUpdateToProfileChange));
                    accountHeader.b(activeProfile);
                    accountHeader.a.a(MainActivity.this);
                }
                return consumed;
            }
        };

        // A long press on a real profile asks to remove it, unless it is the header's k profile
        // while an update runs. With two entries, one profile and the add-account entry, the
        // last-profile warning is shown instead. The press is always consumed.
        headerBuilder.W = new b.d.c.AccountHeader.OnAccountHeaderItemLongClickListener() {
            public boolean a(View view, final b.d.c.z.n.IProfile profile, boolean current) {
                if (profile instanceof ProfileDrawerItem) {
                    if (accountHeader.a.k.equals(profile) && accountStore.isFacebookUpdateInProgress()) {
                        showToast(getString(R.string.waitUpdateToProfileRemove));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        int title = R.string.deleteCurrentProfile;
                        if (accountHeader.a.U.size() == 2) {
                            title = R.string.removingLastProfile;
                        }

                        String message = getString(title);
                        builder.setMessage(message);
                        builder.setCancelable(true);
                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeProfileFromActivity(MainActivity.this, profile);
                            }
                        });
                        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }
                return true;
            }
        };

        // Tapping the current profile's image opens that profile through AppHelper; taps on other
        // images are not consumed.
        headerBuilder.P = new b.d.c.AccountHeader.OnAccountHeaderProfileImageListener() {
            @Override
            public boolean a(View view, b.d.c.z.n.IProfile iProfile, boolean current) {
                boolean consumed = false;
                if (current) {
                    AppHelper.openProfile(MainActivity.this, currentProfile.credentials.userId);
                    consumed = true;
                }

                return consumed;
            }
        };

        // From here the header library's build steps run inline: inflate the compact or full
        // layout, find its views, size it, color its text and icons, restore a saved selection and
        // attach it to any drawer already set.
        if (headerBuilder.T == null) {
            Activity headerActivity = headerBuilder.q;
            if (headerActivity == null) {
                throw new RuntimeException("please pass an activity first to use this call");
            }
            if (headerBuilder.r) {
                headerBuilder.T = headerActivity.getLayoutInflater().inflate(R.layout.material_drawer_compact_header, null, false);
            } else {
                headerBuilder.T = headerActivity.getLayoutInflater().inflate(R.layout.material_drawer_header, null, false);
            }
        }

        headerBuilder.b_4 = headerBuilder.T.findViewById(R.id.material_drawer_account_header);
        headerBuilder.a_5 = (Guideline) headerBuilder.T.findViewById(R.id.material_drawer_statusbar_guideline);

        int accountHeaderHeight = headerBuilder.q.getResources().getDimensionPixelSize(R.dimen.material_drawer_account_header_height);
        int statusBarHeight = UIUtils.getStatusBarHeight(headerBuilder.q, true);

        // The holder set above is not null, so its value is the height; the compact size, or
        // 0.5625 of the drawer width, applies only without one, where a 320-pixel drawer gives
        // 180, less the status bar below SDK 19 when the result stays tall enough.
        b.d.c.x.DimenHolder heightHolder = headerBuilder.v;
        int height;
        if (heightHolder != null) {
            height = heightHolder.a(headerBuilder.q);
        } else if (headerBuilder.r) {
            height = headerBuilder.q.getResources().getDimensionPixelSize(R.dimen.material_drawer_account_header_height_compact);
        } else {
            double screenWidth = UIUtils.getDrawerWidth(headerBuilder.q);
            height = (int) (screenWidth * 0.5625);

            if (Build.VERSION.SDK_INT < 19) {
                int heightWithoutStatusBar = height - statusBarHeight;
                if (heightWithoutStatusBar > accountHeaderHeight - UIUtils.convertDpToPixel(8.0F, headerBuilder.q)) {
                    height = heightWithoutStatusBar;
                }
            }
        }

        // With D set on SDK 21 and up, the status bar height is added: compact headers grow by it,
        // and full headers are raised to at least the account header height plus it.
        if (headerBuilder.D && Build.VERSION.SDK_INT >= 21) {
            headerBuilder.a_5.setGuidelineBegin(statusBarHeight);
            if (headerBuilder.r) {
                height += statusBarHeight;
            } else if (height - statusBarHeight <= accountHeaderHeight) {
                height = accountHeaderHeight + statusBarHeight;
            }
        }

        View headerView = headerBuilder.T;
        if (headerView != null) {
            ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
            if (headerParams != null) {
                headerParams.height = height;
                headerBuilder.T.setLayoutParams(headerParams);
            }

            View accountHeaderView = headerBuilder.T.findViewById(R.id.material_drawer_account_header);
            if (accountHeaderView != null) {
                ViewGroup.LayoutParams accountHeaderParams = accountHeaderView.getLayoutParams();
                if (accountHeaderParams != null) {
                    accountHeaderParams.height = height;
                    accountHeaderView.setLayoutParams(accountHeaderParams);
                }
            }

            View backgroundView = headerBuilder.T.findViewById(R.id.material_drawer_account_header_background);
            if (backgroundView != null) {
                ViewGroup.LayoutParams backgroundParams = backgroundView.getLayoutParams();
                backgroundParams.height = height;
                backgroundView.setLayoutParams(backgroundParams);
            }
        }

        headerBuilder.c = (ImageView) headerBuilder.T.findViewById(R.id.material_drawer_account_header_background);
        b.d.c.x.ImageHolder.applyTo(headerBuilder.E, headerBuilder.c, b.d.c.a0.DrawerImageLoader.Tags.ACCOUNT_HEADER.name());
        ImageView.ScaleType scaleType = headerBuilder.F;
        if (scaleType != null) {
            headerBuilder.c.setScaleType(scaleType);
        }

        int selectionFirstLineColor = b.d.c.x.ColorHolder.color(null, headerBuilder.q, R.attr.material_drawer_header_selection_text, R.color.material_drawer_header_selection_text);
        int selectionSecondLineColor = b.d.c.x.ColorHolder.color(null, headerBuilder.q, R.attr.material_drawer_header_selection_subtext, R.color.material_drawer_header_selection_subtext);

        Context headerContext = headerBuilder.q;
        TypedValue outValue = new TypedValue();
        headerContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        headerBuilder.p = outValue.resourceId;
        headerBuilder.a(headerBuilder.k, true);

        headerBuilder.e = (ImageView) headerBuilder.T.findViewById(R.id.material_drawer_account_header_text_switcher);
        ImageView textSwitcher = headerBuilder.e;
        b.d.b.IconicsDrawable dropDownIcon = new b.d.b.IconicsDrawable(headerBuilder.q, b.d.c.y.MaterialDrawerFont.Icon.mdf_arrow_drop_down);

        int dropdownSize = R.dimen.material_drawer_account_header_dropdown;
        // The dropdown icon is square, sized from the dropdown dimension, padded, and tinted with
        // the second-line color.
        dropDownIcon.b = dropDownIcon.c = dropDownIcon.a.getResources().getDimensionPixelSize(dropdownSize);
        dropDownIcon.setBounds(0, 0, dropDownIcon.b, dropDownIcon.c);
        dropDownIcon.invalidateSelf();

        int dropdownPadding = R.dimen.material_drawer_account_header_dropdown_padding;
        dropDownIcon.d(dropDownIcon.a.getResources().getDimensionPixelSize(dropdownPadding));

        dropDownIcon.b(selectionSecondLineColor);
        textSwitcher.setImageDrawable(dropDownIcon);

        headerBuilder.d = (BezelImageView) headerBuilder.b_4.findViewById(R.id.material_drawer_account_header_current);
        headerBuilder.f = (TextView) headerBuilder.b_4.findViewById(R.id.material_drawer_account_header_name);
        headerBuilder.g = (TextView) headerBuilder.b_4.findViewById(R.id.material_drawer_account_header_email);
        Typeface nameTypeface = headerBuilder.t;
        if (nameTypeface != null) {
            headerBuilder.f.setTypeface(nameTypeface);
        } else {
            Typeface typeface = headerBuilder.s_2;
            if (typeface != null) {
                headerBuilder.f.setTypeface(typeface);
            }
        }

        Typeface emailTypeface = headerBuilder.u;
        if (emailTypeface != null) {
            headerBuilder.g.setTypeface(emailTypeface);
        } else {
            Typeface typeface = headerBuilder.s_2;
            if (typeface != null) {
                headerBuilder.g.setTypeface(typeface);
            }
        }
        headerBuilder.f.setTextColor(selectionFirstLineColor);
        headerBuilder.g.setTextColor(selectionSecondLineColor);

        headerBuilder.h = (BezelImageView) headerBuilder.b_4.findViewById(R.id.material_drawer_account_header_small_first);
        headerBuilder.i = (BezelImageView) headerBuilder.b_4.findViewById(R.id.material_drawer_account_header_small_second);
        headerBuilder.j_3 = (BezelImageView) headerBuilder.b_4.findViewById(R.id.material_drawer_account_header_small_third);
        headerBuilder.c();
        headerBuilder.b();

        // A saved selection index is used only when it lies inside U.
        Bundle savedHeaderState = headerBuilder.Y;
        if (savedHeaderState != null) {
            int selectionHeader = savedHeaderState.getInt("bundle_selection_header", -1);
            if (selectionHeader != -1) {
                List<b.d.c.z.n.IProfile> headerProfiles = headerBuilder.U;
                if (headerProfiles != null && selectionHeader > -1 && selectionHeader < headerProfiles.size()) {
                    headerBuilder.a(headerBuilder.U.get(selectionHeader));
                }
            }
        }

        Drawer attachedDrawer = headerBuilder.X;
        if (attachedDrawer != null) {
            View headerContent = headerBuilder.T;
            boolean onSelectionLast = headerBuilder.B;
            boolean compact = headerBuilder.C;

            attachedDrawer.a.X.a();
            if (onSelectionLast) {
                b.d.a.o.ModelAdapter<b.d.c.z.n.IDrawerItem, b.d.c.z.n.IDrawerItem> headerAdapter = attachedDrawer.a.X;
                b.d.c.z.n.IDrawerItem[] headerItems = new b.d.c.z.n.IDrawerItem[1];
                b.d.c.z.ContainerDrawerItem container = new b.d.c.z.ContainerDrawerItem();
                container.l = headerContent;
                container.n = compact;
                container.k = null;
                container.m = b.d.c.z.ContainerDrawerItem.Position.TOP;
                headerItems[0] = container;
                headerAdapter.a(headerItems);
            } else {
                b.d.a.o.ModelAdapter<b.d.c.z.n.IDrawerItem, b.d.c.z.n.IDrawerItem> headerAdapter = attachedDrawer.a.X;
                b.d.c.z.n.IDrawerItem[] headerItems = new b.d.c.z.n.IDrawerItem[1];
                b.d.c.z.ContainerDrawerItem container = new b.d.c.z.ContainerDrawerItem();
                container.l = headerContent;
                container.n = compact;
                container.k = null;
                container.m = b.d.c.z.ContainerDrawerItem.Position.NONE;
                headerItems[0] = container;
                headerAdapter.a(headerItems);
            }

            ViewGroup drawerRecycler = attachedDrawer.a.U;
            drawerRecycler.setPadding(drawerRecycler.getPaddingLeft(), 0,
                    attachedDrawer.a.U.getPaddingRight(),
                    attachedDrawer.a.U.getPaddingBottom());
        }

        // The builder's q, set to this activity at the start, is cleared before the AccountHeader
        // is made from the builder.
        headerBuilder.q = null;

        accountHeader = new b.d.c.AccountHeader(headerBuilder);

        b.d.c.z.n.IProfile currentItem = null;
        Iterator<b.d.c.z.n.IProfile> iterator = profiles.iterator();

        while (iterator.hasNext()) {
            b.d.c.z.n.IProfile candidate = iterator.next();
            // The item whose text is the user name is taken, as findProfileByUserName matches it.
            if (candidate.c().toString().equals(currentProfile.username)) {
                currentItem = candidate;
                break;
            }
        }

        // If no header item's text matches, activeProfile keeps its old value, which is null on a
        // fresh start.
        if (currentItem != null) {
            accountHeader.b(currentItem);
            activeProfile = currentItem;
        }

        // Drawer configuration: the account header is attached with z false, the content under
        // android.R.id.content is wrapped, the toolbar is wired in, and h is set to false.
        b.d.c.DrawerBuilder drawerBuilder1 = new b.d.c.DrawerBuilder();
        drawerBuilder1.y = accountHeader;
        drawerBuilder1.z = false;
        drawerBuilder1.f = (ViewGroup) findViewById(android.R.id.content);
        drawerBuilder1.d = this;
        drawerBuilder1.e = new LinearLayoutManager(drawerBuilder1.d);
        drawerBuilder1.k = toolbar;
        drawerBuilder1.h = false;
        drawerBuilder1.B = true;

        // Handles taps on named drawer entries by comparing their text with string resources, not
        // by identifier: disconnect asks for confirmation, a name containing the profile's full
        // name returns home, settings opens SettingsFragment and remove ads opens its dialog.
        // Afterwards selectedDrawerItem goes to drawer.a, and returning false leaves the event to
        // the library.
        drawerBuilder1.j0 = new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean a(View view, int position, b.d.c.z.n.IDrawerItem drawerItem) {
                if (drawerItem instanceof b.d.c.z.n.Nameable) {
                    b.d.c.x.StringHolder nameHolder = ((b.d.c.z.BaseDrawerItem) drawerItem).name;
                    Context context = MainActivity.this;
                    String name;
                    // The name is the holder's text when set, else the string with the holder's
                    // resource id when that is not -1.
                    if (nameHolder.a != null) {
                        name = nameHolder.a.toString();
                    } else if (nameHolder.b_4 != -1) {
                        name = context.getString(nameHolder.b_4);
                    } else {
                        name = null;
                    }
                    if (name.equals(getString(R.string.disconnect))) {
                        showDisconnectDialog(MainActivity.this);
                    } else {
                        String profileName = currentProfile.fullName;
                        if (profileName != null && name.contains(profileName)) {
                            String currentBackStack = currentFragmentTag();
                            // Home is reached only from another screen with more than one
                            // back-stack entry: a relation screen is popped off, otherwise the
                            // existing HOME_FRAGMENT instance is put back with its update argument
                            // removed.
                            if (currentBackStack != null && !currentBackStack.equals("HOME_FRAGMENT")) {
                                if (fragmentManager().getBackStackEntryCount() > 1) {
                                    if (currentBackStack.equals("USER_RELATION_FRAGMENT")) {
                                        fragmentManager().popBackStackImmediate();
                                    }

                                    if (!currentBackStack.equals("USER_RELATION_FRAGMENT")) {
                                        Fragment home = fragmentManager().findFragmentByTag("HOME_FRAGMENT");
                                        home.getArguments().remove("UPDATE_DATA_FROM_INSTAGRAM");
                                        replaceFragment(home, "HOME_FRAGMENT");
                                    }
                                }
                                selectedDrawerItem = 1;
                            }
                        } else if (name.equals(getString(R.string.settings))) {
                            String currentBackStack = currentFragmentTag();
                            if (currentBackStack != null && currentBackStack.equals("USER_RELATION_FRAGMENT")) {
                                fragmentManager().popBackStackImmediate();
                            }
                            // The tag SETTNGS_FRAGMENT, spelled this way, is the one onBackPressed
                            // checks.
                            replaceFragment(new SettingsFragment(), "SETTNGS_FRAGMENT");
                            selectedDrawerItem = 6;
                        } else if (name.equals(getString(R.string.removeAds))) {
                            showSubscriptionDialog("remove_ads");
                        }
                    }
                    drawer.a((long) selectedDrawerItem, false);
                }
                return false;

            }
        };

        // A builder may build once: a is checked here and then set.
        if (drawerBuilder1.a) {
            throw new RuntimeException("you must not reuse a DrawerBuilder builder");
        }
        Activity builderActivity = drawerBuilder1.d;
        if (builderActivity == null) {
            throw new RuntimeException("please pass an activity");
        }

        drawerBuilder1.a = true;

        // Below SDK 21 the material_drawer_fits_not layout is used, otherwise material_drawer.
        if (drawerBuilder1.q == null) {
            if (Build.VERSION.SDK_INT < 21) {
                drawerBuilder1.q = (DrawerLayout) builderActivity.getLayoutInflater().inflate(R.layout.material_drawer_fits_not, drawerBuilder1.f, false);
            } else {
                drawerBuilder1.q = (DrawerLayout) builderActivity.getLayoutInflater().inflate(R.layout.material_drawer, drawerBuilder1.f, false);
            }
        }

        // get the root as viewgroup from our activity
        Activity hostActivity = drawerBuilder1.d;
        ViewGroup contentRoot = (ViewGroup) hostActivity.findViewById(android.R.id.content);
        ViewGroup drawerParent = drawerBuilder1.f;
        boolean translucentStatusDrawer = drawerBuilder1.o;
        boolean translucentStatusBar = drawerBuilder1.h;
        boolean translucentNavigationBar = drawerBuilder1.m;
        ViewGroup drawerView = drawerBuilder1.q;

        // check if we have a layout
        if (drawerView == null) {
            throw new RuntimeException("please pass a container");
        }

        // move the first child of the drawerParent into the drawerLayout
        View drawerParentFirstChild = drawerParent.getChildAt(0);
        drawerParent.removeView(drawerParentFirstChild);
        drawerView.addView(drawerParentFirstChild, new FrameLayout.LayoutParams(-1, -1));

        // add the drawerLayout to the drawerParent
        drawerParent.addView(drawerView, new ViewGroup.LayoutParams(-1, -1));

        if (translucentStatusDrawer) {
            int sdkInt = Build.VERSION.SDK_INT;
            hostActivity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        if (translucentNavigationBar) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 21 && sdkInt >= 19) {
                UIUtils.setWindowFlag(hostActivity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true);
            }
        }

        // h was set to false above, so with this setup neither status bar block runs.
        if (translucentStatusBar && Build.VERSION.SDK_INT >= 21) {
            hostActivity.getWindow().addFlags(Integer.MIN_VALUE);
        }

        if (translucentStatusBar) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 21) {
                if (sdkInt >= 19) {
                    UIUtils.setWindowFlag(hostActivity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                }
                hostActivity.getWindow().setStatusBarColor(0);
            }
        }

        Activity toggleActivity = drawerBuilder1.d;
        b.d.c.ToolbarNavigationListener navigationClickListener = new b.d.c.ToolbarNavigationListener(drawerBuilder1);
        // A toggle is made only when B is set, none exists yet and a toolbar was given; its
        // position starts at 1 or 0 from the current open state.
        if (drawerBuilder1.B && drawerBuilder1.C == null) {
            Toolbar builderToolbar = drawerBuilder1.k;
            if (builderToolbar != null) {
                drawerBuilder1.C = new b.d.c.DrawerToggle(drawerBuilder1, toggleActivity, drawerBuilder1.q,
                        builderToolbar, R.string.material_drawer_open, R.string.material_drawer_close);
                a.a.k.ActionBarDrawerToggle toggle = drawerBuilder1.C;
                if (toggle.b.isDrawerOpen(8388611)) {
                    toggle.setPosition(1.0F);
                } else {
                    toggle.setPosition(0.0F);
                }
                if (toggle.e) {
                    DrawerArrowDrawable arrowDrawable = toggle.c;
                    int contentDescription = toggle.b.isDrawerOpen(8388611) ? toggle.g : toggle.f;
                    if (!toggle.i && !toggle.a_5.isNavigationVisible()) {
                        Log.w("ActionBarDrawerToggle",
                                "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                        toggle.i = true;
                    }
                    toggle.a_5.setActionBarUpIndicator(arrowDrawable, contentDescription);
                }
            }
        }

        Toolbar drawerToolbar = drawerBuilder1.k;
        if (drawerToolbar != null) {
            drawerToolbar.setNavigationOnClickListener(navigationClickListener);
        }

        a.a.k.ActionBarDrawerToggle drawerToggle = drawerBuilder1.C;
        if (drawerToggle != null) {
            drawerToggle.h = navigationClickListener;
            drawerBuilder1.q.addDrawerListener(drawerToggle);
        } else {
            drawerBuilder1.q.addDrawerListener(new b.d.c.NoToggleDrawerListener(drawerBuilder1));
        }

        // The slider is inflated with the theme background and given the width w, or the library's
        // drawer width when w is below 0.
        drawerBuilder1.r = (ScrimInsetsRelativeLayout) drawerBuilder1.d.getLayoutInflater().inflate(R.layout.material_drawer_slider, drawerBuilder1.q, false);
        drawerBuilder1.r.setBackgroundColor(UIUtils.getThemeColor(drawerBuilder1.d, R.attr.material_drawer_background, R.color.material_drawer_background));
        DrawerLayout.LayoutParams sliderParams = (DrawerLayout.LayoutParams) drawerBuilder1.r.getLayoutParams();
        if (sliderParams != null) {
            sliderParams.gravity = drawerBuilder1.x;
            Integer gravity = drawerBuilder1.x;
            if (gravity != null && (gravity.intValue() == 5 || drawerBuilder1.x.intValue() == 8388613)) {
                sliderParams.rightMargin = 0;
                if (Build.VERSION.SDK_INT >= 17) {
                    sliderParams.setMarginEnd(0);
                }
                sliderParams.leftMargin = drawerBuilder1.d.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin);
                if (Build.VERSION.SDK_INT >= 17) {
                    sliderParams.setMarginEnd(drawerBuilder1.d.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin));
                }
            }
            int drawerWidth = drawerBuilder1.w;
            if (drawerWidth > -1) {
                sliderParams.width = drawerWidth;
            } else {
                sliderParams.width = UIUtils.getDrawerWidth(drawerBuilder1.d);
            }
            drawerBuilder1.r.setLayoutParams(sliderParams);
        }
        if (drawerBuilder1.p != null) {
            LinearLayout.LayoutParams customViewParams = new LinearLayout.LayoutParams(-1, -1);
            customViewParams.weight = 1.0F;
            drawerBuilder1.r.addView(drawerBuilder1.p, customViewParams);

        } else {
            if (Build.VERSION.SDK_INT < 21 && drawerBuilder1.q != null) {
                if (ViewCompat.getLayoutDirection(drawerBuilder1.f) == 0) {
                    drawerBuilder1.q.setDrawerShadow(drawerBuilder1.x.intValue() == 8388611 ? R.drawable.material_drawer_shadow_right : R.drawable.material_drawer_shadow_left, drawerBuilder1.x.intValue());
                } else {
                    drawerBuilder1.q.setDrawerShadow(drawerBuilder1.x.intValue() == 8388611 ? R.drawable.material_drawer_shadow_left : R.drawable.material_drawer_shadow_right, drawerBuilder1.x.intValue());
                }
            }

            // Without a custom view p, a recycler view is inflated once and padded at the top by
            // the status bar height unless i is false or o is set.
            View recyclerViewContainer = drawerBuilder1.U;
            if (recyclerViewContainer == null) {
                recyclerViewContainer = LayoutInflater.from(drawerBuilder1.d).inflate(R.layout.material_drawer_recycler_view, drawerBuilder1.r, false);
                drawerBuilder1.U = (RecyclerView) recyclerViewContainer.findViewById(R.id.material_drawer_recycler_view);
                drawerBuilder1.U.setItemAnimator(drawerBuilder1.c0);
                drawerBuilder1.U.setFadingEdgeLength(0);
                drawerBuilder1.U.setClipToPadding(false);
                drawerBuilder1.U.setLayoutManager(drawerBuilder1.e);

                Boolean displayBelowStatusBar = drawerBuilder1.i;
                int paddingTop = (displayBelowStatusBar != null && !displayBelowStatusBar.booleanValue()) || drawerBuilder1.o
                        ? 0 : UIUtils.getStatusBarHeight(drawerBuilder1.d, false);

                int orientation = drawerBuilder1.d.getResources().getConfiguration().orientation;
                int paddingBottom;
                // Bottom padding applies only when l or n is set on SDK 21 and up and o is not:
                // portrait gets the navigation bar height, landscape gets it too except on a
                // phone, and other orientations get 0.
                if ((drawerBuilder1.l || drawerBuilder1.n) && Build.VERSION.SDK_INT >= 21 && !drawerBuilder1.o) {
                    switch (orientation) {
                        case 1:
                            paddingBottom = UIUtils.getNavigationBarHeight(drawerBuilder1.d);
                            break;
                        case 2:
                            Context ctx = drawerBuilder1.d;
                            WindowManager windowManager = (WindowManager) ctx.getSystemService("window");
                            DisplayMetrics metrics = new DisplayMetrics();
                            windowManager.getDefaultDisplay().getMetrics(metrics);
                            Configuration configuration = ctx.getResources().getConfiguration();

                            // a phone in landscape gets no navigation bar padding
                            boolean isPhone = metrics.widthPixels != metrics.heightPixels && configuration.smallestScreenWidthDp < 600;
                            // Example: a 1920 by 1080 landscape screen with a smallest width of
                            // 360 dp counts as a phone, so the padding is 0; a device with 600 dp
                            // or more keeps it.
                            if (isPhone && metrics.widthPixels >= metrics.heightPixels) {
                                paddingBottom = 0;
                            } else {
                                paddingBottom = UIUtils.getNavigationBarHeight(drawerBuilder1.d);
                            }
                            break;
                        default:
                            paddingBottom = 0;
                    }
                } else {
                    paddingBottom = 0;
                }

                drawerBuilder1.U.setPadding(0, paddingTop, 0, paddingBottom);
            }

            LinearLayout.LayoutParams recyclerViewLayout = new LinearLayout.LayoutParams(-1, -1);
            recyclerViewLayout.weight = 1.0F;
            drawerBuilder1.r.addView(recyclerViewContainer, recyclerViewLayout);
            if (drawerBuilder1.j) {
                View shadow = drawerBuilder1.r.findViewById(R.id.material_drawer_inner_shadow);
                shadow.setVisibility(View.VISIBLE);
                shadow.bringToFront();
                if (drawerBuilder1.x.intValue() == 8388611) {
                    shadow.setBackgroundResource(R.drawable.material_drawer_shadow_left);
                } else {
                    shadow.setBackgroundResource(R.drawable.material_drawer_shadow_right);
                }
            }
            if (drawerBuilder1.s != 0) {
                drawerBuilder1.r.setBackgroundColor(drawerBuilder1.s);
            } else if (drawerBuilder1.t != -1) {
                drawerBuilder1.r.setBackgroundColor(ContextCompat.getColor(drawerBuilder1.d, drawerBuilder1.t));
            } else if (drawerBuilder1.u != null) {
                ViewCompat.setBackground(drawerBuilder1.r, drawerBuilder1.u);
            } else if (drawerBuilder1.v != -1) {
                View slider = drawerBuilder1.r;
                ViewCompat.setBackground(slider, ContextCompat.getDrawable(slider.getContext(), drawerBuilder1.v));
            }
            // With z false, as set above, the header builder's T goes into the list as E rather
            // than becoming the sticky top view I.
            b.d.c.AccountHeader topViewWrapper = drawerBuilder1.y;
            if (topViewWrapper != null) {
                if (drawerBuilder1.z) {
                    drawerBuilder1.I = topViewWrapper.a.T;
                } else {
                    b.d.c.AccountHeaderBuilder wrappedHeader = topViewWrapper.a;
                    drawerBuilder1.E = wrappedHeader.T;
                    drawerBuilder1.F = wrappedHeader.C;
                    drawerBuilder1.G = wrappedHeader.B;
                }
            }

            if (drawerBuilder1.I != null) {
                RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
                headerLayoutParams.addRule(10, 1);
                drawerBuilder1.I.setId(R.id.material_drawer_sticky_header);
                drawerBuilder1.r.addView(drawerBuilder1.I, 0, headerLayoutParams);
                RelativeLayout.LayoutParams recyclerLayoutParams = (RelativeLayout.LayoutParams) drawerBuilder1.U.getLayoutParams();
                recyclerLayoutParams.addRule(3, R.id.material_drawer_sticky_header);
                drawerBuilder1.U.setLayoutParams(recyclerLayoutParams);
                drawerBuilder1.I.setBackgroundColor(UIUtils.getThemeColor(drawerBuilder1.d, R.attr.material_drawer_background, R.color.material_drawer_background));
                if (drawerBuilder1.J) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawerBuilder1.I.setElevation(UIUtils.convertDpToPixel(4.0F, drawerBuilder1.d));
                    } else {
                        View mHeaderShadow = new View(drawerBuilder1.d);
                        mHeaderShadow.setBackgroundResource(R.drawable.material_drawer_shadow_bottom);
                        drawerBuilder1.r.addView(mHeaderShadow, -1, (int) UIUtils.convertDpToPixel(4.0F, drawerBuilder1.d));
                        RelativeLayout.LayoutParams mHeaderShadowLayoutParams = (RelativeLayout.LayoutParams) mHeaderShadow.getLayoutParams();
                        mHeaderShadowLayoutParams.addRule(3, R.id.material_drawer_sticky_header);
                        mHeaderShadow.setLayoutParams(mHeaderShadowLayoutParams);
                    }
                }
                drawerBuilder1.U.setPadding(0, 0, 0, 0);
            }
            // E becomes a container item in adapter X, placed at TOP when G is set, and the
            // recycler view's top padding is removed.
            if (drawerBuilder1.E != null) {
                if (drawerBuilder1.U == null) {
                    throw new RuntimeException("can't use a headerView without a recyclerView");
                }
                if (drawerBuilder1.G) {
                    b.d.a.o.ModelAdapter<b.d.c.z.n.IDrawerItem, b.d.c.z.n.IDrawerItem> headerAdapter = drawerBuilder1.X;
                    b.d.c.z.n.IDrawerItem[] array = new b.d.c.z.n.IDrawerItem[1];
                    b.d.c.z.ContainerDrawerItem container = new b.d.c.z.ContainerDrawerItem();
                    container.l = drawerBuilder1.E;
                    container.k = drawerBuilder1.H;
                    container.n = drawerBuilder1.F;
                    container.m = b.d.c.z.ContainerDrawerItem.Position.TOP;
                    array[0] = container;
                    headerAdapter.a(array);
                } else {
                    b.d.a.o.ModelAdapter<b.d.c.z.n.IDrawerItem, b.d.c.z.n.IDrawerItem> headerAdapter = drawerBuilder1.X;
                    b.d.c.z.n.IDrawerItem[] array = new b.d.c.z.n.IDrawerItem[1];
                    b.d.c.z.ContainerDrawerItem container = new b.d.c.z.ContainerDrawerItem();
                    container.l = drawerBuilder1.E;
                    container.k = drawerBuilder1.H;
                    container.n = drawerBuilder1.F;
                    container.m = b.d.c.z.ContainerDrawerItem.Position.NONE;
                    array[0] = container;
                    headerAdapter.a(array);
                }

                ViewGroup mRecyclerView = drawerBuilder1.U;
                mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), 0, drawerBuilder1.U.getPaddingRight(), drawerBuilder1.U.getPaddingBottom());
            }
            b.d.c.StickyFooterClickListener footerClickListener = new b.d.c.StickyFooterClickListener(drawerBuilder1);
            Context context = drawerBuilder1.r.getContext();
            List<b.d.c.z.n.IDrawerItem> stickyDrawerItems = drawerBuilder1.e0;
            // Sticky footer items, when there are any, are built into a vertical layout with an
            // optional divider; only items whose c is set get the click listener.
            if (stickyDrawerItems != null && stickyDrawerItems.size() > 0) {
                LinearLayout stickyFooterLayout = new LinearLayout(context);
                stickyFooterLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                stickyFooterLayout.setOrientation(LinearLayout.VERTICAL);
                stickyFooterLayout.setBackgroundColor(UIUtils.getThemeColor(context, R.attr.material_drawer_background, R.color.material_drawer_background));
                if (drawerBuilder1.N) {
                    LinearLayout stickyDivider = new LinearLayout(context);
                    LinearLayout.LayoutParams stickyDividerParams = new LinearLayout.LayoutParams(-1, -2);
                    stickyDivider.setMinimumHeight((int) UIUtils.convertDpToPixel(1.0F, context));
                    stickyDivider.setOrientation(LinearLayout.VERTICAL);
                    stickyDivider.setBackgroundColor(UIUtils.getThemeColor(context, R.attr.material_drawer_divider, R.color.material_drawer_divider));
                    stickyFooterLayout.addView(stickyDivider, stickyDividerParams);
                }
                for (Object stickyItem : drawerBuilder1.e0) {
                    Context itemContext = stickyFooterLayout.getContext();
                    b.d.c.z.AbstractDrawerItem footerItem = (b.d.c.z.AbstractDrawerItem) stickyItem;
                    View itemView = footerItem.a(itemContext, stickyFooterLayout);

                    itemView.setTag(footerItem);
                    if (footerItem.c) {
                        itemView.setOnClickListener(footerClickListener);
                    }
                    stickyFooterLayout.addView(itemView);
                    UIUtils.setDrawerVerticalPadding(itemView);
                }
                stickyFooterLayout.setPadding(0, 0, 0, 0);

                drawerBuilder1.M = stickyFooterLayout;
            }

            // A footer M is pinned to the bottom, the list is placed above it, and an optional
            // shadow O sits just above it.
            if (drawerBuilder1.M != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.addRule(12, 1);
                drawerBuilder1.M.setId(R.id.material_drawer_sticky_footer);
                drawerBuilder1.r.addView(drawerBuilder1.M, layoutParams);
                if ((drawerBuilder1.l || drawerBuilder1.n) && Build.VERSION.SDK_INT >= 19) {
                    drawerBuilder1.M.setPadding(0, 0, 0, UIUtils.getNavigationBarHeight(context));
                }
                RelativeLayout.LayoutParams recyclerLayoutParams = (RelativeLayout.LayoutParams) drawerBuilder1.U.getLayoutParams();
                recyclerLayoutParams.addRule(2, R.id.material_drawer_sticky_footer);
                drawerBuilder1.U.setLayoutParams(recyclerLayoutParams);
                if (drawerBuilder1.P) {
                    drawerBuilder1.O = new View(context);
                    drawerBuilder1.O.setBackgroundResource(R.drawable.material_drawer_shadow_top);
                    drawerBuilder1.r.addView(drawerBuilder1.O, -1, context.getResources().getDimensionPixelSize(R.dimen.material_drawer_sticky_footer_elevation));
                    RelativeLayout.LayoutParams stickyShadowLayoutParams = (RelativeLayout.LayoutParams) drawerBuilder1.O.getLayoutParams();
                    stickyShadowLayoutParams.addRule(2, R.id.material_drawer_sticky_footer);
                    drawerBuilder1.O.setLayoutParams(stickyShadowLayoutParams);
                }
                ViewGroup recyclerPadding = drawerBuilder1.U;
                recyclerPadding.setPadding(recyclerPadding.getPaddingLeft(), drawerBuilder1.U.getPaddingTop(), drawerBuilder1.U.getPaddingRight(), context.getResources().getDimensionPixelSize(R.dimen.material_drawer_padding));
            }
            if (drawerBuilder1.K != null) {
                if (drawerBuilder1.U == null) {
                    throw new RuntimeException("can't use a footerView without a recyclerView");
                }
                if (drawerBuilder1.L) {
                    b.d.a.o.ModelAdapter<b.d.c.z.n.IDrawerItem, b.d.c.z.n.IDrawerItem> footerAdapter = drawerBuilder1.Z;
                    b.d.c.z.n.IDrawerItem[] array = new b.d.c.z.n.IDrawerItem[1];
                    b.d.c.z.ContainerDrawerItem container = new b.d.c.z.ContainerDrawerItem();
                    container.l = drawerBuilder1.K;
                    container.m = b.d.c.z.ContainerDrawerItem.Position.BOTTOM;
                    array[0] = container;
                    footerAdapter.a(array);
                } else {
                    b.d.a.o.ModelAdapter<b.d.c.z.n.IDrawerItem, b.d.c.z.n.IDrawerItem> footerAdapter = drawerBuilder1.Z;
                    b.d.c.z.n.IDrawerItem[] array = new b.d.c.z.n.IDrawerItem[1];
                    b.d.c.z.ContainerDrawerItem container = new b.d.c.z.ContainerDrawerItem();
                    container.l = drawerBuilder1.K;
                    container.m = b.d.c.z.ContainerDrawerItem.Position.NONE;
                    array[0] = container;
                    footerAdapter.a(array);
                }
            }
            b.d.a.FastAdapter mAdapterWrapper = drawerBuilder1.W;
            boolean multiSelect = drawerBuilder1.R;
            b.d.a.r.SelectExtension mHelper = mAdapterWrapper.g;
            mHelper.c = multiSelect;
            if (multiSelect) {
                mHelper.d = false;
                mHelper.e = true;
            }

            RecyclerView.Adapter drawerAdapter = drawerBuilder1.b0;
            if (drawerAdapter == null) {
                drawerBuilder1.U.setAdapter(drawerBuilder1.W);
            } else {
                drawerBuilder1.U.setAdapter(drawerAdapter);
            }
            // An initial selection of 0 with a nonzero identifier T becomes the position of the
            // item with that identifier, or -1 when T is -1 or no item matches.
            if (drawerBuilder1.S == 0) {
                long selectedIdentifier = drawerBuilder1.T;
                if (selectedIdentifier != 0L) {
                    int selectedPosition = -1;
                    if (selectedIdentifier != -1L) {
                        for (int i = 0; i < drawerBuilder1.b().d; i++) {
                            if (((b.d.c.z.AbstractDrawerItem) drawerBuilder1.b().getItem(i)).a_5 == selectedIdentifier) {
                                selectedPosition = i;
                                break;
                            }
                        }
                    }
                    drawerBuilder1.S = selectedPosition;
                }
            }
            // With a header view present, a selection of 0 becomes 1.
            if (drawerBuilder1.E != null && drawerBuilder1.S == 0) {
                drawerBuilder1.S = 1;
            }
            drawerBuilder1.W.g.b();
            b.d.a.FastAdapter mAdapter = drawerBuilder1.W;
            int selectedItem = drawerBuilder1.S;
            mAdapter.g.a(selectedItem, false, false);
            drawerBuilder1.W.onClickListener = new b.d.c.ItemClickListener(drawerBuilder1);
            drawerBuilder1.W.onLongClickListener = new b.d.c.ItemLongClickListener(drawerBuilder1);
            RecyclerView drawerRecyclerView = drawerBuilder1.U;
            if (drawerRecyclerView != null) {
                drawerRecyclerView.scrollToPosition(0);
            }
            // Saved state q0 restores the selection under the key suffix _selection or
            // _selection_appended, chosen by c.
            if (drawerBuilder1.q0 != null) {
                if (!drawerBuilder1.c) {
                    drawerBuilder1.W.g.b();
                    drawerBuilder1.W.a(drawerBuilder1.q0, "_selection");
                    UIUtils.setStickyFooterSelection(drawerBuilder1, drawerBuilder1.q0.getInt("bundle_sticky_footer_selection", -1), null);
                } else {
                    drawerBuilder1.W.g.b();
                    drawerBuilder1.W.a(drawerBuilder1.q0, "_selection_appended");
                    UIUtils.setStickyFooterSelection(drawerBuilder1, drawerBuilder1.q0.getInt("bundle_sticky_footer_selection_appended", -1), null);
                }
            }
            // When Q is set, the click listener is called once with the first selected position,
            // or -1 when nothing is selected.
            if (drawerBuilder1.Q && drawerBuilder1.j0 != null) {
                int mInitialSelection = -1;
                if (drawerBuilder1.W.g.d().size() != 0) {
                    mInitialSelection = (Integer) drawerBuilder1.W.g.d().iterator().next();
                }
                drawerBuilder1.j0.a(null, mInitialSelection, (b.d.c.z.n.IDrawerItem) drawerBuilder1.b().getItem(mInitialSelection));
            }
        }

        Drawer result = new Drawer(drawerBuilder1);

        b.d.c.AccountHeader headerWrapper = drawerBuilder1.y;
        if (headerWrapper != null) {
            // The header builder receives the finished drawer as X.
            headerWrapper.a.X = result;
        }

        Bundle savedInstanceState = drawerBuilder1.q0;

        if (savedInstanceState != null && savedInstanceState.getBoolean("bundle_drawer_content_switched", false)) {
            b.d.c.AccountHeader switchedHeader = drawerBuilder1.y;
            Activity switchActivity = drawerBuilder1.d;
            switchedHeader.a.a(switchActivity);
        }

        // m0 opens the drawer once until navigation_drawer_learned is stored; n0 opens it while
        // navigation_drawer_dragged_open is not set and adds a listener given the preferences.
        if (drawerBuilder1.d != null && drawerBuilder1.q != null && (drawerBuilder1.m0 || drawerBuilder1.n0)) {
            SharedPreferences pref = drawerBuilder1.r0;
            if (pref == null) {
                pref = PreferenceManager.getDefaultSharedPreferences(drawerBuilder1.d);
            }

            if (drawerBuilder1.m0 && !pref.getBoolean("navigation_drawer_learned", false)) {
                drawerBuilder1.q.openDrawer(drawerBuilder1.r);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("navigation_drawer_learned", true);
                editor.apply();
            } else if (drawerBuilder1.n0 && !pref.getBoolean("navigation_drawer_dragged_open", false)) {
                drawerBuilder1.q.openDrawer(drawerBuilder1.r);
                drawerBuilder1.q.addDrawerListener(new b.d.c.DraggedOpenListener(drawerBuilder1, pref));
            }
        }

        if (!drawerBuilder1.c && drawerBuilder1.o0) {
            b.d.c.MiniDrawer miniDrawer = new b.d.c.MiniDrawer();
            miniDrawer.c = drawerBuilder1.y;
            drawerBuilder1.p0 = miniDrawer;
        }

        // The builder's activity is cleared and the slider is added to the DrawerLayout at index
        // 1, after the moved content.
        drawerBuilder1.d = null;
        drawerBuilder1.r.setId(R.id.material_drawer_slider_layout);
        drawerBuilder1.q.addView(drawerBuilder1.r, 1);

        // The entries come from buildDrawerItems, and identifier 1, the profile entry, is passed
        // to drawer.a.
        drawer = result;
        drawer.a(buildDrawerItems(), false);
        drawer.a(1L, false);

    }

    /**
     * Replaces the fragment area with fragment under tag, adds it to the back stack under the same
     * name so onBackPressed can read it, and slides it in; the commit runs later, not at once.
     */
    public final void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_left, 0, 0);
        transaction.replace(R.id.fragment, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Forwards handler message 0 to updateFriendsStats.
     */
    public static void handleFriendsMessage(MainActivity activity, Message message) {
        activity.updateFriendsStats(message);
    }

    /**
     * Fills the home fragment's counts: gained and lost differences from the database totals,
     * shown as 0 when missing, the history totals for status 1 and 0, and the number of all list
     * users. homeFragment must be attached, since its views are set directly.
     */
    public final void updateFriendsStats(Message message) {
        FriendsDiff diff = database.getTotalsDif(currentProfile.credentials.userId, "friend");
        Integer added = diff.gainedDiff;
        String addedText = added == null ? "0" : added.toString();
        // History status 1 marks new friends, 0 lost ones.
        int addedTotal = database.countHistoryUsers(currentProfile.credentials.userId, "friend", 1);
        homeFragment.newFriendsTitle.setText(addedText);
        homeFragment.newFriendsCount.setText("" + addedTotal);
        Integer removed = diff.lostDiff;
        String removedText = removed != null ? removed.toString() : "0";
        int removedTotal = database.countHistoryUsers(currentProfile.credentials.userId, "friend", 0);
        homeFragment.lostFriendsTitle.setText(removedText);
        homeFragment.lostFriendsCount.setText("" + removedTotal);
        int itemCount = database.countListUsers(currentProfile.credentials.userId, null);
        homeFragment.allFriendsTitle.setText(String.valueOf(itemCount));
        // Only a message whose arg1 is not 50 starts UserEngagementService; onResume passes null,
        // so it never starts it.
        if (message != null && message.arg1 != 50) {
            startService(new Intent(this, UserEngagementService.class));
        }
    }

    public static List getRemoveAdsTokenList(MainActivity activity) {
        String sku = activity.removeAdsSku;
        if (sku != null && !sku.isEmpty()) {
            new ArrayList<>().add(activity.removeAdsSku);
        }

        return null;
    }

    public static void removeProfileFromActivity(MainActivity activity, b.d.c.z.n.IProfile profile) {
        activity.removeProfile(profile);
    }

    public static void resetRemoveAds(MainActivity activity, String sku) {
        activity.clearRemoveAds();
    }

    public static void handlePremiumPurchase(MainActivity activity, PurchaseRecord purchase) {
        activity.onPremiumPurchased(purchase);
    }

    public static void handleRemoveAdsPurchase(MainActivity activity, PurchaseRecord purchase) {
        activity.onRemoveAdsPurchased(purchase);
    }

    public static void showDisconnectDialog(MainActivity activity) {
        activity.confirmDisconnect();
    }

    public static void showAlertDialog(MainActivity activity, String message) {
        activity.showMessageDialog(message);
    }

    public static void showToastMessage(MainActivity activity, String message) {
        activity.showToast(message);
    }

    @Override
    public void onConnectivityChanged() {
    }

    public static List getPremiumTokenList(MainActivity activity) {
        String sku = activity.premiumSku;
        if (sku != null && !sku.isEmpty()) {
            new ArrayList<>().add(activity.premiumSku);
        }

        return null;
    }


}
