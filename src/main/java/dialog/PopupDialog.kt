package dialog

import android.app.Activity
import android.content.Intent

/**
 * A dialog built ahead of time (such as the share dialog) that shows itself over the given
 * activity.
 */
interface PopupDialog {
    fun show(activity: Activity?)

    /** Builds the share dialog: the system share sheet offering [title] and [url]. */
    class Builder {
        var title: String? = null
        var url: String? = null

        fun build(): PopupDialog {
            val title = title
            val url = url
            return object : PopupDialog {
                override fun show(activity: Activity?) {
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, title)
                        .putExtra(Intent.EXTRA_TEXT, url)
                    activity?.startActivity(Intent.createChooser(intent, title))
                }
            }
        }
    }
}
