package popup

import android.view.View
import android.widget.PopupWindow
import app.click.ClickHandler

/**
 * A popup window with one action: a tap on [view] runs [onClickAction] (when set) and closes
 * [popupWindow].
 */
class PopupWindowHolder(view: View, val popupWindow: PopupWindow, val onClickAction: (() -> Unit)?) {
    init {
        view.setOnClickListener(ClickHandler(this))
    }
}
