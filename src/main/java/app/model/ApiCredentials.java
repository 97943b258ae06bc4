package app.model;

/**
 * One account's API session: its user id, the tokens the login returns and the links derived from them.
 */
public class ApiCredentials {

    /**
     * Kept as text. AccountStore stores it as the current account id.
     */
    public String userId;
    public String sessionKey;
    public String secret;
    public String accessToken;
    public String machineId;
    public String userStorageKey;
    public String email;
    public String clientId;
    public String profileLink;
}
