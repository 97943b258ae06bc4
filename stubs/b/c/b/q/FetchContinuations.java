// Stand-in for Firebase Remote Config's lambda holder (b.c.b.q.FetchContinuations; the library's is a
// synthetic class): IGNORE_RESULT is the step that ends a fetch with no result.
package b.c.b.q;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class FetchContinuations {
    public static final SuccessContinuation<Void, Void> IGNORE_RESULT = result -> Tasks.forResult(null);
}
