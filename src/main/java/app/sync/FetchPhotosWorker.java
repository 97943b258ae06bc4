/*
 * Background worker of FullSyncTask that refreshes the current user's media tables. It always
 * recreates an empty temporary media table. Only when the task's fullSync is set does it request
 * the photo list, parse it with Gson, carry over stored like and comment counts, fill the
 * temporary table, and rebuild the current media table by copying every row from the temporary
 * one. It returns 0 when it stops early and 1 after the copy, and SyncTask.Worker posts that value
 * as the update count.
 */
package app.sync;

import app.analytics.db.AnalyzerDatabase;
import app.api.requests.PhotosRequest;
import app.error.ApiException;
import app.util.StringUtil;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import com.facebook.ccgram.entitygson.Photo;

public class FetchPhotosWorker extends SyncTask.Worker {

    public final FullSyncTask syncTask;

    public FetchPhotosWorker(FullSyncTask syncTask) {
        // Worker is an inner class of SyncTask, so syncTask.super() binds it to this task; execute
        // then uses this task's context, activity and postResult.
        syncTask.super();
        this.syncTask = syncTask;
    }

    @Override
    public int runTask() throws ApiException {
        AnalyzerDatabase database = syncTask.database;
        String userId= syncTask.userId;

        //CREATE Media lists
        String dropTempMedia = "DROP TABLE IF EXISTS TEMP_MEDIA_LISTS_";

        // The drop and create run even without a full sync, so the temporary table always starts
        // empty.
        StringUtil.execForUser(dropTempMedia, userId, database.writeDb);
        database.createMediaTempTable(database.writeDb, userId);

        if (!syncTask.fullSync) {
            return 0;
        }

        // Photos
        JsonElement request =
                new PhotosRequest(
                    syncTask.context,
                    syncTask.session.credentials.clientId,
                    syncTask.session.credentials.accessToken,
                    Long.parseLong(userId))
                .build();

        // The request's JSON is turned back into text and parsed as a Photo array. An ApiException
        // from the request or any other failure propagates to Worker.execute, which reports it.
        GsonBuilder gson = new GsonBuilder();
        Photo[] result =
            gson.create().fromJson(request.toString(), Photo[].class);
        // keep the stored like and comment counts of known photos
        for (Photo photo : result) {
            // Photos already stored for this user take their like and comment counts from the
            // database instead of the response; new photos keep the response values.
            Photo dbPhoto = database.getPhoto(userId, photo.getPid());
            if (dbPhoto != null) {
                photo.setLikesCount(dbPhoto.getLikesCount());
                photo.setCommentsCount(dbPhoto.getCommentsCount());
            }
        }
        database.insertTempMedia(result, userId);

        String dropCurMedia = "DROP TABLE IF EXISTS CUR_MEDIA_LISTS_";
        // The current table is dropped only after the temporary table is filled, so a failure
        // while fetching leaves the previous current table untouched.
        StringUtil.execForUser(dropCurMedia, userId, database.writeDb);
        database.createMediaListTable(database.writeDb, userId);
        // These base names lack the trailing underscore; it is added when each name is joined with
        // the user id.
        String temTable = "TEMP_MEDIA_LISTS";
        String curTable = "CUR_MEDIA_LISTS";
        //copy media to cur table
        StringBuilder query = new StringBuilder();
        query.append("INSERT INTO ");
        query.append(curTable +"_"+ userId);
        query
                .append(" (").append("MEDIA_ID")
            .append(",").append("ALBUM_ID")
            .append(",").append("OBJECT_ID")
        .append(",").append("LINK")
        .append(",").append("CAPTION")
            .append(",").append("CREATION_TIME")
            .append(",").append("MODIFIED_TIME")
            .append(",").append("LIKES_COUNT")
            .append(",").append("COMMENTS_COUNT")
        .append(",").append("STANDARD_RESOLUTION")
        .append(",").append("LOW_RESOLUTION")

                .append(") SELECT ").append("MEDIA_ID").append(",").append("ALBUM_ID")
                .append(",").append("OBJECT_ID")
                .append(",").append("LINK")
                .append(",").append("CAPTION")
                .append(",").append("CREATION_TIME")
                .append(",").append("MODIFIED_TIME")

                .append(",").append("LIKES_COUNT")
                .append(",").append("COMMENTS_COUNT")
                .append(",").append("STANDARD_RESOLUTION")
                .append(",").append("LOW_RESOLUTION")

                .append(" FROM ").append(temTable+"_"+ userId)
                .append(" ORDER BY ID");
        // INSERT ... SELECT matches columns by position, so both column lists must stay in the
        // same order; rows are copied in ascending ID of the temporary table.
        database.writeDb.execSQL(query.toString(), new String[0]);

        return 1;
    }
}
