package wd;

import applicableactivity.ApplicableActivityItem;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * An activity row of the product first screen's activity list; the last row shown is flagged
 * {@link #isLast}.
 */
public class ApplicableActivityDetailItem extends ApplicableActivityItem {
    public boolean isLast;

    public ApplicableActivityDetailItem(ProductApplicableActivityDetailModel model) {
        super(model);
    }
}
