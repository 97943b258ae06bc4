// Stand-in for DiscreetAppRate's AppRate (fr.nicolaspomepuy.discreetapprate, f.a.a.AppRate): the settings
// that MainActivity's inlined AppRate.with(..).checkAndShow() sets and reads, a() (commit) and
// b() (show the prompt).
package f.a.a;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BackoffPolicy;
import app.ui.ViewClearingListener;

public class AppRate {
    public final Activity a_5;
    /** Prompt text, initial launch count, retry policy. */
    public String b_4;
    public int c;
    public BackoffPolicy d;
    public SharedPreferences f_4;
    public SharedPreferences.Editor g;
    /** Milliseconds: delay before the prompt shows; wait after install; pause after a crash;
     * monitoring time needed; minimum interval between two counted launches. */
    public long h;
    public long i_2;
    public long m;
    public long o;
    public long p;
    /** Debug logging, and the package whose store page the prompt opens. */
    public boolean j;
    public String k;

    public AppRate(Activity activity) {
        a_5 = activity;
    }

    public void a() {
        g.commit();
    }

    /**
     * After the delay, a bar at the bottom of the screen with the text, which opens the store page
     * (and stores "clicked"), and a close that fades the bar out.
     */
    public void b() {
        final ViewGroup content = a_5.findViewById(android.R.id.content);
        final FrameLayout container = new FrameLayout(a_5);
        LinearLayout bar = new LinearLayout(a_5);
        bar.setBackgroundColor(0xDD000000);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * a_5.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(a_5);
        text.setText(b_4);
        text.setTextColor(Color.WHITE);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                g.putBoolean("clicked", true);
                a();
                container.removeAllViews();
                a_5.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + k)));
            }
        });
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(a_5);
        close.setText("\u00D7");
        close.setTextColor(Color.WHITE);
        close.setPadding(padding, 0, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation fadeOut = new AlphaAnimation(1, 0);
                fadeOut.setDuration(300);
                fadeOut.setAnimationListener(new ViewClearingListener(null, container));
                container.startAnimation(fadeOut);
            }
        });
        bar.addView(close);
        container.addView(bar);
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
        }, h);
    }
}
