/*
 * Runs against shop 2, chosen by the "shop.id" system property. The property is cleared in finally
 * so other tests see the default shop. tab taps the bottom-navigation icon for an action and opens
 * the activity it starts. searchResult submits "e" in the search tab and waits for the result's
 * products. The first test opens two products and expects the History tab to list the latest
 * first. The second test seeds the browse record with "1101" and checks that matching is by whole
 * id: the history is empty, and opening sale page 101 appends "101" to the record.
 */
package com.torlanix.category.norvabex

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.customview.BaseNavIconView
import com.torlanix.FromTheStart
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Products opened from the search result show in the History tab, the latest first, with the stand-in's titles. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private fun tab(main: MainActivity, action: NavigationAction): Activity {
        // Each child of the bar is cast to BaseNavIconView, and first() fails the test if no icon
        // has the action.
        val bar = main.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)
        (0 until bar.childCount).map { bar.getChildAt(it) as BaseNavIconView }.first { it.getAction() == action }.performClick()
        return standIn.open(standIn.next(main)!!)
    }

    /** Taps the nearest clickable view holding [text]. */
    private fun tap(view: View, text: String): Boolean = when {
        // Children are tried first, so the deepest clickable view holding the text is tapped.
        // Because any() stops at the first true result, at most one view is tapped.
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) } ||
            (view.hasOnClickListeners() && text in standIn.texts(view) && view.performClick())
        else -> false
    }

    /** The search tab's result for "e", once its products show. */
    private fun searchResult(main: MainActivity): Activity {
        val page = tab(main, NavigationAction.NavToSearch)
        // Passing true submits the query, which starts the result activity that the next line
        // opens.
        page.findViewById<SearchView>(R.id.searchView).setQuery("e", true)
        val result = standIn.open(standIn.next(page)!!)
        // "Canvas tote bag" showing marks that the result list has loaded.
        standIn.settle { "Canvas tote bag" in standIn.texts(result.window.decorView) }
        return result
    }

    @Test
    fun productsViewedShowInTheHistoryTab() {
        // The property must be set before main() starts the app, so the app runs as shop 2.
        System.setProperty("shop.id", "2")
        try {
            val main = standIn.main()
            val result = searchResult(main)
            for (title in listOf("Linen shirt", "Canvas tote bag")) {
                tap(result.window.decorView, title)
                // Opening the product page is what records the view in the history.
                standIn.open(standIn.next(result)!!)
            }
            // The main looper is advanced by one second so that delayed work from the product
            // pages has run before History reads the record.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val history = tab(main, NavigationAction.NavToHistory).window.decorView
            standIn.settle { "Linen shirt" in standIn.texts(history) }
            // "Canvas tote bag" was opened last, so it comes first.
            assertEquals(listOf("Canvas tote bag", "Linen shirt"),
                standIn.texts(history).filter { it == "Linen shirt" || it == "Canvas tote bag" })
        } finally {
            System.clearProperty("shop.id")
        }
    }

    @Test
    fun aRecordOfAPageTheShopNoLongerHasShowsTheEmptyHistoryAndAPageWhoseIdEndsItIsStillRecorded() {
        val app = RuntimeEnvironment.getApplication()
        // These are the preferences file and key under which the app keeps its comma-separated
        // browse record.
        val record = app.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the record exists before the app starts.
        record.edit().putString("com.torlanix.browse.record", "1101").commit()
        System.setProperty("shop.id", "2")
        try {
            val main = standIn.main()
            val history = tab(main, NavigationAction.NavToHistory).window.decorView
            val empty = app.getString(R.string.empty_history_title)
            standIn.settle { empty in standIn.texts(history) }
            // On failure, the message lists every text on the screen.
            assertTrue(standIn.texts(history).toString(), empty in standIn.texts(history))

            // Sale page 101, whose id ends the record "1101".
            val result = searchResult(main)
            tap(result.window.decorView, "Linen shirt")
            standIn.open(standIn.next(result)!!)
            // "101" is appended even though "1101" ends with it, so a record counts only as a
            // whole id.
            assertEquals("1101,101", record.getString("com.torlanix.browse.record", null))
        } finally {
            System.clearProperty("shop.id")
        }
    }
}
