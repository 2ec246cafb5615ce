/*
 * Drives the search flow in a Robolectric run of the app. It clicks the Search icon on the main
 * screen's bottom bar, opens the activity that click starts and submits queries to that activity's
 * SearchView. A blank query must start nothing. A keyword must start a result screen whose texts
 * hold the matching titles and leave out a non-matching one.
 */
package com.torlanix.search

import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.customview.BaseNavIconView
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom bar's Search tab: a keyword typed and searched shows the stand-in's products whose title holds it. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    @Test
    fun aKeywordShowsTheProductsWhoseTitleHoldsItAndAnEmptyOneNothing() {
        val main = standIn.main()
        // Every child of the bar is cast to BaseNavIconView, and the one whose action is
        // NavToSearchPage is clicked; first throws if no icon has that action.
        val bar = main.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)
        (0 until bar.childCount).map { bar.getChildAt(it) as BaseNavIconView }
            .first { it.getAction() == NavigationAction.NavToSearchPage }.performClick()
        val page = standIn.open(standIn.next(main)!!)
        val field = page.findViewById<SearchView>(R.id.searchView)

        // A query of only spaces is submitted, and assertNull checks that next gives back nothing
        // within one second.
        field.setQuery("  ", true)
        assertNull(standIn.next(page, 1_000))

        field.setQuery("tee", true)
        val result = standIn.open(standIn.next(page)!!)
        val root = result.window.decorView
        // The result list fills only after the reply arrives, so the test waits for the last
        // expected title before it reads the texts.
        standIn.settle { standIn.texts(root).contains("Striped tee") }
        val texts = standIn.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cotton tee", "Striped tee")))
        assertEquals(texts.toString(), false, texts.contains("Linen shirt"))
    }
}
