/*
 * Drops the profile's per-user tables, deletes its rows from the two shared tables, then deletes
 * its two cached picture files. All of it goes through the writable database from
 * AnalyzerDatabase. The thread is whichever one runs this Runnable.
 */
package app.ui.listeners;

import a.t.UIUtils;

import app.analytics.db.AnalyzerDatabase;
import app.model.UserProfile;
import app.util.StringUtil;

import com.facebook.ccgram.activity.MainActivity;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Clears what a removed profile leaves besides its APPLICATION row: its own tables, its history
 * and totals rows and its cached pictures.
 */
public class DeleteProfileDataTask implements Runnable {
    public final MainActivity activity;
    public final UserProfile profile;

    public DeleteProfileDataTask(MainActivity activity, UserProfile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void run() {
        String userId = profile.credentials.userId;
        SQLiteDatabase db = AnalyzerDatabase.getInstance(activity).writeDb;
        // Each name is a prefix that execForUser completes with the user id. For id 100001 the
        // first statement becomes DROP TABLE IF EXISTS TBL_IN_USER_LISTS_100001. IF EXISTS lets a
        // profile whose tables were never made be cleared without an error.
        for (String table : new String[]{"TBL_IN_USER_LISTS_", "TBL_CUR_USER_LISTS_", "TBL_TMP_USER_LISTS_",
                "ALL_USER_LISTS_", "CUR_MEDIA_LISTS_", "TEMP_MEDIA_LISTS_", "CUR_USER_STATISTICS_", "TMP_USER_STATISTICS_"}) {
            StringUtil.execForUser("DROP TABLE IF EXISTS " + table, userId, db);
        }
        // In the shared tables the id is a bound argument, not part of the statement text.
        db.execSQL("DELETE FROM USER_HISTORY WHERE USER_ID=?", new Object[]{userId});
        db.execSQL("DELETE FROM TOTALS_DIF WHERE USER_ID=?", new Object[]{userId});
        // File.delete returns false for a missing file, and that result is ignored here.
        UIUtils.profilePictureFile(activity, userId).delete();
        UIUtils.headerPictureFile(activity, userId).delete();
    }
}
