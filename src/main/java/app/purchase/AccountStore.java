package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the current account id, the update-in-progress flag, the palette colours
 * color1-3 (0 means unset), last_media_url and, per account, the "engagement statistics ready" marker.
 */
public class AccountStore {

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    private AccountStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("account_store", Context.MODE_PRIVATE);
        // One editor per instance, and each setter commits its own change.
        editor = preferences.edit();
    }

    /** The preferences are shared, so every instance reads and writes the same values. */
    public static AccountStore getInstance(Context context) {
        return new AccountStore(context);
    }

    public String getCurrentUserId() {
        return preferences.getString("current_user_id", null);
    }

    /** A null id removes the current account. */
    public void setCurrentUserId(String userId) {
        editor.putString("current_user_id", userId);
        // commit() writes synchronously, so the id is stored when this returns. LoginFlow calls it
        // off the UI thread.
        editor.commit();
    }

    public boolean isFacebookUpdateInProgress() {
        return preferences.getBoolean("update_in_progress", false);
    }

    public void setFacebookUpdateInProgress(boolean inProgress) {
        editor.putBoolean("update_in_progress", inProgress);
        editor.commit();
    }

    /** color1, the dark colour of the latest photo. */
    public int getAccentColor() {
        // 0 means unset, so a stored colour of exactly 0 reads as unset too.
        return preferences.getInt("color1", 0);
    }

    /** color2, the primary colour of the latest photo. */
    public int getColor2() {
        return preferences.getInt("color2", 0);
    }

    /**
     * The marker the engagement service writes under "engagement_ready_" + accountId once the
     * statistics are complete; null while they are not.
     */
    public Object getAccount(String accountId) {
        // Returns the stored String, or null, though the type is Object.
        return preferences.getString("engagement_ready_" + accountId, null);
    }
}
