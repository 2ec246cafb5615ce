package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Row binding nested as ProductDetailBinding.textRow. It exposes the root and the rowTitle and
 * rowSubtitle texts.
 */
public final class TextRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView rowSubtitle;

    @NonNull
    public final TextView rowTitle;

    /**
     * rowSubtitle comes before rowTitle, and both are TextView, so only position keeps them apart.
     */
    public TextRowBinding(@NonNull ConstraintLayout rootView,
                          @NonNull TextView rowSubtitle,
                          @NonNull IconTextView rowRightArrow,
                          @NonNull TextView rowTitle) {
        this.rootView = rootView;
        this.rowSubtitle = rowSubtitle;
        this.rowTitle = rowTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
