// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (b.c.b.q.c_2, Google Maven only):
// a() is getInstance, b(key) is getString. There is no backend: the values are the defaults that
// MainAuthenticatorActivity puts in f (from res/xml/config_defaults), and "" for a key without one.
package b.c.b.q;

import android.content.Context;

import b.c.b.q.l.e;
import b.c.b.q.l.f_2;
import b.c.b.q.l.j;

public class c_2 {
    private static c_2 instance;

    /** The app context, the defaults cache and the fetch handler. */
    public final Context a;
    public final e f = new e();
    public final j g;

    c_2(Context context) {
        a = context;
        g = new j(context);
    }

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2(b.c.b.c_2.getInstance().getApplicationContext());
        }
        return instance;
    }

    public String b(String key) {
        f_2 defaults = f.b().getResult();
        String value = defaults != null ? defaults.configs.get(key) : null;
        return value != null ? value : "";
    }
}
