/*
 * Keeps the product image pager's indicator in step with paging. While a page moves, the indicator
 * stays fully shown. Once paging settles, its fade restarts. On each selection, the indicator
 * shows the 1-based page count, and the index is recorded on the owner of the holder's listener.
 * All of this state is held on the ProductPagerViewHolder.
 */
package app.product.viewholder

import androidx.viewpager.widget.ViewPager
import com.torlanix.product.firstscreen.ProductImageClickListener as ImagePageSelectListener
import com.torlanix.ui.SalePageImageListViewPager

class SalePageImagePageChangeListener(
    private val holder: ProductPagerViewHolder,
    private val pager: SalePageImageListViewPager,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // paging has settled, so the indicator fade starts again
            holder.restartFadeAnimation()
        } else {
            // while paging, stop the fade and keep the indicator fully visible
            with(holder) {
                // Cancel first so a running fade cannot overwrite the alpha set next.
                pageAnimator?.cancel()
                binding.viewholderProductPagerIndicator.alpha = 1F
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // NOP
    }

    override fun onPageSelected(position: Int) = with(holder) {
        // For example, position 0 of 5 pages shows "1/5". Without an adapter the total reads
        // "null".
        binding.viewholderProductPagerIndicator.text = "${position + 1}/${pager.adapter?.count}"
        val listener = pagerChangeListener
        // A listener of any type other than ProductImageClickListener throws ClassCastException on
        // the cast below.
        if (listener != null) {
            (listener as ImagePageSelectListener).owner.selectedPageIndex = position
        }
    }
}
