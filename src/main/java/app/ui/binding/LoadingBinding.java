/*
 * Wraps a LinearLayout root that holds a second LinearLayout and a ProgressBar, and exposes each
 * of them as a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout loading;

    @NonNull
    public final ProgressBar progressBar4;

    /**
     * rootView and loading are both LinearLayout. getRoot returns the first argument, so swapping
     * the two compiles but returns the inner layout.
     */
    public LoadingBinding(@NonNull LinearLayout rootView,
                          @NonNull LinearLayout loading,
                          @NonNull ProgressBar progressBar4) {
        this.rootView = rootView;
        this.loading = loading;
        this.progressBar4 = progressBar4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
