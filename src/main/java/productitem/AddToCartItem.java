package productitem;

/**
 * A product page row that can add the product to the cart; clicks count only while it is enabled.
 */
public class AddToCartItem {
    public boolean enabled;

    public AddToCartItem(boolean enabled) {
        this.enabled = enabled;
    }
}
