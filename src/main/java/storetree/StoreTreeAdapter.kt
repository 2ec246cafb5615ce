package storetree

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import com.torlanix.data.model.newo2o.CityAreaData
import com.torlanix.data.model.newo2o.CityAreaDataArea
import com.torlanix.data.model.newo2o.CityAreaListRoot

/**
 * The rows of the store tree: a group per city, a child per area of that city. The selected city
 * or area is shown selected. Tapping an area, or a city that has no areas, runs [onSelected] with
 * its id and type; a city with areas expands instead. [inflater] and [listView] must be set before
 * the adapter is attached.
 */
class StoreTreeAdapter(
    val root: CityAreaListRoot,
    val selectedId: Int,
    val selectedType: String?,
    val onSelected: (Int, String?) -> Unit,
) : BaseExpandableListAdapter() {

    var inflater: LayoutInflater? = null
    var listView: ExpandableListView? = null

    /** The group shown expanded, -1 when none is. */
    var expandedGroup = -1

    private val cities: List<CityAreaData>
        get() = root.cityAreaListData.lists.orEmpty()

    private fun areas(groupPosition: Int): List<CityAreaDataArea> =
        cities[groupPosition].cityAreaDataAreaLists.orEmpty()

    override fun getGroupCount(): Int = cities.size

    override fun getChildrenCount(groupPosition: Int): Int = areas(groupPosition).size

    override fun getGroup(groupPosition: Int): CityAreaData = cities[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): CityAreaDataArea =
        areas(groupPosition)[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflate(android.R.layout.simple_expandable_list_item_1, parent)
        val city = getGroup(groupPosition)
        val text = view.findViewById<TextView>(android.R.id.text1)
        text.text = city.name
        text.isSelected = city.id == selectedId && city.type == selectedType
        // A city without areas cannot expand, so a tap picks it.
        if (city.cityAreaDataAreaLists.isNullOrEmpty()) {
            view.setOnClickListener { onSelected(city.id, city.type) }
        } else {
            view.setOnClickListener(null)
            view.isClickable = false
        }
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        val view = convertView ?: inflate(android.R.layout.simple_list_item_1, parent)
        val area = getChild(groupPosition, childPosition)
        val text = view.findViewById<TextView>(android.R.id.text1)
        text.text = area.name
        text.isSelected = area.id == selectedId && area.type == selectedType
        view.setOnClickListener { onSelected(area.id, area.type) }
        return view
    }

    private fun inflate(layout: Int, parent: ViewGroup?): View {
        val layoutInflater = inflater ?: LayoutInflater.from(parent!!.context)
        return layoutInflater.inflate(layout, parent, false)
    }
}
