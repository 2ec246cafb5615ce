package searchlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.event.LayoutIds;
import app.search.SearchClearHistoryViewHolder;
import app.search.SearchHeaderViewHolder;
import app.search.SearchHistoryViewHolder;
import app.search.SearchHotSuggestViewHolder;
import app.search.SearchMoreViewHolder;
import app.search.SearchSuggestViewHolder;
import app.search.SearchViewHolder;
import searchdata.CouponRepository;

/**
 * The search page list: history, more/less history, clear history, section headers, popular
 * keywords and suggestions, each row by its item's view type. Rows report clicks through
 * {@link #listener}. Callers set items and notify the adapter themselves.
 */
public class TraceListAdapter extends RecyclerView.Adapter<SearchViewHolder> {

    public List<CouponRepository> items = new ArrayList<>();

    public AdapterListener listener;

    /**
     * Receives clicks on search rows.
     */
    public interface OnItemClickListener {
        /** A row was clicked; position is the row's position when it was bound. */
        void onItemClick(CouponRepository item, int position);

        /** A hot-keyword tag was clicked. */
        void onKeywordClick(String keyword);
    }

    /**
     * The search page's listener: a hot-keyword tag click arrives as onHotKeywordClick.
     */
    public interface AdapterListener extends OnItemClickListener {
        void onHotKeywordClick(String keyword);

        @Override
        default void onKeywordClick(String keyword) {
            onHotKeywordClick(keyword);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                return new SearchHotSuggestViewHolder(inflate(inflater, LayoutIds.search_hot_suggest_item, parent), listener);
            case 1:
                return new SearchHistoryViewHolder(inflate(inflater, LayoutIds.search_history_item, parent), listener);
            case 3:
                return new SearchMoreViewHolder(inflate(inflater, LayoutIds.search_more_item, parent), listener);
            case 4:
                return new SearchSuggestViewHolder(inflate(inflater, LayoutIds.search_suggest_item, parent), listener);
            case 5:
                return new SearchClearHistoryViewHolder(inflate(inflater, LayoutIds.search_clear_history_item, parent), listener);
            default:
                return new SearchHeaderViewHolder(inflate(inflater, LayoutIds.search_header, parent));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }
}
