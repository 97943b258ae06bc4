/* Stands in for Iconics' IconicsDrawable, for the header's drop-down arrow: a solid triangle of size b x c, with a padding and a colour. */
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
    int padding;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The icon argument is ignored in this stub, which always draws a filled triangle, unlike
     * Iconics, whose IconicsDrawable draws the given icon's glyph from its font.
     */
    public IconicsDrawable(Context context, b.d.c.y.MaterialDrawerFont.Icon icon) {
        a = context;
    }

    public IconicsDrawable d(int padding) {
        this.padding = padding;
        invalidateSelf();
        return this;
    }

    public IconicsDrawable b(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float left = r.left + padding;
        float right = r.right - padding;
        float top = r.top + r.height() * 0.375F;
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.lineTo((left + right) / 2, top + (right - left) / 2);
        path.close();
        canvas.drawPath(path, paint);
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
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
