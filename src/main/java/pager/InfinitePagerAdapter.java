package pager;

/**
 * Looping pager adapter whose pages can be tapped; a tap is reported to
 * {@link #itemClickListener} with the page's position.
 */
public abstract class InfinitePagerAdapter extends CountingPagerAdapter {

    /** Receives taps on the pages. */
    public interface OnItemClickListener {
        void onItemClick(int pagePosition);
    }

    public OnItemClickListener itemClickListener;
}
