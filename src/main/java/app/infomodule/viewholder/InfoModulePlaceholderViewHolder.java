/*
 * Holder for a placeholder row that shows only its layout; bind sets nothing.
 */
package app.infomodule.viewholder;

import android.view.View;

import infomodule.detail.BaseInfoModuleViewHolder;
import infomodel.InfoModuleItem;
import app.product.item.PlaceholderItem;

public class InfoModulePlaceholderViewHolder extends BaseInfoModuleViewHolder {
    public InfoModulePlaceholderViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(InfoModuleItem item, int position) {
        // Throws ClassCastException if the item is not a PlaceholderItem.
        PlaceholderItem placeholderItem = (PlaceholderItem) item;
    }
}
