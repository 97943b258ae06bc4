package app.api.requests;

import android.content.Context;

/**
 * Asks for the account's photos (pid, aid, object_id, link, caption, created, modified, likesCount, commentsCount, src_small, src_big); build() answers a JSON array.
 */
public class PhotosRequest extends ApiRequest {

    public PhotosRequest(Context context, String clientId, String accessToken, long userId) {
        // This is a GET, so the access token travels in the URL query along with the ids.
        super(context, "GET", "photos", "client_id", clientId, "access_token", accessToken, "uid", String.valueOf(userId));
    }
}
