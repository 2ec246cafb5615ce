/*
 * Wraps a ConstraintLayout header so callers can obtain it through the ViewBinding interface; the
 * root is the only view held in a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class HeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public HeaderBinding(@NonNull ConstraintLayout rootView,
                         @NonNull IconTextView iconTextView,
                         @NonNull TextView textView2,
                         @NonNull TextView textView3,
                         @NonNull TextView textView4) {
        this.rootView = rootView;
    }

    /**
     * Returns the ConstraintLayout given as the first constructor argument.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
