package promotion.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the promotion list: each kind of row binds the list item at its position.
 */
public abstract class PromotionBaseViewHolder extends RecyclerView.ViewHolder {

    public PromotionBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object o, int position);
}
