package listener

import android.view.View
import android.widget.TextView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import model.ToolboxItem

/**
 * A tap on an item of the toolbox dialog (slot [itemIndex]): the tap is reported with the name
 * shown ([itemName]), the dialog closes and the item's link opens.
 */
class ToolboxItemClickListener(
    private val toolboxItemClickListener: FloatingToolbox,
    private val item: ToolboxItem,
    private val itemName: TextView,
    private val itemIndex: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        toolboxItemClickListener.trackClick(itemName.text?.toString(), item.type.name, item.url)
        toolboxItemClickListener.toolboxDialog.dismiss()
        toolboxItemClickListener.presenter.onItemClick(item)
    }
}
