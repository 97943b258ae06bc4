// Stand-in for Firebase Remote Config's ConfigCacheClient, which the code reaches only through fields
// (FirebaseRemoteConfig.f, ConfigFetchHandler.f), so the name e is ours: b() is get, b(configs) is
// putWithoutWaitingForDiskWrite. It holds the configs in memory.
package b.c.b.q.l;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e {
    private f_2 configs;

    public synchronized Task<f_2> b() {
        return Tasks.forResult(configs);
    }

    public synchronized Task<f_2> b(f_2 configs) {
        this.configs = configs;
        return Tasks.forResult(configs);
    }
}
