package ui.actionbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Ends the slide-down of an ActionBarToggleView's panel: the content below gets its bottom margin
 * back (hidePanel set it to minus the panel height), and the checkbox and root view, disabled while
 * the panel moved, are enabled again.
 */
public class PanelAnimationListener extends AnimatorListenerAdapter {

    private final ActionBarToggleView view;

    public PanelAnimationListener(ActionBarToggleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.contentView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        view.contentView.setLayoutParams(layoutParams);

        view.checkBox.setEnabled(true);
        view.rootView.setEnabled(true);
    }
}
