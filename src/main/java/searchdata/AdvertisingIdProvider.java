package searchdata;

import java.util.List;

/**
 * The popular (hot) keywords row: every keyword is shown as a tag.
 */
public class AdvertisingIdProvider implements CouponRepository<List<String>> {

    public List<String> keywords;

    public AdvertisingIdProvider(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public List<String> getData() {
        return keywords;
    }
}
