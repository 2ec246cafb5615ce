package productitem;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipping and payment row of the product page: the page's payment types (shown as icons)
 * and its free-shipping text.
 */
public class DeliveryItem {
    public final ArrayList<String> paymentTypes;
    public final String freeShippingText;

    public DeliveryItem(List<String> paymentTypes, String freeShippingText) {
        this.paymentTypes = paymentTypes != null ? new ArrayList<>(paymentTypes) : null;
        this.freeShippingText = freeShippingText;
    }
}
