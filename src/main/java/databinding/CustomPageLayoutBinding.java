/*
 * Holds the two views of custom_page_layout as fields so callers skip id lookups: inflate builds
 * the SwipeRefreshLayout root, adds it to parent only when asked, and looks up the container once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.event.LayoutIds;
import app.event.ViewIds;

/**
 * View binding for custom_page_layout: a pull-to-refresh layout around the container the CMS
 * custom page view is put in.
 */
public final class CustomPageLayoutBinding implements ViewBinding {

    @NonNull
    private final SwipeRefreshLayout root;

    @NonNull
    public final LinearLayout customPageContainer;

    private CustomPageLayoutBinding(@NonNull SwipeRefreshLayout root, @NonNull LinearLayout customPageContainer) {
        this.root = root;
        this.customPageContainer = customPageContainer;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    @NonNull
    public static CustomPageLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root the parent's
        // layout parameters, while the flag below decides whether it is actually added.
        SwipeRefreshLayout root = (SwipeRefreshLayout) inflater.inflate(LayoutIds.custom_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The container is found once here, and callers put the custom page view into it.
        return new CustomPageLayoutBinding(root, root.findViewById(ViewIds.custom_page_container));
    }
}
