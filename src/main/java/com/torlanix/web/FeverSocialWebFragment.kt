/*
 * Opens the URL from the navigation arguments with isFromApp=true appended. When hosted by
 * WebViewContentActivity, it also adjusts that activity's menu state. It inflates no menu items of
 * its own.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import androidx.navigation.NavArgsLazy
import urlparams.UrlParamAppender

class FeverSocialWebFragment : WebViewWithControlsFragment() {
    private val navArgs by NavArgsLazy(FeverSocialWebFragmentArgs::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        url = navArgs.url
        // If the navigation arguments carry no URL, url stays null and no parameter is added.
        url?.let {
            url = UrlParamAppender.appendParam(it, "isFromApp", "true")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val activity = activity
        // Under any other host activity, the menu callback does nothing.
        if (activity is WebViewContentActivity) {
            activity.updateMenuState(false, true)
        }
    }
}
