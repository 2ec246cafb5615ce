/*
 * Holds a ConstraintLayout root and two parallel sets of icon, container and label as final
 * fields, all passed in ready-made because the class has no inflate or bind method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintStatusBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * Each parameter is stored under the same name; the order runs icon, container, icon,
     * container, then both labels, so arguments of the same type are easy to swap by position.
     */
    public ConstraintStatusBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView firstIcon,
            @NonNull ConstraintLayout firstContainer,
            @NonNull ImageView secondIcon,
            @NonNull ConstraintLayout secondContainer,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel
    ) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.firstContainer = firstContainer;
        this.secondIcon = secondIcon;
        this.secondContainer = secondContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
