package com.torlanix.web

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * What a web view does with a URL it was asked to open instead of loading it itself (open a
 * screen, another app, a share sheet...).
 */
interface WebStrategy {
    fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String)
}
