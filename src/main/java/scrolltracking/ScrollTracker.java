package scrolltracking;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a fragment's list that hands every scroll event on to the wrapped listener
 * while the fragment is added.
 */
public class ScrollTracker extends RecyclerView.OnScrollListener {
    public final Fragment fragment;
    public final RecyclerView.OnScrollListener listener;

    public ScrollTracker(Fragment fragment, RecyclerView.OnScrollListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (fragment.isAdded()) {
            listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.isAdded()) {
            listener.onScrolled(recyclerView, dx, dy);
        }
    }
}
