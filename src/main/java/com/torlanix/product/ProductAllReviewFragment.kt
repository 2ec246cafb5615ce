/*
 * Web view fragment for the full review list. On creation it reads its title from string resources
 * and sets it both as customTitle and as the action bar title.
 */
package com.torlanix.product

import android.os.Bundle
import com.torlanix.web.WebViewWithControlsFragment
import app.event.StringRes2

class ProductAllReviewFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customTitle = requireContext().getString(StringRes2.product_salepage_review_all_review_list_title)
        setActionBarTitle(customTitle!!)
    }
}
