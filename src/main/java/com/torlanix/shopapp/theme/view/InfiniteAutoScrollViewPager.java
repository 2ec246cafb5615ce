/*
 * A ViewPager that pages forward on a Handler timer and reports positions wrapped to a
 * CountingPagerAdapter's real item count. setAdapter starts at raw position realCount*100, chooses
 * whether to run the timer, and disables touch paging when there is at most one real item.
 * Dragging stops the timer and returning to idle restarts it. Attaching to and detaching from the
 * window also start and stop it, for looping adapters only. pageIndex holds the last raw position,
 * which the timer advances. The timer, onPageSelected and the two-argument setCurrentItem all
 * write it.
 */
package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pager.CountingPagerAdapter;

import transformer.DefaultPageTransformer;

import display.DisplayUtils;

/**
 * ViewPager, Support
 * 
 * infinite loop, auto scroll
 */
public class InfiniteAutoScrollViewPager extends ViewPager {

    /**
     * Only receives its dot count from setIndicator. Nothing in this class updates its selected
     * dot.
     */
    public InfiniteAutoScrollPagerIndicator indicator;

    /**
     * Delay in milliseconds before each automatic page change. The timer reads it each time it
     * posts.
     */
    public int autoScrollDelayMillis = 3000;

    /**
     * Raw adapter position, not wrapped to the real count. The timer increments it to choose the
     * next page.
     */
    public int pageIndex = 0;

    public PageChangeRelay pageChangeListener;
    
    /**
     * When false, touches are neither intercepted nor consumed, so swiping between pages is
     * disabled.
     */
    public boolean isPageScroll = true;

    public DefaultPageTransformer pageTransformer = new DefaultPageTransformer();

    public boolean isShowTransform = true;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so the
     * runnable runs on that thread.
     */
    public final Handler handler = new Handler();

    public final Runnable autoScrollRunnable = new Runnable() {

        @Override
        public void run() {

            // Clears any other pending copy of this runnable, so only the one posted at the end
            // stays queued.
            handler.removeCallbacks(this);

            // Returning here also skips the repost, so the timer stops for any other adapter type.
            if (!(getAdapter() instanceof CountingPagerAdapter)) {
                return;
            }

            CountingPagerAdapter adapter = (CountingPagerAdapter) getAdapter();
            // Pre-increment updates the field before the bounds check. With getCount() 500 and
            // pageIndex 499, nextItem becomes 500, and the pager jumps to 0.
            int nextItem = ++pageIndex;
            // Once the next raw position reaches adapter.getCount(), it jumps back to 0 without
            // animation instead of scrolling past the end.
            if (nextItem >= adapter.getCount()) {

                pageIndex = 0;

                /*
                 * The position is reset back to the beginning.
                 */
                setCurrentItem(0, false);
            } else {

                setCurrentItem(nextItem, true);
            }

            // 重新設定下次換頁時間
            handler.postDelayed(this, autoScrollDelayMillis);
        }
    };

    public interface PageSelectionListener {

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    /**
     * Forwards scroll-state and selection events to an optional PageSelectionListener and ties the
     * timer to dragging.
     */
    public class PageChangeRelay implements OnPageChangeListener {

        public PageSelectionListener listener;

        public PageChangeRelay(PageSelectionListener listener) {
            this.listener = listener;
        }


        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {
            if (this.listener != null) {
                this.listener.onPageScrollStateChanged(state);
            }

            // A drag cancels the pending page change. Reaching idle reposts it with a full delay,
            // whether or not isLooping() holds; the runnable itself then returns unless the
            // adapter is a CountingPagerAdapter.
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    stopAutoScroll();
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    startAutoScroll();
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the timer's base position in step with swipes, so auto paging continues from
            // the page the user left on.
            pageIndex = position;

            if (this.listener != null) {
                this.listener.onPageSelected(position);
            }
        }

    }

    public InfiniteAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers a relay with no listener, so drag and idle still control the timer before
        // setPageChangeListener is called.
        this.pageChangeListener = new PageChangeRelay(null);
        this.addOnPageChangeListener(this.pageChangeListener);
    }

