package pager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter of a looping pager: {@link #getRealCount()} is the number of distinct pages, which
 * the pager uses to map its growing positions back onto them.
 */
public abstract class CountingPagerAdapter extends PagerAdapter {

    public abstract int getRealCount();
}
