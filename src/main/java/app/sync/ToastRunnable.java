/*
 * Shows a short toast with the given message, using the owning SyncTask's context; SyncTask.Worker
 * posts it to the UI thread.
 */
package app.sync;

import android.widget.Toast;

public class ToastRunnable implements Runnable {

    public final SyncTask task;

    public final String message;

    public ToastRunnable(SyncTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(task.context, message, Toast.LENGTH_SHORT).show();
    }
}