    private void setAutoScroll(boolean isScroll) {
        if (isScroll) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    private void setPageScroll(boolean isScroll) {
        this.isPageScroll = isScroll;
    }

    /**
     * 判斷是否要開啟無限輪播 : 需要adapter或是資料數量
     */
    public final boolean isLooping() {
        // Stays 0 when there is no adapter or it is not a CountingPagerAdapter, so looping is off
        // in those cases.
        int itemCount = 0;
        if (getAdapter() instanceof CountingPagerAdapter) {
            itemCount = ((CountingPagerAdapter) getAdapter()).getRealCount();
        }
        if (itemCount == 0 || itemCount == 1) {
            return false;
        } else {
            return true;
        }
    }

    public void startAutoScroll() {
        // Removing first means repeated calls never queue more than one runnable, and the delay
        // counts from the latest call.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, autoScrollDelayMillis);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    public void setPagerHeight(int height) {
        ViewGroup.LayoutParams layout = this.getLayoutParams();
        // The cast requires MarginLayoutParams, so this only works once the view has layout params
        // of that kind.
        MarginLayoutParams params = (MarginLayoutParams) layout;
        params.height = height;
        this.setLayoutParams(params);
        this.requestLayout();
    }

    @Override
    public int getCurrentItem() {
        // Callers of getCurrentItem receive the wrapped index, not the raw adapter position.
        return getCurrentItemPageIndex();
    }

    public int getCurrentItemPageIndex() {
        // Without an adapter, or with an empty one, the raw position is returned unchanged.
        if (this.getAdapter() == null || this.getAdapter().getCount() == 0) {
            return super.getCurrentItem();
        }
        int currentItem = super.getCurrentItem();
        int size;
        if (this.getAdapter() instanceof CountingPagerAdapter) {
            size = ((CountingPagerAdapter) this.getAdapter()).getRealCount();
            // Wraps the raw position to the real item count. With 4 real items and raw position
            // 402, this returns 2.
            return currentItem % size;
        } else {
            return super.getCurrentItem();
        }
    }

    /**
     * Raw position in the adapter, without wrapping to the real item count.
     */
    public int getCurrentItemPagePosition() {
        return super.getCurrentItem();
    }

    public int getOffsetAmount() {
        if (this.getAdapter() == null || this.getAdapter().getCount() == 0) {
            return 0;
        }
        if (this.getAdapter() instanceof CountingPagerAdapter) {
            int size = ((CountingPagerAdapter) this.getAdapter()).getRealCount();
            // The start position is 100 passes through the real items; 5 real items give raw
            // position 500.
            return size * 100;
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Non-looping pagers never start the timer from attachment.
        if (isLooping()) {
            startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (isLooping()) {
            stopAutoScroll();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false when paging is off lets child views still receive touches.
        return isPageScroll ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isPageScroll ? super.onTouchEvent(event) : false;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Calls the superclass directly, so the override that writes pageIndex is not used for
        // this initial jump.
        super.setCurrentItem(this.getOffsetAmount(), false);
        // Keeps two pages on each side of the current one built.
        this.setOffscreenPageLimit(2);

        // isShowTransform only takes effect if it is set before setAdapter.
        if (isShowTransform) {
            this.setPageTransformer(false, pageTransformer);
        }
        
        // The same params object is reapplied at the end. A view without layout params, or with
        // another params class, fails here.
        MarginLayoutParams params = (MarginLayoutParams) this.getLayoutParams();
        if (getAdapter() instanceof CountingPagerAdapter) {
            CountingPagerAdapter adapter2 = (CountingPagerAdapter) getAdapter();
            // Starts the timer for two or more real items and stops it otherwise.
            setAutoScroll(isLooping());
            if (adapter2.getRealCount() > 1) {
                setPageScroll(true);
            } else {
                setPageScroll(false);
            }
        } else {
            // For other adapters, paging by touch needs more than one raw page. A null adapter
            // also disables it.
            if (this.getAdapter() == null || this.getAdapter().getCount() <= 1) {
                setPageScroll(false);
            } else {
                setPageScroll(true);
            }
        }
        this.setLayoutParams(params);
    }

    public void setAutoScrollDelayMillis(int autoScrollDelayMillis) {
        // Only stored; the next post of the runnable uses it.
        this.autoScrollDelayMillis = autoScrollDelayMillis;
    }

    @Override
    public void setCurrentItem(int item) {
        // Unlike the standard ViewPager, the single-argument form never animates.
        this.setCurrentItem(item, false);
    }

    public void setIndicator(InfiniteAutoScrollPagerIndicator indicator) {
        this.indicator = indicator;
        // The count is set only if a CountingPagerAdapter is already attached, so call this after
        // setAdapter.
        if (this.indicator != null && getAdapter() instanceof CountingPagerAdapter) {
            this.indicator.setIndicatorCount(((CountingPagerAdapter) getAdapter()).getRealCount());
        }
    }
    
    public void setIsShowTransform(boolean isShowTransform) {
        // Read only in setAdapter.
        this.isShowTransform = isShowTransform;
    }

    public void setLayoutMargin(int padding) {
        // The argument is in dp and is converted to pixels for the left and right margins; top and
        // bottom are set to 0.
        int paddingPx = DisplayUtils.dpToPx(padding, getContext().getResources()
            .getDisplayMetrics());
        // Requires an attached CountingPagerAdapter. Margins are applied only when it has at least
        // one real item.
        CountingPagerAdapter adapter = (CountingPagerAdapter) getAdapter();
        if (adapter.getRealCount() > 0) {
            MarginLayoutParams params = (MarginLayoutParams) this
                .getLayoutParams();
            params.setMargins(paddingPx, 0, paddingPx, 0);
            this.setLayoutParams(params);
        }
    }

    public void setPageChangeListener(PageSelectionListener listener) {

        // Unregisters the previous relay so events are never delivered twice. The replacement
        // relay still controls the timer on drag and idle.
        if (this.pageChangeListener != null) {
            this.removeOnPageChangeListener(this.pageChangeListener);
        }

        this.pageChangeListener = new PageChangeRelay(listener);
        this.addOnPageChangeListener(this.pageChangeListener);

    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getAdapter() instanceof CountingPagerAdapter) {
            super.setCurrentItem(item, smoothScroll);
            // Stores the raw position given, so the timer continues from it.
            pageIndex = item;
        } else {
            super.setCurrentItem(item, smoothScroll);
        }

    }
}
