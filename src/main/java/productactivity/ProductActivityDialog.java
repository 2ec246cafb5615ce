package productactivity;

import android.app.Dialog;
import android.content.Context;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

/**
 * The dialog listing all applicable activities of a product; a click in it reaches the product
 * first screen it was opened from ({@link #fragment}).
 */
public class ProductActivityDialog extends Dialog {
    public ProductFirstScreenFragment fragment;

    public ProductActivityDialog(Context context) {
        super(context);
    }
}
