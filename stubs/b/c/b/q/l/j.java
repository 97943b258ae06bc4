// Stand-in for Firebase Remote Config's ConfigFetchHandler (b.c.b.q.l.j): c its executor, f the fetched
// configs, h the metadata; a(handler, interval, cached) is the fetch. There is no backend, so a fetch
// brings nothing new and completes at once.
package b.c.b.q.l;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class j {
    public final Executor c = Runnable::run;
    public final e f = new e();
    public final m h;

    public j(Context context) {
        h = new m(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
    }

    public static Task<Void> a(j handler, long minimumFetchIntervalSeconds, Task<f_2> cachedConfigs) {
        return Tasks.forResult(null);
    }
}
