/*
 * Shows a CMS title row whose item view is itself the CmsTitleView. The view is filled from the
 * title when it is switched on, and hidden with GONE, taking no space, when it is off.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.adapter.CmsTitleView;
import app.cms.item.CmsTitleItem;

public class CmsTitleViewHolder extends CmsViewHolder {

  public CmsTitleView titleView;

  public CmsTitleViewHolder(View itemView) {
    super(itemView);

    titleView = (CmsTitleView) itemView;
  }

  @Override
  public void bind(Object data) {
    CmsTitleItem cmsTitleItem = (CmsTitleItem) data;
    if (cmsTitleItem.title.isTurnOn()) {
      titleView.setVisibility(View.VISIBLE);
      titleView.setupCmsTitle(cmsTitleItem.title);
    } else {
      titleView.setVisibility(View.GONE);
    }
  }
}
