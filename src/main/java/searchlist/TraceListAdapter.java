package searchlist;

import searchdata.CouponRepository;

/**
 * The search page list. Its rows report clicks through {@link OnItemClickListener}.
 */
public class TraceListAdapter {

    /**
     * Receives clicks on search rows.
     */
    public interface OnItemClickListener {
        /** A row was clicked; position is the row's position when it was bound. */
        void onItemClick(CouponRepository item, int position);

        /** A hot-keyword tag was clicked. */
        void onKeywordClick(String keyword);
    }
}
