package memberzonesupport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.brivanor.ConsumeType
import com.torlanix.brivanor.models.MemberConsumeInfo

/**
 * The member's other consume info: one row per custom rule (its title and value), and the footer
 * (the last update time) as a row of its own text.
 */
class OtherConsumeAdapter(private val items: List<MemberConsumeInfo>?) :
    RecyclerView.Adapter<OtherConsumeAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(ViewIds.other_consume_title)
        val valueView: TextView = view.findViewById(ViewIds.other_consume_value)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(LayoutIds.brivanor_other_consume_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items!![position]
        holder.titleView.text = item.value
        if (ConsumeType.FOOTER.getName() == item.itemType) {
            holder.valueView.visibility = View.GONE
        } else {
            holder.valueView.visibility = View.VISIBLE
            holder.valueView.text = item.valueText
        }
    }
}
