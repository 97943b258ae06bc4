// Stand-in for Firebase Remote Config's ConfigMetadataClient (b.c.b.q.l.ConfigMetadataClient): a is
// its preferences (e.g. is_developer_mode_enabled).
package b.c.b.q.l;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences a;

    ConfigMetadataClient(SharedPreferences preferences) {
        a = preferences;
    }
}
