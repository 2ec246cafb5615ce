/*
 * Row holder for EmptyReviewElement; bind sets nothing, so the row keeps whatever its inflated
 * layout shows.
 */
package app.product.viewholder2

import android.view.View
import app.product.element.EmptyReviewElement
import adapter.BaseViewHolder

class EmptyReviewViewHolder internal constructor(itemView: View) :
    BaseViewHolder<EmptyReviewElement?>(itemView) {

    override fun bind(element: EmptyReviewElement?, position: Int) {
        // 沒有需要綁定的資料
    }
}
