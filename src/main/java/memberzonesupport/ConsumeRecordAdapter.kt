/*
 * Shows the consume-record rows in a RecyclerView: the custom rows come first, then the other
 * rows, and a missing list counts as empty. Each bind fills a cached Holder, picking the title and
 * value texts by whether the row has a title. Footer rows hide the value view.
 */
package memberzonesupport

import android.content.Context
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
 * The member's consume record: the trades-sum rows ([customMembers]: title and amount, the footer
 * as its own line) and then the channel rows ([otherMembers]), either list possibly absent.
 */
class ConsumeRecordAdapter(
    private val customMembers: List<MemberConsumeInfo>?,
    private val context: Context?,
    private val otherMembers: List<MemberConsumeInfo>?,
) : RecyclerView.Adapter<ConsumeRecordAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(ViewIds.other_consume_title)
        val valueView: TextView = view.findViewById(ViewIds.other_consume_value)
    }

    /**
     * Rebuilt on every access. For example, 2 custom and 3 other rows give 5 positions, where 0–1
     * are custom and 2–4 are other.
     */
    private val rows: List<MemberConsumeInfo>
        get() = customMembers.orEmpty() + otherMembers.orEmpty()

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(LayoutIds.brivanor_other_consume_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = rows[position]
        // A row without a title shows its value as the title.
        holder.titleView.text = item.title ?: item.value
        // A row counts as a footer if either its type or its itemType is the footer name.
        if (ConsumeType.FOOTER.getName() == item.type || ConsumeType.FOOTER.getName() == item.itemType) {
            holder.valueView.visibility = View.GONE
        } else {
            // Holders are recycled, so a view hidden for an earlier footer row must be shown again
            // here.
            holder.valueView.visibility = View.VISIBLE
            // Rows with a title show their value, and the others show their valueText.
            holder.valueView.text = if (item.title != null) item.value else item.valueText
        }
    }
}
