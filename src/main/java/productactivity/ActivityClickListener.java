package productactivity;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import pd.ApplicableActivityView;

/**
 * An activity clicked in the activity dialog: the dialog closes and the product first screen
 * opens the activity.
 */
public class ActivityClickListener implements ApplicableActivityView.ApplicableActivityListener {
    public final ProductActivityDialog dialog;

    public ActivityClickListener(ProductActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onApplicableActivityClick(ProductApplicableActivityDetailModel model) {
        dialog.dismiss();
        dialog.fragment.onApplicableActivityClick(model);
    }
}
