/*
 * Binds a search bar module. It sets the item padding from the module's spacing data, shows the
 * configured hint or a default one, and reports taps to the page's search listener with the
 * module's shipping type and that hint.
 */
package app.cms.viewholder

import android.view.View
import android.widget.TextView
import app.cms.item.CmsSearchItem
import app.cms.view.CmsPageAdapter
import app.event.StringRes2
import app.event.ViewIds

class CmsSearchViewHolder(view: View, val onCmsSearchClickListener: CmsPageAdapter.SearchListener) : CmsViewHolder<Any>(view){

    override fun bind(data: Any) {
        data as CmsSearchItem

        val spaceInfo = data.module.cmsSpaceInfo
        // When the title is turned on, a custom top padding is ignored and the default top is
        // kept.
        val marginAllNull = data.module.title.isTurnOn

        spaceInfo?.let {
            LiveDataObservable.applyMargin(it, this.itemView)

            var left = itemView.toPx(10f)
            var right = itemView.toPx(10f)
            var top = itemView.toPx(5f)
            var bottom = itemView.toPx(5f)

            val screenHeightPx = itemView.resources.displayMetrics.heightPixels
            val screenWidthPx = itemView.resources.displayMetrics.widthPixels

            if (spaceInfo.spacingSetting.equals("custom", true)) {

                bottom = spaceInfo.paddingBottom?.getPixelFromPercentage(screenHeightPx, 100) ?: bottom

                spaceInfo.paddingTop?.let {
                    // Top is a percentage of screen height computed with integer math. For
                    // example, 5 on a 2000 px tall screen gives 5 * 2000 / 100 = 100 px.
                    top = if (!marginAllNull) it.toInt() * screenHeightPx / 100 else top
                }

                left = spaceInfo.paddingLeft?.getPixelFromPercentage(screenWidthPx, 100) ?: left

                right = spaceInfo.paddingRight?.getPixelFromPercentage(screenWidthPx, 100) ?: right
            }
            itemView.setPadding(left, top, right, bottom)
        }

        val searchTextView = itemView.findViewById<TextView>(ViewIds.cms_search_module_text)
        var hint: String = data.module.searchItem.hint
        if(hint.isEmpty()){
            hint = itemView.context.getString(StringRes2.cms_search_bar_module_default_hint)
        }
        searchTextView.text = (hint)

        // The listener reads shippingType at tap time but captures the hint resolved during this
        // bind.
        itemView.setOnClickListener {
            val shippingType = data.module.searchItem.shippingType
            onCmsSearchClickListener.onProductSearchClick(shippingType, hint)
        }
    }

}
