/*
 * RecyclerView adapter that shows one row per ServicePageWrapper in list and styles the row at
 * selectedPosition as chosen, with black bold text and the check icon, and every other row as
 * unselected. Rows are inflated and bound by hand into an ImageTextBinding. A row click passes its
 * item to onItemSelected. The adapter never changes selectedPosition itself, so the highlight
 * moves only when selectedPosition is set and the rows are rebound.
 */
package app.salepage.service

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.event.ColorResources
import app.event.LayoutIds
import app.event.ViewIds
import app.ui.binding.ImageTextBinding
import com.torlanix.px.telremex.data.ServicePageWrapper

class ServiceDropDownAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be assigned before the RecyclerView asks for the item count; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var list: List<ServicePageWrapper>

    /**
     * Adapter position of the highlighted row; it defaults to the first row.
     */
    var selectedPosition: Int = 0

    /**
     * Receives the clicked row's item; while it is null, clicks do nothing.
     */
    var onItemSelected: ((ServicePageWrapper) -> Unit)? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dropDownHolder = holder as ItemViewHolder
        val item = list[position]
        dropDownHolder.binding.titleView.text = item.title

        // Both branches set the colour, the typeface and the icon visibility, because a recycled
        // holder keeps the styling of the row it showed before.
        if (dropDownHolder.adapterPosition == selectedPosition) {
            dropDownHolder.binding.titleView.setTextColor(
                ContextCompat.getColor(
                    dropDownHolder.binding.root.context, ColorResources.black
                )
            )
            dropDownHolder.binding.titleView.typeface = Typeface.DEFAULT_BOLD
            dropDownHolder.binding.iconView.isVisible = true
        } else {
            dropDownHolder.binding.titleView.setTextColor(
                ContextCompat.getColor(
                    dropDownHolder.binding.root.context, ColorResources.cms_color_black_20
                )
            )
            dropDownHolder.binding.titleView.typeface = Typeface.DEFAULT
            dropDownHolder.binding.iconView.isVisible = false
        }

        // Each bind sets a fresh listener, which replaces the one left from the holder's previous
        // row.
        dropDownHolder.itemView.setOnClickListener {
            onItemSelected?.invoke(list[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.salepage_list_service_dropdown_item, parent, false)

        // Look up the required child views; a missing one fails with its resource name
        var id = ViewIds.check
        val iconView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (iconView != null) {
            id = ViewIds.service_text
            val titleView = ViewBindings.findChildViewById<TextView>(view, id)
            if (titleView != null) {
                // The layout root must be a ConstraintLayout; any other root type makes this cast
                // throw ClassCastException.
                val binding = ImageTextBinding(view as ConstraintLayout, iconView, titleView)
                return ItemViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the title and icon views without further
     * lookups.
     */
    inner class ItemViewHolder(val binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
