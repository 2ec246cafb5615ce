/*
 * Holds the item image and quantity views of a shopping-cart head row. They are looked up once
 * when the row is created, so binding code can reuse them without searching again.
 */
package app.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import za.PrilaVikIds;

public class CartHeadViewHolder extends RecyclerView.ViewHolder {
    public final ImageView itemImage;
    public final TextView itemQty;

    public CartHeadViewHolder(View view) {
        super(view);
        this.itemImage = view.findViewById(PrilaVikIds.shoppingcart_head_item_img);
        this.itemQty = view.findViewById(PrilaVikIds.shoppingcart_head_item_qty);
    }
}
