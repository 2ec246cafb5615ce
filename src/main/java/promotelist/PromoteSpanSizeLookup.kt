package promotelist

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.promotion.ui.v3.telremex.PromoteTelreMexFragment
import promoteitem.PromoteItem

/** Sale page cards take one of the two columns; every other row takes both. */
class PromoteSpanSizeLookup(private val fragment: PromoteTelreMexFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.pendingItems[position].viewType == PromoteItem.SALE_PAGE) 1 else 2
}
