/*
 * Handles taps on the page-change row by calling onScrollEnd on the fragment's listener and then
 * logging the event.
 */
package productscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.analytics.AnalyticsTracker;
import app.event.StringIds;
import productitem.PageChangeItem;
import recycler.OnItemClickListener;

public class ProductPageChangeListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductPageChangeListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The cast only checks the row type; nothing else from the item is used.
        PageChangeItem viewItem = (PageChangeItem) item;
        // With no listener, the tap is ignored and nothing is tracked.
        if (fragment.listener != null) {
            fragment.listener.onScrollEnd();

            AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
            AnalyticsTracker.get().trackEvent(fragment.getContext().getString(StringIds.ga_category_product_page), fragment.getContext().getString(StringIds.ga_action_product_page_page_change), fragment.getContext().getString(StringIds.ga_label_product_page_page_change_click_to_second));
        }
    }
}
