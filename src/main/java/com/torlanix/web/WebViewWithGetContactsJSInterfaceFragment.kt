package com.torlanix.web

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import webview.JsBridge

/**
 * A web screen whose pages can ask for a phone number from the address book: the page calls
 * `window.Android.GET_PHONE(callback)`, the contact picker opens, and the chosen number goes back
 * to the page's `callback` function. It also asks for the location permission the shop's store
 * maps use, once its view is up.
 */
open class WebViewWithGetContactsJSInterfaceFragment : WebViewWithControlsFragment() {

    private var phoneCallback: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.let { it.addJavascriptInterface(ContactsJsBridge(it), "Android") }
        requestLocationPermission()
    }

    open fun requestLocationPermission() {
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = phoneCallback
        val uri = data?.data
        if (requestCode != REQUEST_PHONE || callback == null || uri == null) return
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
        val phone = requireContext().contentResolver.query(uri, projection, null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: return
        getActiveWebView()?.evaluateJavascript("$callback('${phone.replace("'", "")}')", null)
    }

    /** The page bridge with GET_PHONE added. */
    inner class ContactsJsBridge(webView: WebView) : JsBridge(webView) {
        @JavascriptInterface
        fun GET_PHONE(callback: String) {
            phoneCallback = callback
            val pick = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            startActivityForResult(pick, REQUEST_PHONE)
        }
    }

    private companion object {
        const val REQUEST_PHONE = 7301
        const val REQUEST_LOCATION = 7302
    }
}
