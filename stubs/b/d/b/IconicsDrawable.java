/* Stands in for Iconics' IconicsDrawable, for the header's drop-down arrow: a solid triangle of size b x c, padding e, colour f. */
package b.d.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class IconicsDrawable extends Drawable {
    public Context a;
    public int b = -1;
    public int c = -1;
    int e;
    final Paint f = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconicsDrawable(Context context, b.d.c.y.MaterialDrawerFont.Icon icon) {
        a = context;
    }

    public IconicsDrawable d(int padding) {
        e = padding;
        invalidateSelf();
        return this;
    }

    public IconicsDrawable b(int color) {
        f.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float left = r.left + e;
        float right = r.right - e;
        float top = r.top + r.height() * 0.375F;
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.lineTo((left + right) / 2, top + (right - left) / 2);
        path.close();
        canvas.drawPath(path, f);
    }

    @Override
    public int getIntrinsicWidth() {
        return b;
    }

    @Override
    public int getIntrinsicHeight() {
        return c;
    }

    @Override
    public void setAlpha(int alpha) {
        f.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        f.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
