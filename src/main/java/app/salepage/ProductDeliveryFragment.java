/*
 * Product dialog for delivery details. Each time it starts, it reports a screen view to analytics
 * under a localized screen name, and otherwise it keeps the base dialog's behavior.
 */
package app.salepage;

import app.analytics.AnalyticsTracker;

import android.content.Context;

import app.event.StringRes2;

import com.torlanix.product.BaseProductDialog;

public class ProductDeliveryFragment extends BaseProductDialog {
    public ProductDeliveryFragment(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs on every start, so reopening the dialog sends another screen view.
        AnalyticsTracker.DEFAULT.get()
                .sendScreenView(getContext().getString(StringRes2.product_plus_ga_screen_deliver));
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
