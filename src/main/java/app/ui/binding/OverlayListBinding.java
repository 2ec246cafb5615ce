/*
 * Holds a ConstraintLayout root with a RecyclerView, a TorlanixEmptyView, a ProgressBar, a
 * TextView and a RecyclerViewDragOverlay as final fields; callers pass all six to the constructor,
 * since the class has no inflate or bind method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.px.telremex.RecyclerViewDragOverlay;
import com.torlanix.views.TorlanixEmptyView;

public final class OverlayListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TorlanixEmptyView emptyView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerViewDragOverlay dragOverlay;

    /**
     * Two parameters are renamed on the way in: loadingView is stored as progressBar and hintText
     * as titleText, so the field names and the constructor names differ for those views.
     */
    public OverlayListBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull TorlanixEmptyView emptyView,
            @NonNull ProgressBar loadingView,
            @NonNull TextView hintText,
            @NonNull RecyclerViewDragOverlay dragOverlay
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressBar = loadingView;
        this.titleText = hintText;
        this.dragOverlay = dragOverlay;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
