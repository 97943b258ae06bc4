// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (b.c.b.q.FirebaseRemoteConfig,
// Google Maven only). There is no backend: the values are the defaults that MainAuthenticatorActivity
// puts in f (from res/xml/config_defaults), and "" for a key without one.
package b.c.b.q;

import android.content.Context;

import b.c.b.FirebaseApp;
import b.c.b.q.l.ConfigCacheClient;
import b.c.b.q.l.ConfigContainer;
import b.c.b.q.l.ConfigFetchHandler;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** The app context, the defaults cache and the fetch handler. */
    public final Context a;
    public final ConfigCacheClient f = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler;

    FirebaseRemoteConfig(Context context) {
        a = context;
        fetchHandler = new ConfigFetchHandler(context);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public String getString(String key) {
        ConfigContainer defaults = f.get().getResult();
        String value = defaults != null ? defaults.configs.get(key) : null;
        return value != null ? value : "";
    }
}
