// Stand-in for Firebase Remote Config's ConfigMetadataClient, which the code reaches only through
// ConfigFetchHandler.h, so the name m is ours: a is its preferences (e.g. is_developer_mode_enabled).
package b.c.b.q.l;

import android.content.SharedPreferences;

public class m {
    public final SharedPreferences a;

    m(SharedPreferences preferences) {
        a = preferences;
    }
}
