/*
 * Wraps a row whose root view must itself be a TabView, cast once at construction.
 */
package app.viewholder;

import android.view.View;

import itemview.TabView;
import adapter.BaseViewHolder;

public class TabItemHolder extends BaseViewHolder {
    public TabView tabView;

    public TabItemHolder(View itemView) {
        super(itemView);
        tabView = (TabView) itemView;
    }
}
