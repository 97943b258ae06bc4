// Stand-in for com.google.firebase.FirebaseApp (b.c.b.c_2, Google Maven only): a(context) is
// initializeApp; the app only keeps the application context for Remote Config.
package b.c.b;

import android.content.Context;

public class c_2 {
    private static c_2 instance;

    private final Context applicationContext;

    c_2(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized c_2 getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
