/*
 * Shows member rights HTML under a fixed title. A viewport tag that disables zooming is prepended
 * to the content. A back button is shown only when the arguments ask for it.
 */
package com.torlanix.web

import android.os.Bundle
import app.event.AppBarHelper
import app.event.StringRes2

open class MemberRightFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customTitle = getString(StringRes2.member_right_announcement)
        // The tag fixes the width to the device and caps the scale at 1, so the user cannot zoom
        // the content.
        htmlContent = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1," +
            "user-scalable=no,maximum-scale=1.0\">\n" + htmlContent
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(customTitle)
        // A missing key or false counts the same, so the back button and app bar change happen
        // only for an explicit true.
        if (arguments?.getBoolean("com.torlanix.extra.is.need.show.back") == true) {
            (activity as? WebViewContentActivity)?.showBackButton()
            AppBarHelper.configure(activity, false)
        }
    }
}
