package searchdata;

/**
 * The "clear search history" row at the end of the expanded history.
 */
public class ClearHistoryItem implements CouponRepository<String> {

    @Override
    public int getViewType() {
        return 5;
    }

    @Override
    public String getData() {
        return "";
    }
}
