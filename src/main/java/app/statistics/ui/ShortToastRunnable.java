package app.statistics.ui;

import android.widget.Toast;

/**
 * Runnable that shows message as a short toast in the adapter's activity, meant to be posted to
 * the UI thread with runOnUiThread.
 */
public class ShortToastRunnable implements Runnable {
    public final EngagementListAdapter adapter;
    public final String message;
    public ShortToastRunnable(EngagementListAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }
    @Override
    public void run() {
        Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
    }
}
