package com.torlanix.web.webStrategy

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.WebStrategy
import web.WebNavigator

/** Opens the link in the app's own web page screen. */
class InAppWebStrategy : WebStrategy {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        WebNavigator.openUrl(activity, url)
    }
}
