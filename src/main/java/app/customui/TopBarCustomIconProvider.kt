/*
 * Function object returning the custom icon ImageView from the owner's itemView; repeats the
 * lookup on each invoke.
 */
package app.customui

import android.view.View
import android.widget.ImageView
import app.event.ViewIds

class TopBarCustomIconProvider(private val owner: ItemViewHolder) : () -> ImageView {

    override fun invoke(): ImageView {
        return owner.itemView.findViewById<View>(ViewIds.icon_custom) as ImageView
    }
}
