/*
 * Stands in for MaterialDrawer's AccountHeaderBuilder: the fields that MainActivity's inlined
 * build() fills, and the steps that show the current profile k (picture d, name f, username g)
 * and the other accounts (pictures h, i, j_3), switch them, and swap the drawer's rows for the
 * list of profiles U.
 */
package b.d.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import b.d.c.z.n.IProfile;

import com.mikepenz.materialdrawer.view.BezelImageView;

import java.util.ArrayList;
import java.util.List;

public class AccountHeaderBuilder {
    public Guideline a_5;
    public View b_4;
    public ImageView c;
    public BezelImageView d;
    public ImageView e;
    public TextView f;
    public TextView g;
    public BezelImageView h;
    public BezelImageView i;
    public BezelImageView j_3;
    public IProfile k;
    public int p;
    public Activity q;
    public boolean r;
    public Typeface s_2;
    public Typeface t;
    public Typeface u;
    public b.d.c.x.DimenHolder v;
    public boolean B = true;
    public boolean C = true;
    public boolean D = true;
    public b.d.c.x.ImageHolder E;
    public ImageView.ScaleType F;
    public boolean J = true;
    public AccountHeader.OnAccountHeaderProfileImageListener P;
    public boolean R = true;
    public View T;
    public List<IProfile> U;
    public AccountHeader.OnAccountHeaderListener V;
    public AccountHeader.OnAccountHeaderItemLongClickListener W;
    public Drawer X;
    public Bundle Y;
    /** The drawer's own rows while the profile list is shown in their place. */
    List<b.d.c.z.n.IDrawerItem> savedDrawerItems;

    /** With on, a tap on the header opens or closes the profile list. */
    public void a(IProfile profile, boolean on) {
        if (on) {
            b_4.setBackgroundResource(p);
            b_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    a(view.getContext());
                }
            });
        } else {
            b_4.setOnClickListener(null);
            b_4.setClickable(false);
        }
    }

    /** The first account becomes current when none is. */
    public void c() {
        if (U == null) {
            U = new ArrayList<>();
        }
        if (k == null || !U.contains(k)) {
            k = null;
            for (IProfile profile : U) {
                if (profile.a()) {
                    k = profile;
                    break;
                }
            }
        }
    }

    /** Shows the current profile, and the other accounts as small pictures. */
    public void b() {
        Context context = d.getContext();
        d.setVisibility(k == null ? View.INVISIBLE : View.VISIBLE);
        f.setText(k == null ? null : k.getName().a(context));
        g.setText(k == null ? null : k.c().a(context));
        if (k != null) {
            b.d.c.x.ImageHolder.applyTo(k.getIcon(), d, b.d.c.a0.DrawerImageLoader.Tags.PROFILE.name());
        }
        d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (P != null) {
                    P.a(view, k, true);
                }
            }
        });
        d.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return onProfileLongClick(view, k);
            }
        });
        BezelImageView[] small = { h, i, j_3 };
        int n = 0;
        for (IProfile profile : U) {
            if (profile != k && profile.a() && n < small.length) {
                small[n].setVisibility(View.VISIBLE);
                small[n].setTag(profile);
                b.d.c.x.ImageHolder.applyTo(profile.getIcon(), small[n], b.d.c.a0.DrawerImageLoader.Tags.PROFILE.name());
                small[n].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onProfileClick(view, (IProfile) view.getTag());
                    }
                });
                small[n].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return onProfileLongClick(view, (IProfile) view.getTag());
                    }
                });
                n++;
            }
        }
        for (; n < small.length; n++) {
            small[n].setVisibility(View.GONE);
        }
    }

    /** Makes the profile the current one. */
    public void a(IProfile profile) {
        if (profile != null) {
            k = profile;
            b();
        }
    }

    /** Opens the list of profiles in the drawer in place of its rows, or closes it. */
    public void a(Context context) {
        if (X == null) {
            return;
        }
        if (savedDrawerItems == null) {
            savedDrawerItems = new ArrayList<>(X.a.Y.b);
            X.a(profileItems(), true);
        } else {
            List<b.d.c.z.n.IDrawerItem> items = savedDrawerItems;
            savedDrawerItems = null;
            X.a(items, false);
        }
    }

    /** The profiles as drawer rows. */
    List<b.d.c.z.n.IDrawerItem> profileItems() {
        List<b.d.c.z.n.IDrawerItem> items = new ArrayList<>();
        for (IProfile profile : U) {
            items.add((b.d.c.z.n.IDrawerItem) profile);
        }
        return items;
    }

    /** A tap on a profile: an account becomes current, then the listener V hears of it. */
    public boolean onProfileClick(View view, IProfile profile) {
        boolean current = profile == k;
        if (profile.a()) {
            a(profile);
        }
        boolean consumed = V != null && V.a(view, profile, current);
        if (!consumed && savedDrawerItems != null) {
            a(view.getContext());
        }
        return consumed;
    }

    /** A long tap on a profile goes to the listener W. */
    public boolean onProfileLongClick(View view, IProfile profile) {
        return W != null && W.a(view, profile, profile == k);
    }
}
