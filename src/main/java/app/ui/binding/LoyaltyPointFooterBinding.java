/*
 * Holds direct references to the views of a footer row: a root ConstraintLayout plus date and
 * points text, so callers read fields instead of looking views up. getRoot hands back that root
 * container, as the ViewBinding contract requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class LoyaltyPointFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView pointsText;

    public LoyaltyPointFooterBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView dateText,
            @NonNull IconTextView separator, @NonNull TextView pointsText) {
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.pointsText = pointsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
