// Stand-in for DiscreetAppRate's R.string (fr.nicolaspomepuy.discreetapprate, f.a.a.h): its default
// prompt text, merged into the app's resources.
package f.a.a;

import com.facebook.ccgram.R;

public final class h {
    public static final int dra_rate_app = R.string.dra_rate_app;
}
