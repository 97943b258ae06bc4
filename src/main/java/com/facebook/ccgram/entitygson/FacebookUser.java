package com.facebook.ccgram.entitygson;

/**
 * One friend as the API returns it (Gson bean).
 */
public class FacebookUser {

    /**
     * Gson fills these by name, and there are no setters. Keys missing from the answer leave null.
     */
    private String uid;
    private String username;
    private String name;
    private String pic;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
