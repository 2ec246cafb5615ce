package payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType

/**
 * A payment method row; its info button hands the row's payment method to [onInfoClick].
 */
class PaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var onInfoClick: ((DisplayPayType) -> Unit)? = null
}
