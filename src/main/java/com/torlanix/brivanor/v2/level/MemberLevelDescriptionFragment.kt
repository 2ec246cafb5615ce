/*
 * Displays member level or card description HTML in a web view with controls. onCreate reads the
 * card name and description type from the arguments and puts a viewport meta tag before the HTML.
 * onActivityCreated sets a title from the card name for the card type only, hides the back button
 * and asks the holder activity to run once ready.
 */
package com.torlanix.brivanor.v2.level

import android.os.Bundle
import app.event.AppBarHelper
import app.event.StringRes2
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.web.WebViewWithControlsFragment

class MemberLevelDescriptionFragment : WebViewWithControlsFragment() {

    enum class DescType {
        CardDesc,
        MemberLevelDesc,
    }

    var memberCardName: String? = null
    var descType: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The type is matched by enum name, so only the string "CardDesc" sets a title, and any
        // other value, including the "" default, keeps the inherited one.
        if (DescType.CardDesc.toString() == descType) {
            customTitle = getString(StringRes2.member_level_card_desc, memberCardName)
        }
        AppBarHelper.setBackButtonVisible(activity, false)
        (activity as? ContentFragmentHolderActivity)?.runWhenReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without a bundle, and missing keys fall
        // back to "".
        memberCardName = this.arguments!!.getString(
            "MemberCardName",
            "",
        )
        descType = this.arguments!!.getString(
            "DescType",
            "",
        )
        // The tag fixes the page to device width and disables zooming, and is prepended to
        // whatever htmlContent holds after super.onCreate.
        htmlContent = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,user-scalable=no,maximum-scale=1.0\">\n" + this.htmlContent
    }
}
