/*
 * Stands in for MaterialDrawer's DrawerBuilder: the fields that MainActivity's inlined build()
 * fills, and the adapter W that shows the header rows X, the drawer rows Y and the footer rows Z.
 */
package b.d.c;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerBuilder {
    public boolean a;
    public boolean c;
    public Activity d;
    public RecyclerView.LayoutManager e;
    public ViewGroup f;
    public IdDistributor g = new IdDistributor();
    public boolean h = true;
    public Boolean i;
    public boolean j;
    public Toolbar k;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public View p;
    public DrawerLayout q;
    public ScrimInsetsRelativeLayout r;
    public int s;
    public int t = -1;
    public Drawable u;
    public int v = -1;
    public int w = -1;
    public Integer x = 8388611;
    public AccountHeader y;
    public boolean z;
    public boolean B = true;
    public a.a.k.ActionBarDrawerToggle C;
    public View E;
    public boolean F = true;
    public boolean G = true;
    public b.d.c.x.DimenHolder H;
    public View I;
    public boolean J;
    public View K;
    public boolean L = true;
    public ViewGroup M;
    public boolean N = true;
    public View O;
    public boolean P = true;
    public boolean Q;
    public boolean R;
    public int S;
    public long T;
    public RecyclerView U;
    public b.d.a.o.ModelAdapter<b.d.c.z.n.IDrawerItem, b.d.c.z.n.IDrawerItem> X = new b.d.a.o.ModelAdapter<>();
    public b.d.a.o.ModelAdapter<b.d.c.z.n.IDrawerItem, b.d.c.z.n.IDrawerItem> Y = new b.d.a.o.ModelAdapter<>();
    public b.d.a.o.ModelAdapter<b.d.c.z.n.IDrawerItem, b.d.c.z.n.IDrawerItem> Z = new b.d.a.o.ModelAdapter<>();
    public b.d.a.FastAdapter<b.d.c.z.n.IDrawerItem> W = new b.d.a.FastAdapter<>(X, Y, Z);
    public RecyclerView.Adapter b0;
    public RecyclerView.ItemAnimator c0 = new DefaultItemAnimator();
    public List<b.d.c.z.n.IDrawerItem> e0 = new ArrayList<>();
    public Drawer.OnDrawerItemClickListener j0;
    public boolean m0;
    public boolean n0;
    public boolean o0;
    public MiniDrawer p0;
    public Bundle q0;
    public SharedPreferences r0;

    /** Gives rows without an identifier one of their own. */
    public static class IdDistributor {
        long next = -2L;

        public void a(List<?> items) {
            for (Object item : items) {
                if (((b.d.c.z.AbstractDrawerItem) item).a_5 == -1L) {
                    ((b.d.c.z.AbstractDrawerItem) item).a_5 = next--;
                }
            }
        }
    }

    public b.d.a.FastAdapter<b.d.c.z.n.IDrawerItem> b() {
        return W;
    }
}
