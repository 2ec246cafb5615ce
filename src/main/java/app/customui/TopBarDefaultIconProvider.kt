/*
 * Function object returning the default IconTextView from the owner's itemView; repeats the lookup
 * on each invoke.
 */
package app.customui

import android.view.View
import com.torlanix.base.views.custom.IconTextView
import app.event.ViewIds

class TopBarDefaultIconProvider(private val owner: ItemViewHolder) : () -> IconTextView {

    override fun invoke(): IconTextView {
        return owner.itemView.findViewById<View>(ViewIds.icon_default) as IconTextView
    }
}
