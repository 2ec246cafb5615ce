package searchdata;

/**
 * A section header row of the search list: 101 heads the search history, 102 the popular
 * keywords.
 */
public class TraceListAdapter implements CouponRepository<Integer> {

    public static final int HISTORY = 101;

    public static final int POPULAR_KEYWORDS = 102;

    public int type;

    public TraceListAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public Integer getData() {
        return type;
    }
}
