package b.d.c.z.n;

import b.d.a.IIdentifyable;

/**
 * Implementations supply the icon and the name as holders, besides everything IIdentifyable
 * declares.
 */
public interface IProfile<T> extends IIdentifyable<T> {
    /**
     * Overrides nothing here; implementations must still supply every member inherited from IIdentifyable.
     */
    boolean a();

    b.d.c.x.StringHolder c();

    b.d.c.x.ImageHolder getIcon();

    b.d.c.x.StringHolder getName();
}
