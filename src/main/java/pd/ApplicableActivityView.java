package pd;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * The applicable activity list of the product page; its host gets the clicked activity.
 */
public interface ApplicableActivityView {

    /** Told which activity was clicked. */
    interface ApplicableActivityListener {
        void onApplicableActivityClick(ProductApplicableActivityDetailModel model);
    }
}
