package app.product.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds
import app.product.element.ReviewElement
import app.product.viewholder2.ProductReviewViewHolder

/**
 * Lists buyer reviews; each row can expand its text in place, so the holders keep a link back
 * to this adapter to rebind themselves.
 */
class ProductReviewAdapter(private val reviews: List<ReviewElement>) :
    RecyclerView.Adapter<ProductReviewViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductReviewViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.viewholder_product_review_preview_content, parent, false)
        return ProductReviewViewHolder(view).also { it.mAdapter = this }
    }

    override fun onBindViewHolder(holder: ProductReviewViewHolder, position: Int) {
        holder.bind(reviews[position], position)
    }

    override fun getItemCount(): Int = reviews.size
}
