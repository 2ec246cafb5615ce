package tracking.gaevents;

import android.content.Context;

/**
 * An add-to-cart mode as the tracking events implement it: adds the SKU dialog's action and
 * whether the mode belongs to the cart flow or is a buy-now.
 */
public interface TrackingEvent extends AddCartMode {

    String getSkuAction(Context context);

    boolean isInCartFlow();

    boolean isBuyNow();
}
