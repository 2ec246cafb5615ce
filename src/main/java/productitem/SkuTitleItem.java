package productitem;

/**
 * The SKU (purchase) title row of the product page; the title view is enabled or disabled with it.
 */
public class SkuTitleItem extends AddToCartItem {
    public SkuTitleItem(boolean enabled) {
        super(enabled);
    }
}
