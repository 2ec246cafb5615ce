/*
 * A ViewGroup that lays out its children in a grid with a fixed number of columns and equal column
 * widths, separated by insideMargin. onMeasure computes the shared child width and a height
 * covering at most rowCount rows. onLayout then places children left to right, wrapping after
 * every columnCount children. Each row starts below the tallest child of the row before it.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.event.SquareImageViewStyleable;

/**
 * CMS 欄位版面所使用的 View。
 * 可透過設定 [行/列] 數與內接線距來繪製版面。
 */
public class CmsColumnsView extends ViewGroup {

	/**
	 * columnCount must be above zero before measuring, since both passes divide or take the modulo
	 * by it.
	 */
	public int rowCount = 0;
	public int columnCount = 0;
	public int insideMargin = 0;

	/**
	 * Filled in by onMeasure; it reads 0 before the first measure.
	 */
	public int childWidth = 0;

    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;
    public final int paddingBottom;

	public CmsColumnsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray array = this.getContext().obtainStyledAttributes(attrs, SquareImageViewStyleable.CmsColumnsView, 0, 0);
			rowCount = array.getInteger(SquareImageViewStyleable.CmsColumnsView_rowCount, rowCount);
			columnCount = array.getInteger(SquareImageViewStyleable.CmsColumnsView_columnCount, columnCount);
			insideMargin = array.getDimensionPixelSize(SquareImageViewStyleable.CmsColumnsView_insideMargin, insideMargin);
			array.recycle();
		}

        // Padding is captured once here, falling back to left/right when start/end is 0. Padding
        // changed later is not reflected.
        paddingStart = getPaddingStart() != 0 ? getPaddingStart() : getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingEnd = getPaddingEnd() != 0 ? getPaddingEnd() : getPaddingRight();
        paddingBottom = getPaddingBottom();
	}

	public int getChildWidth() {
		return childWidth;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = paddingStart;
		int top = paddingTop;
		int temp_h = 0;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Every columnCount-th child starts a new row, which moves down by the previous row's
			// tallest child plus insideMargin.
			if (i != 0 && i % columnCount == 0) {
				left = paddingStart;
				top += temp_h + insideMargin;
				temp_h = 0;
			}
			if (h > temp_h) {
				temp_h = h;
			}
			child.layout(left, top, left + w, top + h);
			left += w + insideMargin;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth() - (paddingStart + paddingEnd);
		// For example, a measured width of 1000 with 20+20 padding leaves 960. With 3 columns and
		// a margin of 12, each child is (960 - 24) / 3 = 312 px.
		childWidth = (width - (columnCount - 1) * insideMargin) / columnCount;
		int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

		int height = 0;
		int row = 0;
		int temp_h = 0;
		for (int i = 0, iLength = getChildCount(); i < iLength; i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// Heights come from the parent spec with no padding taken off, so each child's own
			// layout height decides.
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
			child.measure(childWidthSpec, childHeightSpec);
			// Trace with rowCount 2, columnCount 3 and 7 children: i=0 sets row 1, i=3 adds row
			// one's height and sets row 2, i=6 adds row two and sets row 3. Because 3 > 2 the loop
			// stops, and children after i=6 are not measured in this pass.
			if (i != 0 && i % columnCount == 0) {
				height += temp_h;
				row++;
				if (row > rowCount) {
					// Rows beyond rowCount are not counted; the last counted row is already in height
					temp_h = 0;
					break;
				}
				temp_h = 0;
			} else if (i == 0) {
				row = 1;
			}
			int childHeight = child.getMeasuredHeight();
			if (childHeight > temp_h) {
				temp_h = childHeight;
			}
		}

        height += paddingTop + paddingBottom;
		height += temp_h;

		// Gaps are added for rowCount - 1 rows, whatever number of rows the children actually
		// fill.
		height += insideMargin * (rowCount - 1);

		// resolveSize keeps the computed height within what the parent's spec allows.
		height = resolveSize(height, heightMeasureSpec);
		width = resolveSize(getMeasuredWidth(), widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * Takes effect at the next measure; this setter does not request a layout itself.
	 */
	public void setColumn(int columnCount) {
		this.columnCount = columnCount;
	}

	public void setRow(int rowCount) {
		this.rowCount = rowCount;
	}
}
