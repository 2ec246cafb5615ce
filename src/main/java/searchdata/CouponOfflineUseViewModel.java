package searchdata;

/**
 * The "more / less history" row under the search history; expanded says whether the whole history
 * is shown.
 */
public class CouponOfflineUseViewModel implements CouponRepository<Boolean> {

    public boolean expanded;

    public CouponOfflineUseViewModel(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public Boolean getData() {
        return expanded;
    }
}
