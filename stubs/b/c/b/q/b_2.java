// Stand-in for Firebase Remote Config's lambda holder b.c.b.q.b_2: a is the step that ends a fetch
// with no result.
package b.c.b.q;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class b_2 {
    public static final SuccessContinuation<Void, Void> a = result -> Tasks.forResult(null);
}
