package app.shop.banner;

import pager.CountingPagerAdapter;

/**
 * Looping adapter of a banner carousel; a tap on a page is reported to
 * {@link #pageSelectedListener} with the page's index.
 */
public abstract class BannerPagerAdapter extends CountingPagerAdapter {

    public interface OnCarouselPageSelectedListener {
        void onCarouselPageSelected(int index);
    }

    public OnCarouselPageSelectedListener pageSelectedListener;
}
