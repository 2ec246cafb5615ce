package screenshot

import android.view.View

/** The screenshot warning as a view of the web screen's layout, shown over the page. */
class ScreenshotAlertDialogImpl(private val alertView: View) : ScreenshotAlertDialog {

    override val isShowing: Boolean
        get() = alertView.visibility == View.VISIBLE

    init {
        alertView.setOnClickListener { dismiss() }
    }

    override fun show() {
        alertView.visibility = View.VISIBLE
    }

    override fun dismiss() {
        alertView.visibility = View.GONE
    }
}
