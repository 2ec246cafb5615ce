/*
 * Flow layout that places visible children left to right and starts a new row when the next child
 * plus childMargin would pass the measured width. onMeasure adds up those rows to find its own
 * size, but only in a dimension that is wrap_content and not exact. onLayout places the children
 * with the same wrap rule, so the two methods must change together. GONE children take no space in
 * either pass.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import display.DisplayUtils;

public class StackLayout extends ViewGroup {

    /**
     * Gap in pixels between children in a row and between rows, 10dp by default; setChildMargin
     * changes it but does not request a new layout.
     */
    public int childMargin;

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        childMargin = DisplayUtils.dpToPx(10.0f, getResources().getDisplayMetrics());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives XML children MarginLayoutParams, which measureChildWithMargins in onMeasure needs.
        return new ChildLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0, top = 0, maxHeight = 0;
        final int width = getMeasuredWidth();
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The margin is counted after every child, the last one in a row included. Example
            // with width 300 and margin 10: children 100 wide sit at 0 and 110, and the third
            // would need 220 + 100 + 10 = 330 > 300, so it wraps and drops by the first row's
            // tallest height plus the margin.
            if (left + childWidth + childMargin > width) {
                top += maxHeight + childMargin;
                maxHeight = 0;
                left = 0;
            }
            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
            child.layout(left, top, left + childWidth, top + childHeight);

            left += childWidth + childMargin;
        }
    }

    public void setChildMargin(int margin) {
        childMargin = margin;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        LayoutParams p = this.getLayoutParams();
        // True only when this view is wrap_content in that dimension and the parent passes AT_MOST
        // or UNSPECIFIED; under EXACTLY the size from super.onMeasure is kept.
        boolean matchParentInWidth = (widthMode == MeasureSpec.AT_MOST | widthMode == MeasureSpec.UNSPECIFIED)
                && (p.width == LayoutParams.WRAP_CONTENT);
        boolean matchParentInHeight = (heightMode == MeasureSpec.AT_MOST | heightMode == MeasureSpec.UNSPECIFIED)
                && (p.height == LayoutParams.WRAP_CONTENT);

        // These come from View's default onMeasure: the spec size under AT_MOST, and the suggested
        // minimum, often 0, under UNSPECIFIED. The width found here is the row limit for the wrap
        // test below.
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        int desiredHeight = 0;
        int desiredWidth = 0;

        final int count = getChildCount();

        //计算children高度
        boolean firstView = true;

        if (matchParentInHeight || matchParentInWidth) {

            int subjectHeight = 0;
            int subjectWidth = 0;
            int maxWidth = 0;
            int rowHeight = 0;

            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);

                if (child.getVisibility() == GONE)
                    continue;

                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

                if (firstView) {
                    // Seeds the first row with the first visible child's height, so later rows
                    // only add growth. Example, width 300, margin 10, widths 100, heights 40, 50
                    // and 30: the total starts at 40, rises to 50 when the second child fits, then
                    // the third wraps and adds 30 + 10, giving 90.
                    if (matchParentInHeight) {
                        subjectHeight = rowHeight = child.getMeasuredHeight();
                    }

                    firstView = false;
                }

                //查询当前child高度（height属性固定值时为该值，match_parent时为父容器高度）
                final int childHeight = child.getMeasuredHeight();
                final int childWidth = child.getMeasuredWidth();

                // Same wrap rule as onLayout; each row adds the height of its tallest child.
                if (subjectWidth + childWidth + childMargin > width) {
                    subjectHeight += childHeight + childMargin;
                    rowHeight = childHeight;
                    subjectWidth = childWidth + childMargin;
                } else {
                    subjectWidth += childWidth + childMargin;
                    if (childHeight > rowHeight) {
                        subjectHeight += childHeight - rowHeight;
                        rowHeight = childHeight;
                    }
                }

                // Width if every child sat in one row, margins included; it is used only for a
                // wrap_content width.
                maxWidth += childWidth + childMargin;
            }


            //如果自身高度类型为wrap_content，则最终结果为children总和
            if (matchParentInHeight) {
                desiredHeight = subjectHeight;
            }

            //如果自身宽度类型为wrap_content，则最终结果为children总和
            if (matchParentInWidth) {
                // A zero width, as under UNSPECIFIED, sets no limit, so the one-row width is used
                // as is; otherwise it is capped at the measured width.
                if (width != 0) {
                    if (maxWidth > width) { //当计算出的总width大于设置宽度时，表示需要超出屏幕，需回圈比对该单
                        desiredWidth = width;
                    } else {
                        desiredWidth = maxWidth;
                    }
                } else {
                    desiredWidth = maxWidth;
                }
            }
        } else {
            //默认测量
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }

        if (!matchParentInHeight) {
            desiredHeight = height;
        }

        if (!matchParentInWidth) {
            desiredWidth = width;
        }

        //根据宽度高度尺寸标准处理要设定的宽度高度
        desiredWidth = ViewGroup.resolveSize(desiredWidth, widthMeasureSpec);
        desiredHeight = ViewGroup.resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public static class ChildLayoutParams extends MarginLayoutParams {

        public ChildLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ChildLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
