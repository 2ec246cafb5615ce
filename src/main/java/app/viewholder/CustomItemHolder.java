/*
 * Wraps a row whose root view is itself a CustomView; any other view type throws
 * ClassCastException.
 */
package app.viewholder;

import android.view.View;

import itemview.CustomView;
import adapter.BaseViewHolder;

public class CustomItemHolder extends BaseViewHolder {
    public CustomView customView;
    
    public CustomItemHolder(View itemView) {
        super(itemView);
        customView = (CustomView)itemView;
    }
}
