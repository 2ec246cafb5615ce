/*
 * Shows the given employees list as rows, reusing recycled row views and setting each row's text
 * to the employee's full name.
 */
package refereeemployee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.data.model.referee.RefereeEmployeeListInfo

/**
 * The employees of a store, one row each showing the employee's full name.
 */
class RefereeEmployeeAdapter(
    context: Context?,
    @JvmField val employees: ArrayList<RefereeEmployeeListInfo>
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = employees.size

    override fun getItem(position: Int): Any = employees[position]

    /**
     * The row id is the employee's Id rather than the position.
     */
    override fun getItemId(position: Int): Long = employees[position].Id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused as is; a new one is inflated unattached, as the list attaches
        // it itself.
        val view = convertView ?: inflater.inflate(LayoutIds.referee_location_list_item, parent, false)
        view.findViewById<TextView>(ViewIds.referee_location_list_item_text).text = employees[position].FullName
        return view
    }
}
