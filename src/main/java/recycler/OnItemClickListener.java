package recycler;

/**
 * Click callback of a list row: the row's item and its adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(Object item, int position);
}
