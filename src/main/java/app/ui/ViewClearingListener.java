package app.ui;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * A class that clears views after an animation finishes.
 */
public class ViewClearingListener implements Animation.AnimationListener {

    /**
     * The container to clear the views in.
     */
    public final ViewGroup container;

    /**
     * Creates a new view clearing listener.
     *
     * @param enclosingViews the owner of the container, not used
     * @param container the container to remove the views from
     */
    public ViewClearingListener(ContainerOwner enclosingViews, ViewGroup container) {
        // Only the container is kept; enclosingViews is never stored or read.
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removes every child, not only animated ones; repeats never clear anything.
        container.removeAllViews();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
