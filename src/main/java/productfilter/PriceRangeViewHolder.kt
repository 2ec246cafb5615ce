/*
 * Binds the price range row: two edit fields, whose text the watchers copy back into the bound
 * PriceRange item, and a hint built from the item's price bounds. bind points both watchers at the
 * new item and keeps them disabled while it fills the fields. While the row is attached, scrolling
 * hides the keyboard unless focus has just set ignoreNextScroll.
 */
package productfilter

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.event.StringRes2
import app.event.ViewIds
import app.fragment.id
import filteritem.FilterItem
import price.PriceFormatHelper

/**
 * 商品篩選中的價格區間輸入視圖持有器。
 * 包含上、下限輸入欄位與當前價格範圍的提示文字，
 * 並透過 OnScrollChangedListener 在捲動時隱藏鍵盤。
 */
class PriceRangeViewHolder(itemView: View) : BaseFilterViewHolder(itemView) {
    /**
     * True while a field has focus; the next scroll clears it instead of hiding the keyboard, so
     * exactly one scroll is skipped.
     */
    var ignoreNextScroll = false

    private val hintView: TextView by itemView.id(ViewIds.product_filter_price_range_hint)
    private val lowerTitleView: TextView by itemView.id(ViewIds.product_filter_lower_bound_title)
    private val upperTitleView: TextView by itemView.id(ViewIds.product_filter_upper_bound_title)
    val lowerEditText: EditText by itemView.id(ViewIds.product_filter_lower_bound_edit_text)
    val upperEditText: EditText by itemView.id(ViewIds.product_filter_upper_bound_edit_text)
    private val dividerView: View by itemView.id(ViewIds.product_filter_price_range_divider)

    private val lowerWatcher = LowerBoundWatcher()
    private val upperWatcher = UpperBoundWatcher()

    init {
        val scrollChangedListener = ScrollChangeListener(this, itemView)
        // Registered on attach and removed on detach, so rebinding a recycled holder adds no
        // duplicate listener.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
                // Also closes the keyboard once the row leaves the window.
                hideKeyboard(itemView)
            }
        })

        lowerEditText.addTextChangedListener(lowerWatcher)
        lowerEditText.onFocusChangeListener = FocusChangeListener(this, 0)

        upperEditText.addTextChangedListener(upperWatcher)
        upperEditText.onFocusChangeListener = FocusChangeListener(this, 1)
    }

    override fun bind(wrapper: FilterItem) {
        val item = wrapper as? FilterItem.PriceRange ?: return

        if (item.hideDivider) {
            dividerView.visibility = View.INVISIBLE
        } else {
            dividerView.visibility = View.VISIBLE
        }

        // Retarget first, then silence the watchers until both setText calls below are done, so
        // filling the fields is not written back as input.
        lowerWatcher.boundItem = item
        upperWatcher.boundItem = item
        lowerWatcher.enabled = false
        upperWatcher.enabled = false

        val context = itemView.context

        var hint = context.getString(StringRes2.search_price_range_1)
        val priceFormat = PriceFormatHelper
        val lowerPrice = item.lowerPrice
        val upperPrice = item.upperPrice
        // The middle resource gets the lower bound with the currency symbol and the upper bound
        // without it, both formatted by PriceFormatHelper.
        hint += context.getString(
            StringRes2.search_price_range_2,
            priceFormat.currencySymbol() + priceFormat.format(lowerPrice),
            priceFormat.format(upperPrice).toString()
        )
        hint += context.getString(StringRes2.search_price_range_3)

        hintView.text = hint

        lowerTitleView.text = priceFormat.currencySymbol()
        upperTitleView.text = priceFormat.currencySymbol()

        lowerEditText.setText(item.lowerInput)
        upperEditText.setText(item.upperInput)
        lowerWatcher.enabled = true
        upperWatcher.enabled = true
    }

    fun hideKeyboard(v: View?) {
        val context = v?.context
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(v!!.windowToken, 0)
    }
}
