/*
 * Walks the staff board screens by tapping visible text. It goes from the sidebar's Staff boards
 * entry to a staff member's work, then to an item whose started intent must name
 * ProductPageActivity with salePageId 103. find locates text in the view tree, and click climbs
 * from that text to the nearest clickable ancestor, because the text may sit inside a clickable
 * row. A second test starts a work route directly for ids the boards do not hold and expects the
 * no-data message.
 */
package com.torlanix.staffboarddetail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.product.ProductPageActivity
import launcher.ActivityLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The staff boards from the sidebar: the stand-in's works, a work's page with its items, an item's product page. */
@RunWith(RobolectricTestRunner::class)
class StaffBoardTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /**
     * Searches depth-first and skips any view that is not VISIBLE, along with everything under it.
     * The match is on a prefix of the trimmed text, so "Wool scarf" finds "Wool scarf : ".
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.trim().startsWith(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the clickable view holding the text starting with [text] on [screen]; the screen it starts, if any. */
    private fun click(screen: Activity, text: String) = screen.window.decorView.let { root ->
        settle { find(root, text) != null }
        var target = find(root, text)
        // Walks up the parents until it reaches a clickable view; if there is none, target becomes
        // null and the !! fails the test.
        while (target != null && !target.isClickable) target = target.parent as? View
        target!!.performClick()
        // Gives back the intent the click started, or null; tap opens that intent as the next
        // screen.
        FromTheStart.next(screen)
    }

    private fun tap(screen: Activity, text: String): Activity = FromTheStart.open(click(screen, text)!!)

    @Test
    fun theSidebarsBoardsOpenAWorkWithItsItemsAndAnItemOpensItsProductPage() {
        val sidebar = tap(FromTheStart.main(), "Menu")
        // The shortcuts (history, staff boards, favourites) head the sidebar's list.
        settle { texts(sidebar.window.decorView).contains("Bags") }
        // Scrolling the sidebar list to position 0 brings the shortcut rows into view, so the
        // Staff boards row is laid out and can be found.
        sidebar.findViewById<RecyclerView>(R.id.sidebar_recycler_view).scrollToPosition(0)
        val boards = tap(sidebar, "Staff boards")
        settle { texts(boards.window.decorView).containsAll(listOf("Amy", "Ben", "Cleo")) }

        val work = tap(boards, "Ben")
        // The item cards' titles read "title : subtitle".
        settle { texts(work.window.decorView).containsAll(listOf("Canvas tote bag : ", "Wool scarf : ")) }
        assertTrue(texts(work.window.decorView).containsAll(listOf("Ben", "178cm", "Amy", "Cleo")))

        // Only the started intent is checked here: its component and its salePageId extra.
        val product = click(work, "Wool scarf")!!
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
        assertEquals(103, product.extras!!.getInt("salePageId"))
    }

    @Test
    fun aWorkTheBoardDoesNotHoldShowsNoItems() {
        val main = FromTheStart.main()
        // The route is launched straight from the main screen with 599 and P1, so the work opens
        // without any board listing it.
        ActivityLauncher.ixroRixRoute("599", "P1").navigate(main)
        val work = FromTheStart.open(FromTheStart.next(main)!!)
        val noData = work.getString(R.string.staff_board_single_item_no_data)
        settle { noData in texts(work.window.decorView) }
        assertTrue(noData in texts(work.window.decorView))
    }
}
