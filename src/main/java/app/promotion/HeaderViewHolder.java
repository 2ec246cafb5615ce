/*
 * RecyclerView holder that looks up the child with id header once, at construction, and exposes it
 * as a PromotionDetailHeader for binding.
 */
package app.promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixdebex.IdRes;

import com.torlanix.module.promotion.ui.view.PromotionDetailHeader;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public PromotionDetailHeader header;

    public HeaderViewHolder(View view){
        super(view);
        this.header = (PromotionDetailHeader) view.findViewById(IdRes.header);
    }
}
