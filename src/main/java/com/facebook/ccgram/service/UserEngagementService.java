package com.facebook.ccgram.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.analytics.db.AnalyzerDatabase;
import app.api.requests.PhotoEngagementRequest;
import app.model.ApiCredentials;
import app.model.UserEngagement;
import app.purchase.AccountStore;
import app.purchase.AppHelper;

import com.facebook.ccgram.R;
import com.facebook.ccgram.entitygson.Photo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

/**
 * Counts how often each user liked and commented the current account's photos. Every page of
 * photos is added to the TMP statistics, which the lists show while the count is partial; at the
 * end TMP is copied to CUR, the statistics are marked ready and, if the account asks for it, a
 * notification is posted. An error ends the run without the mark. Starts are queued on one worker
 * thread and the service stops itself when none is left.
 */
public class UserEngagementService extends IntentService {

    public UserEngagementService() {
        super("UserEngagementService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AnalyzerDatabase database = AnalyzerDatabase.getInstance(this);
        AccountStore store = AccountStore.getInstance(this);
        String userId = store.getCurrentUserId();
        try {
            // The friends part of an update starts this while the photos part may still be
            // rebuilding CUR_MEDIA_LISTS, so the walk waits for the update to end.
            while (store.isFacebookUpdateInProgress()) {
                // Polls every 200 ms for as long as the flag is set. Queued starts wait behind it
                // on the one worker thread.
                Thread.sleep(200);
            }
            ApiCredentials credentials = database.getUser(userId).credentials;
            // TMP starts empty on every run, so sums left by an earlier run are not added again.
            database.recreateStatsTable(userId, "TMP_USER_STATISTICS");
            List<Photo> photos;
            // Pages of 25 by offset: 0, 25, 50 and so on, until a page comes back empty. 60 photos
            // take three pages and then one empty query.
            for (int offset = 0; !(photos = database.getMediaPage(userId, offset, 25)).isEmpty(); offset += 25) {
                // stats is read again for every page and written back whole after it.
                HashMap<String, UserEngagement> stats = database.getUserStatistics(userId);
                for (Photo photo : photos) {
                    JsonObject answer = new PhotoEngagementRequest(this, credentials.clientId, credentials.accessToken,
                            Long.parseLong(userId), photo.getPid()).build().getAsJsonObject();
                    // Both arrays must be present. A missing one makes the loops below throw,
                    // which ends the run through the catch.
                    JsonArray likers = answer.getAsJsonArray("likers");
                    JsonArray commenters = answer.getAsJsonArray("commenters");
                    for (JsonElement liker : likers) {
                        // Each entry counts as one, so a user listed twice counts twice.
                        engagement(stats, liker.getAsString()).likesCount++;
                    }
                    for (JsonElement commenter : commenters) {
                        engagement(stats, commenter.getAsString()).commentsCount++;
                    }
                    // The per-photo counts are the array sizes, so 3 likers and 1 commenter store
                    // 3 and 1.
                    database.setMediaFlag(userId, photo.getPid(), likers.size(), "LIKES_COUNT");
                    database.setMediaFlag(userId, photo.getPid(), commenters.size(), "COMMENTS_COUNT");
                }
                // insertTmpStatistics needs an empty table, so the sums so far replace the old rows.
                database.recreateStatsTable(userId, "TMP_USER_STATISTICS");
                database.insertTmpStatistics(userId, stats);
            }
            // This is reached only after the last page, so CUR changes only when every photo was
            // counted.
            database.copyStatistics(userId);
            // The key holds the user id, so each account keeps its own ready time.
            store.editor.putString("engagement_ready_" + userId, AppHelper.now());
            store.editor.commit();
            // Only the stored value 1 turns the notification on; any other value skips it.
            if (database.getUserIntField(userId, "SHOW_USER_ENGAGEMENTS_NOTIF") == 1) {
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The id is always 1, so a new notice replaces the previous one instead of
                // stacking.
                manager.notify(1, new NotificationCompat.Builder(this, "ue")
                        .setSmallIcon(R.drawable.ic_settings_black_24dp)
                        .setContentTitle(getString(R.string.userEngagementChannelName))
                        .setContentText(getString(R.string.userEngagementReady))
                        .build());
            }
        } catch (Exception e) {
            // Any error ends this start. The ready mark and the notification are skipped, and TMP
            // keeps whatever sums it had.
            e.printStackTrace();
        }
    }

    /** The user's counts in stats, added with zero counts when missing. */
    public static UserEngagement engagement(HashMap<String, UserEngagement> stats, String userId) {
        // The key is the liker's id, and username is set to that same id.
        UserEngagement engagement = stats.get(userId);
        if (engagement == null) {
            engagement = new UserEngagement();
            engagement.username = userId;
            stats.put(userId, engagement);
        }
        return engagement;
    }
}
