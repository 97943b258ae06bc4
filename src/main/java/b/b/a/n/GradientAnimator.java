/*
 * Sets the background to a two-layer TransitionDrawable made from the ids at positions from and
 * to, and starts the fade. It then posts the next step on a main-looper handler after the same
 * duration.
 */
package b.b.a.n;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Random;

/**
 * Cross-fades a view's background from one drawable of the row to the next, round and round,
 * until {@code handler}'s callbacks are removed.
 */
public class GradientAnimator {
    public final View view;
    public final int[] drawableIds;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();

    public GradientAnimator(View view, int[] drawableIds) {
        this.view = view;
        this.drawableIds = drawableIds;
    }

    public void start(final int from, final int to, final int duration) {
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                view.getContext().getDrawable(drawableIds[from]), view.getContext().getDrawable(drawableIds[to])});
        view.setBackground(transition);
        transition.startTransition(duration);
        // Each step moves one position and wraps at the end. With three ids, start(0, 1, d) fades
        // 0→1, 1→2, 2→0, and so on, every d milliseconds.
        handler.postDelayed(() -> start(to, (to + 1) % drawableIds.length, duration), duration);
    }

    public int randomDuration(int min, int max) {
        // Both ends are included: min 500 and max 1000 give 500 to 1000. Random.nextInt throws
        // when max is less than min.
        return min + random.nextInt(max - min + 1);
    }
}
