package app.api.requests;

import android.content.Context;

/**
 * Asks for the account's friends (uid, username, name, pic); build() answers a JSON array.
 */
public class UsersRequest extends ApiRequest {

    public UsersRequest(Context context, String clientId, String accessToken, long userId) {
        // A null clientId or accessToken is left out of the query.
        super(context, "GET", "friends", "client_id", clientId, "access_token", accessToken, "uid", String.valueOf(userId));
    }
}
