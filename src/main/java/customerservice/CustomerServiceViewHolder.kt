package customerservice

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.event.ViewIds

/**
 * One customer service contact row: the kind's title and icon, the contact text, an extra line
 * (the phone extension), the service hours and an optional note.
 */
class CustomerServiceViewHolder(view: View) : EmptyViewHolder(view) {
    val context: Context = view.context
    val titleText: TextView = view.findViewById(ViewIds.shop_info_customer_title)
    val iconView: ImageView = view.findViewById(ViewIds.shop_info_customer_icon)
    val contentText: TextView = view.findViewById(ViewIds.shop_info_customer_content)
    val extraText: TextView = view.findViewById(ViewIds.shop_info_customer_extra)
    val timeText: TextView = view.findViewById(ViewIds.shop_info_customer_time)
    val noteText: TextView = view.findViewById(ViewIds.shop_info_customer_note)
}
