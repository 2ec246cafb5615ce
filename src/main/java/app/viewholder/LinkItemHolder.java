/*
 * Wraps a row whose root view must itself be a LinkView, exposed without a lookup.
 */
package app.viewholder;

import android.view.View;

import itemview.LinkView;
import adapter.BaseViewHolder;

public class LinkItemHolder extends BaseViewHolder {
    public LinkView linkView;
    public LinkItemHolder(View itemView) {
        super(itemView);
        linkView = (LinkView)itemView;
    }
}
