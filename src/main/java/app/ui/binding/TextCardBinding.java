/*
 * Holds a ConstraintLayout card with a title TextView, a divider View and two more TextViews, and
 * returns the card from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    /**
     * itemTitle, leftText and rightText are all TextView, so only argument position decides which
     * field each view fills. Swapping them compiles but shows text in the wrong place.
     */
    public TextCardBinding(@NonNull ConstraintLayout rootView,
                           @NonNull TextView itemTitle,
                           @NonNull View divider,
                           @NonNull TextView leftText,
                           @NonNull TextView rightText) {
        this.rootView = rootView;
        this.itemTitle = itemTitle;
        this.divider = divider;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
