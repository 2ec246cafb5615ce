package com.torlanix.category.tagcategory

import android.view.View
import app.event.ViewIds
import ui.actionbar.ActionBarToggleView

/** The shop logo of the action bar view [ActionBarToggleView.createView] made. */
val ActionBarToggleView.logoView: View
    get() = rootView.findViewById(ViewIds.actionbar_shop_logo)

/** Shows or hides the toggle's check box. */
fun ActionBarToggleView.setToggleVisibility(visibility: Int) {
    checkBox.visibility = visibility
}
