package tracking.gaevents;

import android.content.Context;

import java.io.Serializable;

import salepage.sku.AddToCartType;

/**
 * Where an add-to-cart started (a list, a page, a button) and the GA category and action its
 * cart events are sent under. Serializable so it can travel in a fragment's arguments.
 */
public interface AddCartMode extends Serializable {

    AddToCartType getEventType();

    String getCategory(Context context);

    String getAction(Context context);

    default String getEventCategory(Context context) {
        return getCategory(context);
    }

    default String getEventAction(Context context) {
        return getAction(context);
    }

    default AddToCartType cartType() {
        return getEventType();
    }
}
