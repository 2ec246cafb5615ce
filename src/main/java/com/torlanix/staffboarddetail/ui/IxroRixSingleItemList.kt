/*
 * Builds a vertical list of product cards, one SingleItemView per product, inside the inflated
 * container. Each card gets fixed margins, its first image, its product data and this view's
 * shared click listener. The row-level OnSingleItemClickListener is stored only after the cards
 * are built. Cards are appended to the container, so calling setSingleItemList again adds to the
 * cards already shown.
 */
package com.torlanix.staffboarddetail.ui

import adapter.OnSingleItemClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import app.brivono.DimensUtil
import app.shoppingcart.salepage.MultiTargetClickListener
import app.event.LayoutIds
import app.event.ViewIds
import tracking.gaevents.BoardDetailAddToCartEvent
import e4.ixrorix.CmsProductMapper
import app.fragment.bindView

class IxroRixSingleItemList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): LifecycleLinearLayout(context, attrs) {

    private val singleItemListView: LinearLayout by bindView(ViewIds.staff_board_single_item_list)
    /**
     * Spacing is converted from dp to pixels once: 10dp on each side and 16dp below each card.
     */
    private val itemMarginHorizontal = DimensUtil.dpToPx(10f)
    private val itemMarginBottom = DimensUtil.dpToPx(16f)
    internal lateinit var itemClickListener: OnSingleItemClickListener

    init {
        inflate(context, LayoutIds.layout_staff_board_single_item_list, this)
    }

    /**
     * Declared after init, so it is created once the layout is inflated; every card shares this
     * one instance.
     */
    var clickListener: View.OnClickListener = MultiTargetClickListener(this)

    fun setSingleItemList(
        singleItemList: List<CmsProductMapper>,
        clickListener: OnSingleItemClickListener
    ) {
        singleItemList.forEach { product ->
            val singleItemView = SingleItemView(
                context,
                addToShoppingCardMode = BoardDetailAddToCartEvent()
            ).apply {
                // Match-parent width and wrap-content height, copied into a new params object
                // before the margins are set.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                ).apply {
                    setMargins(itemMarginHorizontal, 0, itemMarginHorizontal, itemMarginBottom)
                }
                // The edge value 1.0 is passed for every card.
                bindProductCard(CmsProductCardEdge(1.0), product.imageUrls)
                data = product
                // Qualified because the function parameter named clickListener would otherwise
                // shadow this property.
                setOnClickListener(this@IxroRixSingleItemList.clickListener)
            }
            singleItemListView.addView(singleItemView)
        }
        // Stored after the cards are built; a later call replaces it.
        setItemClickListener(clickListener)
    }

    /** Adds a card for each of [singleItemList], reporting taps to the listener already set. */
    fun setIxroRixSingleItemData(singleItemList: List<CmsProductMapper>?) {
        // A null list becomes empty, so no cards are added.
        setSingleItemList(singleItemList.orEmpty(), itemClickListener)
    }

    fun setItemClickListener(listener: OnSingleItemClickListener) {
        itemClickListener = listener
    }
}
