// Stand-in for Play services' com.google.android.gms.tasks.Tasks: a task already complete with a result.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }
}
