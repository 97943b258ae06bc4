package app.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.ccgram.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Colours, dates, the network check, the config and profile links.
 */
public class AppHelper {

    /** The text form of dates in the database; it sorts as it reads. */
    private static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The stored primary colour, or the theme's when none is stored. */
    public static int getPrimaryColor(Context context) {
        int color = AccountStore.getInstance(context).getColor2();
        return color != 0 ? color : getColor(context, R.color.primary);
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. Locale.US keeps
        // the digits ASCII on every device.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** Returns null when the text is missing or unparseable. */
    public static Date parseDate(String text, String pattern) {
        try {
            // The parse is lenient and reads from the start, so out-of-range fields roll over and
            // trailing text is ignored.
            return text == null ? null : new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseTimestamp(String text) {
        // Read and written in the device's default time zone.
        return parseDate(text, TIMESTAMP);
    }

    public static String formatTimestamp(Date date) {
        return formatDate(date, TIMESTAMP);
    }

    public static String now() {
        return formatTimestamp(new Date());
    }

    /** The database key is plain: SQLCipher's stand-in stores it and does not encrypt. */
    public static void loadConfig(Context context) {
        AppConfig.dbKey = context.getPackageName();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /** The profile page of a user id, as profileLink holds it. */
    public static String profileLink(String userId) {
        // The id is appended without encoding.
        return "https://www.facebook.com/profile.php?id=" + userId;
    }

    public static void openProfile(Context context, String userId) {
        openFacebookProfile(context, profileLink(userId));
    }

    public static void openFacebookProfile(Context context, String link) {
        // Throws ActivityNotFoundException when nothing on the device opens the link.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** Writes the app version into the login screen's tvVersion. */
    public static void showVersionInfo(Activity activity) {
        try {
            String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            ((TextView) activity.findViewById(R.id.tvVersion)).setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged. The label keeps its layout text.
            e.printStackTrace();
        }
    }
}
