package app.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.shop.item.HomeItem;
import sections.HomeSection;

/**
 * Adapter of the home page's sections, one row per section, typed by the section's view type.
 * The activity and the shop main pager are set by the page before each render. Rows are
 * {@link HomeViewHolder}s bound to their {@link HomeItem}.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A home row: it keeps the item and adapter position of its last bind and hands taps to its
     * listener (null when the row ignores taps).
     */
    public abstract static class HomeViewHolder<T extends HomeItem> extends RecyclerView.ViewHolder {
        public T item;
        public int position;
        public final HomeItemListener listener;

        public HomeViewHolder(View itemView, HomeItemListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public abstract void bind(T data, int position);

        /** Hands the bound item and its position to the listener, if the row has one. */
        public void performItemClick() {
            if (listener != null) {
                listener.onHomeItemClick(item, position);
            }
        }
    }

    public final RecyclerView recyclerView;
    public FragmentActivity activity;
    public ViewPager viewPager;
    public ArrayList<HomeSection> sections = new ArrayList<>();

    public HomeAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        return sections.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(frame) { };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeSection section = sections.get(position);
        if (holder instanceof HomeViewHolder && section instanceof HomeItem) {
            ((HomeViewHolder<HomeItem>) holder).bind((HomeItem) section, position);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}
