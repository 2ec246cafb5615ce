package extensions

import android.view.View
import android.widget.TextView
import common.ViewVisibilityHelper
import product.SoldOutActionType

/** Shows the view when [visible], otherwise takes it out of the layout (GONE). */
fun View.visible(visible: Boolean) = ViewVisibilityHelper.setViewVisible(this, visible)

/** The sold-out cover's text for what happens to a sold-out product. */
fun TextView.setSoldOutTitle(soldOutActionType: SoldOutActionType) =
    ViewVisibilityHelper.setSoldOutText(this, soldOutActionType)
