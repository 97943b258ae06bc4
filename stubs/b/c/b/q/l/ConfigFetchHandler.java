// Stand-in for Firebase Remote Config's ConfigFetchHandler (b.c.b.q.l.ConfigFetchHandler): h is the
// metadata; fetch(handler, interval, cached) is the fetch. There is no backend, so a fetch brings
// nothing new and completes at once.
package b.c.b.q.l;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigMetadataClient h;

    public ConfigFetchHandler(Context context) {
        h = new ConfigMetadataClient(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
    }

    public static Task<Void> fetch(ConfigFetchHandler handler, long minimumFetchIntervalSeconds,
            Task<ConfigContainer> cachedConfigs) {
        // Ignores its arguments and contacts nothing; Firebase fetches from its backend.
        return Tasks.forResult(null);
    }
}
