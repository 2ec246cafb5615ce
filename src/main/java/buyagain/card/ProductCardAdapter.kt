/*
 * Shows a list of CmsProduct items as buy-again product cards in a RecyclerView. Each holder wraps
 * a new card made for the current pageType. Binding maps the product into card data and attaches a
 * click listener that carries the item and the current click callback.
 */
package buyagain.card

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click2.ClickActionListener
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import e4.ixrorix.CmsProductMapper

class ProductCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only when holders are created, so set it before the list first lays out; cards already
     * made keep their type.
     */
    var pageType: CmsPageType = CmsPageType.MainPage
    var products: List<CmsProduct> = emptyList()
    var onItemClickListener: ((item: CmsProduct) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ProductCardViewHolder.
        val productCardViewHolder = holder as ProductCardViewHolder
        val item = products[position]
        // The callback is read at bind time, so a callback set later reaches only cards bound
        // after that.
        val onClickListener = onItemClickListener
        // Every card is mapped with an edge value of 1.0 and with the suggested price turned off.
        productCardViewHolder.productCard.setupCmsProduct(
            cmsProduct = CmsProductMapper.map(
                data = item,
                edge = CmsProductCardEdge(1.0),
                isSuggestedPriceAvailable = false,
            )
        )
        productCardViewHolder.productCard.setOnClickListener(ClickActionListener(onClickListener, item))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parentCtx = parent.context
        val pageType = pageType
        val productCard = CmsBuyAgainProductCardComponentView(context = parentCtx, pageType = pageType)
        return ProductCardViewHolder(productCard = productCard)
    }
}
