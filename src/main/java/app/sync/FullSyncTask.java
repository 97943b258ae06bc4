/*
 * start launches the users worker (update type 1) and the photos worker (type 3), each on its own
 * thread, so they run concurrently; fullSync decides whether either one fetches data.
 */
package app.sync;

import app.fragments.HomeFragment;
import app.model.UserProfile;

public class FullSyncTask extends SyncTask {

    public boolean fullSync;

    public FullSyncTask(UserProfile session, HomeFragment fragment, boolean fullUpdate) {
        super(session, fragment);
        fullSync = fullUpdate;
    }

    public void start() {
        Worker users = new FetchUsersWorker(this);
        users.execute(1);

        Worker photos = new FetchPhotosWorker(this);
        photos.execute(3);
    }
}
