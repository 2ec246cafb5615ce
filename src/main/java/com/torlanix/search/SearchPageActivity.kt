package com.torlanix.search

import android.os.Bundle
import android.view.View
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.activity.NyActionBarActivity

/**
 * Hosts the search page. Its action bar container is collapsed by the page, which brings its own
 * toolbar; the intent's extras become the page's arguments, the search scheme's shipping type
 * ("shippingType", AppRoutes.openSearch) under the key the page reads.
 */
class SearchPageActivity : NyActionBarActivity() {

    var actionBarContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.search_page_activity)
        actionBarContainer = findViewById(ViewIds.search_page_action_bar)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.search_page_content, SearchPageFragment().apply { arguments = pageArguments() })
                .commit()
        }
    }

    private fun pageArguments(): Bundle = Bundle(intent.extras ?: Bundle()).apply {
        if (containsKey("shippingType")) putString("com.torlanix.search.SHIPPING_TYPE", getString("shippingType"))
    }
}
