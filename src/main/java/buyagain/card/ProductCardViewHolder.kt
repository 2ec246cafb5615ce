/*
 * Makes a buy-again product card the holder's item view and exposes the card so the adapter can
 * bind it.
 */
package buyagain.card

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView

class ProductCardViewHolder(val productCard: CmsBuyAgainProductCardComponentView) : RecyclerView.ViewHolder(productCard)
