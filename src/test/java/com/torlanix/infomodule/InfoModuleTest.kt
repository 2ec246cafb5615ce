/*
 * Drives the app under Robolectric from the main screen's Menu into the sidebar, then into each
 * info list and one post's detail, against the server FromTheStart is pointed at once for the
 * class. `find` locates a visible label by its exact text, and the test climbs from that label to
 * the view that takes the tap. A single pass of the loop reuses the same sidebar screen: it
 * scrolls to the kind's item, taps it, opens the list that tap started, and then opens the second
 * post's detail. The second test navigates straight to a detail route for an id the server lacks
 * and reads the toast it raises.
 */
package com.torlanix.infomodule

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AppRoutes
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import sidebar.SideBarAdapter

/** The shop's articles, albums and videos, opened from the sidebar's recommendation items as a user opens them. */
@RunWith(RobolectricTestRunner::class)
class InfoModuleTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /**
     * Depth-first and in child order, returning the first match. A view that is INVISIBLE or GONE
     * is skipped together with everything under it, and null comes back when no label matches.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun screenText(screen: Activity) = texts(screen.window.decorView)

    @Test
    fun eachKindListsTheStandInsPostsAndOpensTheAskedOne() {
        val main = FromTheStart.main()
        // The main screen's labels need not be there at once, so the test waits for "Menu" before
        // searching for it.
        settle { screenText(main).contains("Menu") }
        var menu: View? = find(main.window.decorView, "Menu")
        // Climbs from the label to its first clickable ancestor, which is the view that carries
        // the tap.
        while (!menu!!.isClickable) menu = menu.parent as View
        menu.performClick()
        val sidebar = FromTheStart.open(FromTheStart.next(main)!!)
        val items = sidebar.findViewById<RecyclerView>(R.id.sidebar_recycler_view)
        // "Videos" is the last kind the loop reads, so once it is listed, `items` is non-null for
        // every position lookup below.
        settle { (items.adapter as SideBarAdapter).items.orEmpty().any { it.sideBarTitle == "Videos" } }
        // Declared outside the loop so that after the last pass it still holds the Videos list,
        // which the play-icon check needs.
        var list: Activity? = null
        // sidebar item, the two posts its list shows, the post opened, what its detail shows
        for ((kind, posts, shown) in listOf(
            Triple("Articles", listOf("Autumn layers", "Caring for linen"), listOf("2026/12/03", "Linen shirt")),
            Triple("Albums", listOf("Store opening", "Winter lookbook"), listOf("Five looks", "Knit beanie")),
            Triple("Videos", listOf("How to tie a scarf", "Behind the seams"), listOf("Behind the seams", "Straight jeans")),
        )) {
            val position = (items.adapter as SideBarAdapter).items!!.indexOfFirst { it.sideBarTitle == kind }
            items.scrollToPosition(position)
            // The condition never holds, so nothing is awaited but the time given; this lets the
            // scrolled row be bound before its view holder is read.
            settle(1_000) { false }
            items.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            list = FromTheStart.open(FromTheStart.next(sidebar)!!)
            settle { screenText(list).containsAll(posts) }
            // Keeping only the kind's title and the two posts, in screen order, checks their order
            // too; the Articles pass must give ["Articles", "Autumn layers", "Caring for linen"].
            assertEquals(listOf(kind) + posts, screenText(list).filter { it == kind || it in posts })
            find(list.window.decorView, posts[1])!!.performClick()
            val detail = FromTheStart.open(FromTheStart.next(list)!!)
            // The post's own row first, then (scrolled to the end) its listed product.
            settle { screenText(detail).contains(shown[0]) }
            assertTrue("$kind: ${screenText(detail)}", screenText(detail).containsAll(listOf(shown[0], posts[1])))
            // The detail's rows are the RecyclerView that is the first child of content_frame.
            val rows = detail.findViewById<ViewGroup>(R.id.content_frame).getChildAt(0) as RecyclerView
            // Scrolls to the last row, so the listed product binds; with three rows this scrolls
            // to position 2.
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            settle { screenText(detail).contains(shown[1]) }
            assertTrue("$kind: ${screenText(detail)}", screenText(detail).contains(shown[1]))
        }
        // A video's play icon hands its media id to the (outside) video player.
        (find(list!!.window.decorView, "Behind the seams")!!.parent as ViewGroup).getChildAt(0).performClick()
        // After the loop, `list` is the Videos screen, so `next` returns the intent the play icon
        // started.
        assertEquals("stdn-seams", FromTheStart.next(list)!!.getStringExtra("videoName"))
    }

    @Test
    fun aPostTheShopDoesNotHoldShowsTheShopsMessage() {
        val main = FromTheStart.main()
        // Asks for article 999, which the server does not hold, and the intent this starts is
        // opened on the next line.
        AppRoutes.infoModuleDetailRoute("Article", 999, "Gone").navigate(main)
        FromTheStart.open(FromTheStart.next(main)!!)
        // Waits for any toast at all; the assertion then checks its exact message.
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No article 999", ShadowToast.getTextOfLatestToast())
    }
}
