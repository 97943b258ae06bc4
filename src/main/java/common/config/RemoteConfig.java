package common.config;

/**
 * The app's view of Firebase Remote Config: the same values MainAuthenticatorActivity reads.
 */
public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    public String getValue(String key) {
        // Nothing is cached here; every call asks FirebaseRemoteConfig for its current value.
        return b.c.b.q.FirebaseRemoteConfig.getInstance().getString(key);
    }
}
