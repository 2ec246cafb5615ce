package applicableactivity;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * A product page row showing one applicable activity; an unavailable one is drawn on the gift
 * background instead of white.
 */
public class ApplicableActivityItem {
    public final ProductApplicableActivityDetailModel model;
    public boolean isAvailable = true;

    public ApplicableActivityItem(ProductApplicableActivityDetailModel model) {
        this.model = model;
    }
}
