// Stand-in for Firebase Remote Config's ConfigCacheClient (b.c.b.q.l.ConfigCacheClient): b(configs) is
// putWithoutWaitingForDiskWrite. It holds the configs in memory.
package b.c.b.q.l;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    private ConfigContainer configs;

    public synchronized Task<ConfigContainer> get() {
        return Tasks.forResult(configs);
    }

    public synchronized Task<ConfigContainer> b(ConfigContainer configs) {
        // Kept in memory only; Firebase also writes the configs to disk.
        this.configs = configs;
        return Tasks.forResult(configs);
    }
}
