package app.api.requests;

import android.content.Context;

/**
 * Asks who liked and who commented one photo; build() answers {"pid", "likers": [uid...],
 * "commenters": [uid..., one per comment]}.
 */
public class PhotoEngagementRequest extends ApiRequest {

    public PhotoEngagementRequest(Context context, String clientId, String accessToken, long userId, String photoId) {
        // A null photoId leaves pid out of the query. userId is always sent as decimal text.
        super(context, "GET", "photo_engagement", "client_id", clientId, "access_token", accessToken,
                "uid", String.valueOf(userId), "pid", photoId);
    }
}
