package app.event

import android.content.DialogInterface

/**
 * A dialog button that closes the held screen.
 */
class FinishActivityClickListener(private val holder: ActivityHolder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        holder.activity.finish()
    }
}
