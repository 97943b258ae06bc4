package app.statistics.ui;

import android.widget.Toast;

/**
 * Runnable that shows message as a long toast in the pager adapter's activity; it is posted with
 * runOnUiThread so the toast is made on the UI thread.
 */
public class LongToastRunnable implements Runnable {
    public final UserEngagementPagerAdapter pagerAdapter;
    public final String message;
    public LongToastRunnable(UserEngagementPagerAdapter pagerAdapter, String message) {
        this.pagerAdapter = pagerAdapter;
        this.message = message;
    }
    @Override
    public void run() {
        Toast.makeText(pagerAdapter.activity, message, Toast.LENGTH_LONG).show();
    }
}
