/*
 * Loads the trade list, or the URL from the navigation arguments moved onto the shop domain. It
 * also makes the window resize for the soft keyboard. Link handling comes from RepayAbsFragment.
 */
package com.torlanix.web

import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import com.torlanix.base.router.args.MyTelriNexArgs
import config.AppConfig
import androidx.navigation.NavArgsLazy
import settings.AppSettings

class MyTelriNexFragment : RepayAbsFragment() {
    private val navArgs by NavArgsLazy(MyTelriNexArgs::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A url that is already set is kept, and only a null one is resolved here.
        if (url == null) {
            // Only the authority is replaced; the scheme, path and query stay. A null argument, or
            // any exception while building the URL, falls back to the list URL.
            url = try {
                navArgs.url
                    ?.let { Uri.parse(it) }
                    ?.buildUpon()
                    ?.authority(AppSettings.getShopDomain())
                    ?.build()
                    ?.toString()
                    ?: AppConfig.getTelriNexListV2Url()
            } catch (e: Exception) {
                AppConfig.getTelriNexListV2Url()
            }
        }
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

}
