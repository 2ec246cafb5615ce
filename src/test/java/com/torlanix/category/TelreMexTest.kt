/*
 * Opens the sidebar from the main screen's "Menu", goes from the parent category "Tops" to its
 * child "T-shirts", and opens that category's sale-page list. It then picks a sort from the order
 * dialog. find searches depth-first and skips invisible views together with everything under them.
 * titles keeps only the two seeded titles, in layout order, so the order assertions read the
 * list's order from the screen. The dialog item for a sort is found by its index in
 * SalePageOrderType.values().
 */
package com.torlanix.category

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import sidebar.SideBarAdapter

/** A category's sale-page list, opened from the sidebar as a user opens it, and its sort. */
@RunWith(RobolectricTestRunner::class)
class TelreMexTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private fun find(view: View, text: String): View? = when {
        // An invisible view cuts off its whole subtree, so hidden copies of a text never match.
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun titles(screen: FragmentActivity) =
        texts(screen.window.decorView).filter { it == "Cotton tee" || it == "Striped tee" }

    @Test
    fun aSidebarCategoryListsItsSalePagesAndTheSortReordersThem() {
        val main = FromTheStart.main()
        settle { texts(main.window.decorView).contains("Menu") }
        var menu: View? = find(main.window.decorView, "Menu")
        // The "Menu" label may not take taps itself, so the search climbs to its nearest clickable
        // ancestor.
        while (!menu!!.isClickable) menu = menu.parent as View
        menu.performClick()
        val sidebar = FromTheStart.open(FromTheStart.next(main)!!)
        val list = sidebar.findViewById<RecyclerView>(R.id.sidebar_recycler_view)
        // The sidebar's items load after it opens. Looking up positions before "Tops" arrives
        // would return -1.
        settle { (list.adapter as SideBarAdapter).items.orEmpty().any { it.sideBarTitle == "Tops" } }
        // The parent category opens its children; a child opens its list.
        for (title in listOf("Tops", "T-shirts")) {
            val position = (list.adapter as SideBarAdapter).items!!.indexOfFirst { it.sideBarTitle == title }
            // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
            // scrolled into view first.
            list.scrollToPosition(position)
            // The always-false condition gives the list time to lay out after scrolling, before
            // the holder is looked up.
            settle(1_000) { false }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        val screen = FromTheStart.open(FromTheStart.next(sidebar)!!) as FragmentActivity
        // The stand-in lists category 1011's two sale pages in the seed's (curator's) order.
        settle { titles(screen).size == 2 }
        assertEquals(listOf("Cotton tee", "Striped tee"), titles(screen))

        screen.findViewById<View>(R.id.salepage_list_orderby_button).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The item index is h's position in values(), so the dialog must list the sorts in
        // declaration order. h is the "pricehightolow" sort.
        shadowOf(dialog).clickOnItem(SalePageOrderType.values().indexOf(SalePageOrderType.h))
        // Sorting by price from high to low puts "Striped tee" first, so waiting for that title
        // means the re-sorted list has arrived.
        settle { titles(screen).firstOrNull() == "Striped tee" }
        assertEquals(listOf("Striped tee", "Cotton tee"), titles(screen))
    }
}
