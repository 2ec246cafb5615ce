package dashboard

import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import app.event.StringRes2
import app.event.ViewIds
import memberitem.MemberZoneLevelExclusiveData

/**
 * The member zone row of the promotion reserved for the member's level: shown under its title
 * while a promotion is loaded, hidden otherwise.
 */
class MemberZoneLevelExclusivePromotionViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val titleView: TextView = view.findViewById(ViewIds.brivanor_level_exclusive_title)

    override fun bindData(data: Any?, position: Int) {
        val item = data as MemberZoneLevelExclusiveData
        itemView.visibility = if (item.promotion != null) View.VISIBLE else View.GONE
        titleView.setText(StringRes2.brivanor_level_exclusive_promotion_title)
    }
}
