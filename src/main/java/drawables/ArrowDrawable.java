/*
 * Strokes an open chevron pointing right, in one color, at a fixed size. It sits on the left edge
 * and is centred vertically in the canvas clip bounds. Alpha and color filter calls have no
 * effect.
 */
package drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ArrowDrawable extends Drawable {


    /**
     * The stroke color is read on every draw, so a new value shows on the next draw.
     */
    public int color;

    public ArrowDrawable(@ColorInt int color) {
        super();
        this.color = color;
    }
    @Override
    public void draw(@NonNull Canvas canvas) {
        Paint p = new Paint();
        // A transparent drawPaint first, then the same Paint object is reused for the stroke.
        p.setColor(Color.TRANSPARENT);
        canvas.drawPaint(p);
        p.setStrokeWidth(3);
        p.setColor(this.color);
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);

        Rect bounds = canvas.getClipBounds();

        // The casts cut 14.3 to 14 and 15.2 to 15. With a clip bottom of 100, the tip is at (14,
        // 50) and the two ends are at (0, 35) and (0, 65). Each y is clamped to at least 0.
        Point arrowFront = new Point(0 + (int) (14.3), Math.max(bounds.bottom / 2, 0));

        Point arrowHeadBack = new Point(0, Math.max(bounds.bottom / 2 - (int) (15.2), 0));
        Point arrowTailBack = new Point(0, Math.max(bounds.bottom / 2 + (int) (15.2), 0));

        Path path = new Path();
        path.moveTo(arrowHeadBack.x, arrowHeadBack.y);
        path.lineTo(arrowFront.x, arrowFront.y);
        path.lineTo(arrowTailBack.x, arrowTailBack.y);
        canvas.drawPath(path, p);
    }

    @Override
    public void setAlpha(int i) {
        // do nothing
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
