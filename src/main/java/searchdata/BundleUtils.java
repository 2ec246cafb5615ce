package searchdata;

/**
 * A suggestion row shown while the user types: a keyword to search for.
 */
public class BundleUtils implements CouponRepository<String> {

    public String title;

    public BundleUtils(String title) {
        this.title = title;
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public String getData() {
        return title;
    }
}
