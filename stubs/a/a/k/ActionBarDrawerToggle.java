/*
 * Stands in for appcompat's ActionBarDrawerToggle with the fields its inlined syncState() reads:
 * the real toggle, over a toolbar, with its arrow c and the toolbar side a_5 (its Delegate).
 */
package a.a.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {
    public DrawerLayout b;
    public DrawerArrowDrawable c;
    /**
     * Only callers write these: inherited setters such as setDrawerIndicatorEnabled change the
     * real toggle's own state, not e, h or i.
     */
    public boolean e = true;
    public int f;
    public int g;
    public View.OnClickListener h;
    public boolean i;
    public Delegate a_5;

    /** The toolbar side of the toggle. */
    public interface Delegate {
        boolean isNavigationVisible();

        void setActionBarUpIndicator(Drawable upDrawable, int contentDescription);
    }

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, final Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawerLayout, toolbar, openRes, closeRes);
        b = drawerLayout;
        f = openRes;
        g = closeRes;
        c = new DrawerArrowDrawable(toolbar.getContext());
        setDrawerArrowDrawable(c);
        a_5 = new Delegate() {
            @Override
            public boolean isNavigationVisible() {
                return true;
            }

            @Override
            public void setActionBarUpIndicator(Drawable upDrawable, int contentDescription) {
                toolbar.setNavigationIcon(upDrawable);
                toolbar.setNavigationContentDescription(contentDescription);
            }
        };
    }

    /** Turns the arrow: 0 the open-menu bars, 1 the back arrow. */
    public void setPosition(float position) {
        if (position == 1.0F) {
            c.setVerticalMirror(true);
        } else if (position == 0.0F) {
            c.setVerticalMirror(false);
        }
        c.setProgress(position);
    }
}
