/*
 * Background worker of FullSyncTask that refreshes the user's list tables. It always rebuilds the
 * temporary user table. With fullSync set, it requests the user list, stores the parsed users in
 * the temporary table, recreates the current list table, copies the ids into it and merges all
 * lists. It returns 0 on the early exit and 1 after merging.
 */
package app.sync;

import app.analytics.db.AnalyzerDatabase;
import app.api.requests.UsersRequest;
import app.error.ApiException;
import app.util.StringUtil;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import com.facebook.ccgram.entitygson.FacebookUser;

public class FetchUsersWorker extends SyncTask.Worker {

    public final FullSyncTask syncTask;

    public FetchUsersWorker(FullSyncTask syncTask) {
        syncTask.super();
        this.syncTask = syncTask;
    }

    @Override
    public int runTask() throws ApiException {
        AnalyzerDatabase database = syncTask.database;
        String userId= syncTask.userId;

        // Runs before the fullSync check, so the temporary user table is rebuilt on every sync.
        database.rebuildTmpUserTable(userId);

        if (!syncTask.fullSync) {
            return 0;
        }

        // Users
        JsonElement request =
                new UsersRequest(
                    syncTask.context,
                    syncTask.session.credentials.clientId,
                    syncTask.session.credentials.accessToken,
                    Long.parseLong(userId))
                .build();

        GsonBuilder gson = new GsonBuilder();
        FacebookUser[] users = gson
                .create()
                .fromJson(request.toString(), FacebookUser[].class);
        database.insertTmpUsers(users, userId);

        // The current list table is re-created empty and filled with the temporary table's ids;
        // then all lists are merged.
        database.recreateListTable(userId, 1);

        String curTable = "TBL_CUR_USER_LISTS_" + userId;
        String tmpTable = StringUtil.newBuilder("TBL_TMP_USER_LISTS_").append(userId).toString();
        database.copyUserIds(curTable, tmpTable);
        database.mergeAllUserLists(userId, tmpTable);
        return 1;
    }
}
