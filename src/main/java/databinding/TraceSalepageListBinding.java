/*
 * Holds the favourites list screen's views: a FrameLayout root with a RecyclerView, an empty-state
 * text and a progress bar. inflate creates the root, optionally adds it to parent, then finds the
 * three children in order. It returns a binding only when all three are present, and otherwise
 * throws naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.event.LayoutIds;
import app.event.ViewIds;

/**
 * View binding for trace_salepage_list: the favourites list, its empty text and its progress bar.
 */
public final class TraceSalepageListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView traceRecyclerview;

    @NonNull
    public final TextView traceSalepageEmptyView;

    @NonNull
    public final ProgressBar traceSalepageProgressbar;

    private TraceSalepageListBinding(
            @NonNull FrameLayout root,
            @NonNull RecyclerView traceRecyclerview,
            @NonNull TextView traceSalepageEmptyView,
            @NonNull ProgressBar traceSalepageProgressbar
    ) {
        this.root = root;
        this.traceRecyclerview = traceRecyclerview;
        this.traceSalepageEmptyView = traceSalepageEmptyView;
        this.traceSalepageProgressbar = traceSalepageProgressbar;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static TraceSalepageListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends its layout parameters while attach stays false, so the root is added at
        // most once, by the check below.
        View root = inflater.inflate(LayoutIds.trace_salepage_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the current lookup so the exception names whichever view was absent first, for
        // example trace_salepage_progressbar when only the progress bar is absent.
        int id = ViewIds.trace_recyclerview;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = ViewIds.trace_salepage_empty_view;
            TextView emptyView = ViewBindings.findChildViewById(root, id);
            if (emptyView != null) {
                id = ViewIds.trace_salepage_progressbar;
                ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                if (progressBar != null) {
                    // The root cast requires the layout's top element to be a FrameLayout.
                    return new TraceSalepageListBinding((FrameLayout) root, recyclerView, emptyView, progressBar);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
