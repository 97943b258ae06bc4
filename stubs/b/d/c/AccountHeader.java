/* Stands in for MaterialDrawer's AccountHeader: the built header (its builder a) and its listeners. */
package b.d.c;

import android.view.View;

public class AccountHeader {
    public final b.d.c.AccountHeaderBuilder a;

    /** A tap on a profile of the header or of its list. */
    public interface OnAccountHeaderListener {
        boolean a(View view, b.d.c.z.n.IProfile profile, boolean current);
    }

    /** A long tap on a profile. */
    public interface OnAccountHeaderItemLongClickListener {
        boolean a(View view, b.d.c.z.n.IProfile profile, boolean current);
    }

    /** A tap on the current profile's picture. */
    public interface OnAccountHeaderProfileImageListener {
        boolean a(View view, b.d.c.z.n.IProfile profile, boolean current);
    }

    public AccountHeader(b.d.c.AccountHeaderBuilder builder) {
        a = builder;
    }

    /** Removes a profile; if it was the current one, the next account becomes current. */
    public void a(b.d.c.z.n.IProfile profile) {
        a.U.remove(profile);
        if (profile == a.k) {
            a.k = null;
            a.c();
        }
        a.b();
        if (a.savedDrawerItems != null) {
            a.X.a(a.profileItems(), true);
        }
    }

    /** Makes the profile the current one. */
    public void b(b.d.c.z.n.IProfile profile) {
        a.a(profile);
    }
}
