package otheroption

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds

/**
 * The rows of the cart's other-options list, one per delivery type in [deliveryTypeList].
 */
class DeliveryOtherOptionAdapter(private val listener: Any) : RecyclerView.Adapter<DeliveryOtherOptionViewHolder>() {

    var deliveryTypeList: List<DeliveryOtherOptionWrapper> = emptyList()

    override fun getItemCount(): Int = deliveryTypeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryOtherOptionViewHolder =
        DeliveryOtherOptionViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.delivery_other_option_item, parent, false),
            listener,
        )

    override fun onBindViewHolder(holder: DeliveryOtherOptionViewHolder, position: Int) {
        holder.itemView.isSelected = deliveryTypeList[position].data.isSelected == true
    }
}
