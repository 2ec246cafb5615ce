/*
 * Binds a ConstraintLayout row made of two texts and an arrow icon, and keeps the root and both
 * texts as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Row binding nested as ProductDetailBinding.productReviewHeader. It exposes the root and the
 * star-level (rowTitle) and reviews-count (rowSubtitle) texts.
 */
public final class TextRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView productReviewHeaderReviewsQty;

    @NonNull
    public final TextView productReviewHeaderStarLevel;

    /**
     * The arguments come in the order subtitle, arrow, title, while the fields are declared
     * reviews count then star level. A caller must therefore pass the reviews-count view
     * second-to-last in meaning but first among the texts, and the star-level view last.
     */
    public TextRowBinding(@NonNull ConstraintLayout rootView,
                          @NonNull TextView rowSubtitle,
                          @NonNull IconTextView rowRightArrow,
                          @NonNull TextView rowTitle) {
        this.rootView = rootView;
        this.productReviewHeaderReviewsQty = rowSubtitle;
        this.productReviewHeaderStarLevel = rowTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
