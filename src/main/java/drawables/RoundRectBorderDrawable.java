/*
 * Strokes a rounded rectangle outline over the whole canvas. It uses the color, corner radii and
 * stroke width set at construction. Alpha and color filter calls have no effect.
 */
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *
 * 自己繪製圓角外框
 *
 */
public class RoundRectBorderDrawable extends Drawable {


    /**
     * The fields are public and read on each draw, so changes show on the next draw.
     */
    public int color = 0;

    public float radiusX = 0.0f;

    public  float radiusY= 0.0f;

    public float strokeWidth = 0.0f;

    public RoundRectBorderDrawable(@ColorInt int strokeColor,
                                   float rx,
                                   float ry,
                                   float strokeWidth) {
        super();
        this.color = strokeColor;
        this.radiusX = rx;
        this.radiusY = ry;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The rectangle spans the canvas size rather than getBounds(). The stroke is centred on
        // the edge, so about half its width falls outside the canvas. A width of 4 leaves roughly
        // 2 pixels visible on each side.
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(rectF, radiusX, radiusY, paint);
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
