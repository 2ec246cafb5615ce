package brivanor.loyaltypoint

import android.view.View

/** The history list's last row; its layout alone is shown. */
class LoyaltyPointTransactionFooterViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(item: TransactionInfoWrapper) {}
}
