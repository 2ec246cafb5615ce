/*
 * Holds the product first screen fragment as an image callback; it overrides no methods of its
 * own.
 */
package productscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.product.viewholder.ProductPagerViewHolder;

public class ProductFirstScreenCallback implements ProductPagerViewHolder.ProductImageCallback {
    public final ProductFirstScreenFragment fragment;

    public ProductFirstScreenCallback(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

}
