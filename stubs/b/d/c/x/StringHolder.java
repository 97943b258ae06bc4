/* Stands in for MaterialDrawer's StringHolder: a text a or a string resource b_4. */
package b.d.c.x;

import android.content.Context;

public class StringHolder {
    public CharSequence a;
    public int b_4 = -1;

    public StringHolder(String text) {
        a = text;
    }

    public StringHolder(int res) {
        b_4 = res;
    }

    public String a(Context context) {
        if (a != null) {
            return a.toString();
        }
        return b_4 != -1 ? context.getString(b_4) : null;
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
