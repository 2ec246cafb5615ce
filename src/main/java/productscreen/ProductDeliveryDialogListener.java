/*
 * Opens the delivery and payment dialog when the delivery row of the product first screen is
 * tapped, then logs the tap. Any dialog the fragment already holds is dismissed first, and the new
 * dialog takes its place in fragment.dialog.
 */
package productscreen;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.analytics.AnalyticsTracker;
import app.event.StringIds;
import app.salepage.DeliveryPaymentView;
import app.salepage.ProductDeliveryFragment;
import productitem.DeliveryItem;
import recycler.OnItemClickListener;

public class ProductDeliveryDialogListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductDeliveryDialogListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The cast only checks the row type; the item's data is not read.
        DeliveryItem deliveryItem = (DeliveryItem) item;
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        FragmentActivity activity = fragment.getActivity();
        SalePageWrapper salePageWrapper = fragment.salePageWrapper;
        Dialog deliverDialog = new ProductDeliveryFragment(activity);
        DeliveryPaymentView content = new DeliveryPaymentView(activity);
        // The view gets the fragment's sale page wrapper as it is at the moment of the tap.
        content.salePageWrapper = salePageWrapper;
        deliverDialog.setContentView(content);
        fragment.dialog = deliverDialog;
        deliverDialog.show();

        AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
        // Tracking runs after show, with the category and action taken from string resources.
        AnalyticsTracker.get().trackAction(fragment.getContext().getString(StringIds.ga_category_product_page), fragment.getContext().getString(StringIds.ga_action_product_page_click_delivery));
    }
}
