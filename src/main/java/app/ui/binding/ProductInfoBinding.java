/*
 * Exposes the ConstraintLayout root and one ImageView of a product card, and returns that root
 * from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.productinfo.ProductInfoSmallImageView;
import com.torlanix.ui.AddShoppingCartButton;

public final class ProductInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * The field image takes the second argument, a plain ImageView. The sixth argument, imageview,
     * is a ProductInfoSmallImageView, so despite the similar name it is not the one stored.
     */
    public ProductInfoBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ImageView image,
                              @NonNull TextView brand,
                              @NonNull AddShoppingCartButton buyButton,
                              @NonNull TextView sale,
                              @NonNull ProductInfoSmallImageView imageview,
                              @NonNull TextView title,
                              @NonNull TextView variationPrice,
                              @NonNull TextView vipdiscount,
                              @NonNull TextView vipprice) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
