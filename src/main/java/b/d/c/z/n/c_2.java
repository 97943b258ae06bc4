package b.d.c.z.n;

import b.d.a.i;

public interface c_2<T> extends i<T> {
    /**
     * Overrides nothing here; implementations must still supply every member inherited from i.
     */
    boolean a();

    b.d.c.x.e_2 c();

    b.d.c.x.d_2 getIcon();

    b.d.c.x.e_2 getName();
}
