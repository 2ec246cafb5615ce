/*
 * Keeps two views, topView and bottomView, and reports topView as the root; the two IconTextViews
 * and two TextViews passed to the constructor are not stored, so only the pair can be reached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class ViewPairBinding implements ViewBinding {

    @NonNull
    public final View topView;

    @NonNull
    public final View bottomView;

    public ViewPairBinding(
            @NonNull View topView,
            @NonNull View bottomView,
            @NonNull IconTextView iconOne,
            @NonNull IconTextView iconTwo,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo
    ) {
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return topView;
    }

}
