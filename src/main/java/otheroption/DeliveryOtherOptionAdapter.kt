package otheroption

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The cart's other delivery options, one checkable row per delivery type; a tap selects the row's
 * delivery type within its group.
 */
class DeliveryOtherOptionAdapter(val wrappers: List<DeliveryOtherOptionWrapper>) :
    RecyclerView.Adapter<DeliveryOtherOptionAdapter.RowHolder>() {

    /** The rows, by the name the rows' click handling reads them. */
    val deliveryTypeList: List<DeliveryOtherOptionWrapper>
        get() = wrappers

    class RowHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = wrappers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = CheckedTextView(parent.context)
        text.setCheckMarkDrawable(android.R.drawable.checkbox_off_background)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val wrapper = wrappers[position]
        holder.text.text = wrapper.data.name
        holder.text.isChecked = wrapper.isChecked()
        holder.text.setOnClickListener {
            for (other in wrappers) {
                if (other.group == wrapper.group) {
                    other.data.setIsSelected(other.data.id == wrapper.data.id)
                }
            }
            notifyDataSetChanged()
        }
    }
}
