/*
 * Base for sync jobs bound to the MainActivity that hosts a HomeFragment. It keeps the session's
 * user id, the activity, the database and the context for its inner Worker instances.
 * Worker.execute runs runTask on a new thread and reports the outcome through the activity's
 * Handler via postResult. Failures may show a toast on the UI thread and always post update type 7
 * with count 0.
 */
package app.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.analytics.db.AnalyzerDatabase;
import app.error.ApiException;
import app.fragments.HomeFragment;
import app.model.UserProfile;
import app.purchase.AccountStore;
import app.purchase.AppHelper;

import com.facebook.ccgram.R;
import com.facebook.ccgram.activity.MainActivity;

public abstract class SyncTask {

    public String userId;

    public MainActivity activity;

    public UserProfile session;

    public AnalyzerDatabase database;

    public Context context;

    public SyncTask(UserProfile session, HomeFragment fragment) {
        // The fragment must be attached to a MainActivity; getActivity is cast to it and reused as
        // the context.
        this.activity = (MainActivity) fragment.getActivity();
        this.context = activity;
        this.database = AnalyzerDatabase.getInstance(context);
        AccountStore.getInstance(context);

        this.session = session;
        this.userId = session.credentials.userId;
    }

    public void postResult(int updateType, int updateCount) {
        Handler handler = activity.getHandler();
        // updateType becomes the message's what and updateCount its arg1, and the message is
        // delivered on the handler's thread.
        Message msg = handler.obtainMessage(updateType, updateCount, 0);
        handler.sendMessage(msg);
    }

    public abstract class Worker {

        public void execute(final int updateType) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int result = runTask();
                        // A runTask result of 99 is posted with type 99 instead of the worker's
                        // updateType; any other result is posted under updateType as the count.
                        if (result == 99) {
                            postResult(99, result);
                        } else {
                            postResult(updateType, result);
                        }
                    } catch (ApiException e) {
                        e.printStackTrace();
                        String errorMessage = context.getString(R.string.network_problem);
                        // Toasts must be shown from the UI thread, so the message is handed to
                        // runOnUiThread from this worker thread.
                        activity.runOnUiThread(new ToastRunnable(SyncTask.this, errorMessage));
                        postResult(7, 0);
                    } catch (Exception ex) {
                        // For any other exception, a toast appears only when no network is
                        // available; type 7 is posted either way.
                        if (!AppHelper.isNetworkAvailable(context)) {
                            String errorMessage = context.getString(R.string.no_internet_access);
                            activity.runOnUiThread(new ToastRunnable(SyncTask.this, errorMessage));
                        }
                        postResult(7, 0);
                    }
                }
            }).start();
        }

        public abstract int runTask() throws ApiException;
    }

}
