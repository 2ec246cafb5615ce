/*
 * Builds the address book page URL from the navigation arguments and lets page scripts close the
 * hosting activity. onCreate chooses an edit type from navArgs.type and adds query parameters to
 * match. It sets url before calling super.onCreate. After the activity is created, the fragment
 * registers itself as a JavaScript bridge and sets up the scroll listener.
 */
package com.torlanix.web

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import config.AppConfig
import androidx.navigation.NavArgsLazy

class AddressBooksWebViewFragment : WebViewWithControlsFragment() {

    private val navArgs by NavArgsLazy(AddressBookWebFragmentArgs::class) { requireArguments() }

    /**
     * Each constant carries the exact string compared with navArgs.type, and Unknown absorbs any
     * value that matches neither "add" nor "edit".
     */
    enum class AddressBookEditType(val value: String) {
        Add("add"),
        Edit("edit"),
        Unknown("Unknown");

        companion object {
            /**
             * Resolves the edit type by its value, falling back to [Unknown].
             */
            fun fromValue(type: String): AddressBookEditType =
                AddressBookEditType.values().firstOrNull { it.value == type } ?: AddressBookEditType.Unknown
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var addressBooksUri = Uri.parse(AppConfig.getAddressBookUrl())

        // For example, type "edit" with id 7 gives editType=edit&id=7, type "add" gives only
        // editType=add, and any other type leaves the configured URL as it is.
        when (AddressBookEditType.fromValue(navArgs.type)) {
            AddressBookEditType.Add -> addressBooksUri = addressBooksUri.buildUpon().appendQueryParameter("editType", AddressBookEditType.Add.value).build()
            AddressBookEditType.Edit -> addressBooksUri = addressBooksUri.buildUpon().appendQueryParameter(
                "editType",
                AddressBookEditType.Edit.value
            ).appendQueryParameter("id", navArgs.id.toString()).build()
            else -> {
                // Do nothing
            }
        }

        url = addressBooksUri.toString()
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Page scripts reach FINISH_WEBVIEW as android.FINISH_WEBVIEW(). If getActiveWebView() is null,
        // no bridge is registered.
        getActiveWebView()?.addJavascriptInterface(this, "android")
        setupWebViewScrollListener(150f)
    }

    @JavascriptInterface
    public fun FINISH_WEBVIEW() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.finish()
    }
}
