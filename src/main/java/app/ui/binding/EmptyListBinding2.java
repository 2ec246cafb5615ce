/*
 * Keeps final references to a FrameLayout and the RecyclerView, TorlanixEmptyView and ProgressBar
 * inside it, so callers reach each view through a field rather than through repeated lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

/**
 * Binding whose FrameLayout root holds a RecyclerView, a TorlanixEmptyView and a ProgressBar.
 * getRoot returns that FrameLayout.
 */
public final class EmptyListBinding2 implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TorlanixEmptyView itemEmptyView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only assigns fields. It does not inflate anything and does not check that the three views
     * really sit under rootView.
     */
    public EmptyListBinding2(@NonNull FrameLayout rootView,
                             @NonNull RecyclerView recyclerView,
                             @NonNull TorlanixEmptyView itemEmptyView,
                             @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.itemEmptyView = itemEmptyView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
