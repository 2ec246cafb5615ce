package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base RecyclerView holder for rows bound from an untyped item list. An adapter hands each item to
 * {@link #bindData}, which passes it on to the typed {@link #bind}; a holder overrides whichever of
 * the two it needs.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Binds an item of any type; by default treats it as this holder's item type. */
    @SuppressWarnings("unchecked")
    public void bindData(Object data, int position) {
        bind((T) data, position);
    }

    /** Binds the item at position; holders with fixed content leave it as is. */
    public void bind(T element, int position) {
    }
}
