/*
 * Handles taps on the add-to-cart row of the product first screen. When the row is enabled, it
 * logs an analytics event and then calls onLoadComplete on the fragment's page listener.
 */
package productscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.analytics.AnalyticsTracker;
import tracking.gaevents.AddCartMode;
import tracking.gaevents.ProductPageAddToCartContentEvent;
import tracking.gaevents.ShoppingCartProductPageContentEvent;
import productitem.AddToCartItem;
import recycler.OnItemClickListener;

public class ProductCartActionListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductCartActionListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        AddToCartItem cartActionItem = ((AddToCartItem) item);
        // A disabled row does nothing, not even tracking.
        if (cartActionItem.enabled) {
            AddCartMode content;

            // The event class sets the category and action strings and depends on whether the
            // fragment is in shopping cart mode; the label is always the sale page id.
            if (fragment.isShoppingCart) {
                content = new ShoppingCartProductPageContentEvent();
            } else {
                content = new ProductPageAddToCartContentEvent();
            }

            AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
            // requireContext throws IllegalStateException if the fragment is no longer attached.
            AnalyticsTracker.get().trackEvent(content.getCategory(fragment.requireContext()), content.getAction(fragment.requireContext()), String.valueOf(fragment.salePageId));

            if (fragment.pageListener != null) {
                fragment.pageListener.onLoadComplete();
            }
        }
    }
}
