/*
 * Binds the inflated trace tab layout to typed fields for its tab strip, pager and progress bar.
 * The static inflate method inflates the layout and looks up each child by id in a fixed order,
 * stopping at the first missing one. It then either returns a binding whose root is the layout's
 * LinearLayout or throws with the missing view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.event.LayoutIds;
import app.event.ViewIds;

/**
 * View binding for trace_tab_layout: the trace tabs above their pager, with a progress bar shown
 * while the pages are set up.
 */
public final class TraceTabLayoutBinding implements ViewBinding {

    /**
     * The layout's top-level view, cast to LinearLayout in inflate; getRoot hands it out for the
     * caller to place.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TabLayout traceTab;

    @NonNull
    public final ViewPager2 traceViewPager;

    @NonNull
    public final ProgressBar tracePagerProgressBar;

    private TraceTabLayoutBinding(
            @NonNull LinearLayout root,
            @NonNull TabLayout traceTab,
            @NonNull ViewPager2 traceViewPager,
            @NonNull ProgressBar tracePagerProgressBar
    ) {
        this.root = root;
        this.traceTab = traceTab;
        this.traceViewPager = traceViewPager;
        this.tracePagerProgressBar = tracePagerProgressBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TraceTabLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached so that the lookups below run on it alone;
        // attaching happens in the next step, and with attachToParent true a null parent throws a
        // NullPointerException there.
        View root = inflater.inflate(LayoutIds.trace_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is overwritten before each lookup, so when a lookup fails it still holds that view's
        // id; for example, a missing pager leaves trace_view_pager in id for the error message.
        int id = ViewIds.trace_tab;
        TabLayout traceTab = ViewBindings.findChildViewById(root, id);
        if (traceTab != null) {
            id = ViewIds.trace_view_pager;
            ViewPager2 traceViewPager = ViewBindings.findChildViewById(root, id);
            if (traceViewPager != null) {
                id = ViewIds.trace_pager_progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                if (progressBar != null) {
                    return new TraceTabLayoutBinding((LinearLayout) root, traceTab, traceViewPager, progressBar);
                }
            }
        }
        // Reached only when one of the three lookups returned null; the resource name turns the
        // numeric id into a readable name for the exception.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
