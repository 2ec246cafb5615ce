/*
 * Draws one row of round page dots, centred horizontally and vertically in the view. The dot at
 * selectedIndex is filled with a colour resource, and every other dot is filled white. Every dot
 * also gets a faint 1dp black outline. Both pageCount and selectedIndex are plain fields read
 * during onDraw. setIndicatorCount only stores the count, so the new value appears on the next
 * draw pass.
 */
package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resources.ColorRes;

import display.DisplayUtils;

import provider.AppContext;

/**
 * 無限輪播的頁面指示器
 */
public class InfiniteAutoScrollPagerIndicator extends View {

    /**
     * Number of dots to draw. Zero or a negative value draws nothing, because the loop in onDraw
     * never runs.
     */
    public int pageCount;
    
    /**
     * Zero-based dot to highlight. A value outside 0..pageCount-1 leaves every dot in the
     * unselected style.
     */
    public int selectedIndex = 0;

    public Paint unselectedPaint = new Paint();

    public Paint selectedPaint = new Paint();
    
    public Paint strokePaint = new Paint();


    public InfiniteAutoScrollPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.unselectedPaint.setColor(Color.WHITE);
        this.unselectedPaint.setStyle(Paint.Style.FILL);

        this.selectedPaint.setColor(AppContext.getInstance().getContext().getColor(
            ColorRes.color_pagecontroller_selected));
        this.selectedPaint.setStyle(Paint.Style.FILL);

        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.BLACK);
        // An alpha of 27 out of 255 makes the black outline only faintly visible over the fills.
        this.strokePaint.setAlpha(27);
        this.strokePaint.setStrokeWidth(DisplayUtils.dpToPx(1, getResources().getDisplayMetrics()));
   }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int count = this.pageCount;
        
        float radius = DisplayUtils.dpToPx(3, getResources().getDisplayMetrics());
        float diameter = radius * 2;
        float marginWidth = DisplayUtils.dpToPx(7, getResources().getDisplayMetrics());
        
        // center draw
        float lineWidth = (diameter * count) + ((count - 1) * marginWidth);
        // Centers the row of dots. Each dot is 6dp wide with 7dp gaps, so 3 pages need 3*6 + 2*7 =
        // 32dp, and startXPos = (width - 32dp) / 2 + 3dp. drawCircle takes startXPos as the dot's
        // center.
        float startXPos = (width - lineWidth) / 2 + radius;
        // Integer division happens before the float conversion, so an odd height such as 25 puts
        // the centre at 12, not 12.5.
        float yPos = height/2;

        for (int i=0; i<count; i++) {
            if (i == this.selectedIndex) {
                canvas.drawCircle(startXPos, yPos, radius, this.selectedPaint);
                // The outline is drawn after the fill so it sits on top of the dot's edge.
                canvas.drawCircle(startXPos, yPos, radius, this.strokePaint);
            } else {
                canvas.drawCircle(startXPos, yPos, radius, this.unselectedPaint);
                canvas.drawCircle(startXPos, yPos, radius, this.strokePaint);
            }
            // Moves to the next dot's centre, one diameter plus one gap further on, which is 6dp +
            // 7dp = 13dp.
            startXPos += diameter + marginWidth;
        }
    }
    
    public void setIndicatorCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
