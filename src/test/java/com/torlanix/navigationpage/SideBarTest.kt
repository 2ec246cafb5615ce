/*
 * Opens the sidebar from MainActivity as a user would, then checks that each sidebar row leads to
 * the expected activity, fragment or dialog. openSidebar waits for the top bar's Menu text, clicks
 * it, and waits until the sidebar's adapter lists Bags. tap finds a row, clicks it and reduces
 * whatever happened to one string. tap also stores the started intent in the shared started field,
 * which ShareAppTest and StoreLocatorTest read right after calling it, so each later tap
 * overwrites it.
 */
package com.torlanix.navigationpage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.category.TelreMexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sidebar.SideBarAdapter

/** The sidebar, opened from the home shell's top bar as a user opens it: each item opens its screen or dialog. */
@RunWith(RobolectricTestRunner::class)
class SideBarTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** The sidebar, opened from [main]'s top bar once its menu has loaded. */
        fun openSidebar(main: MainActivity): Activity {
            // find only matches visible TextViews by exact text, so the search waits until the
            // Menu label is actually on screen.
            settle { texts(main.window.decorView).contains("Menu") }
            click(find(main.window.decorView, "Menu")!!)
            val sidebar = FromTheStart.open(FromTheStart.next(main)!!)
            assertEquals(NavigationPageActivity::class.java, sidebar.javaClass)
            settle { items(sidebar).any { it.sideBarTitle == "Bags" } }
            return sidebar
        }

        /** What the last [tap] started, if anything. */
        var started: Intent? = null

        private fun list(sidebar: Activity) = sidebar.findViewById<RecyclerView>(R.id.sidebar_recycler_view)

        /**
         * orEmpty turns an adapter with no items into an empty list, so a search by title then
         * gives -1 instead of failing.
         */
        private fun items(sidebar: Activity) = (list(sidebar).adapter as SideBarAdapter).items.orEmpty()

        /** Taps the row titled [title] (scrolled into view) and says what it opened, or null. */
        fun tap(sidebar: Activity, title: String): String? {
            // Both the started-activity queue and the latest dialog are cleared first, so the
            // result reflects only this tap and not something left over from an earlier one.
            shadowOf(sidebar).clearNextStartedActivities()
            ShadowDialog.reset()
            val list = list(sidebar)
            val position = items(sidebar).indexOfFirst { it.sideBarTitle == title }
            // A title not found in the items gives -1, which maxOf clamps to 0 so the scroll stays
            // valid; the row is then searched for by its text instead.
            list.scrollToPosition(maxOf(position, 0))
            // The condition is never true, so settle gives the list its whole limit to lay out the
            // scrolled rows before a view holder is read.
            settle(1_000) { false }
            click(if (position >= 0) list.findViewHolderForAdapterPosition(position)!!.itemView else find(list, title)!!)
            // Waits up to 5,000 for either outcome a row can have: an activity start or a showing
            // dialog.
            settle(5_000) { shadowOf(sidebar).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true }
            // started is written on every tap and is null when nothing was started.
            val intent = shadowOf(sidebar).nextStartedActivity.also { started = it }
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            return when {
                // The cases are checked in order. An intent with a key extra reports that extra's
                // last dotted segment, so a.b.TelreMexFragment gives TelreMexFragment. Next comes
                // an explicit component's simple class name, then the action plus the data scheme,
                // which gives CHOOSER null for a chooser with no data. A dialog reports its first
                // text and is dismissed so the next tap starts clean.
                intent?.hasExtra("key") == true -> intent.getStringExtra("key")!!.substringAfterLast('.')
                intent?.component != null -> intent.component!!.className.substringAfterLast('.')
                intent != null -> intent.action + " " + intent.data?.scheme
                dialog != null -> "dialog " + texts(dialog.window!!.decorView).first().also { dialog.dismiss() }
                else -> null
            }
        }

        /**
         * Climbs to the nearest clickable ancestor, because a row's text view is often not
         * clickable itself; if no ancestor is clickable, the original view is clicked anyway.
         */
        private fun click(view: View) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            (target ?: view).performClick()
        }

        /**
         * Depth-first search for a visible TextView whose text equals the given text exactly; a
         * view that isn't visible prunes its whole subtree.
         */
        private fun find(view: View, text: String): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
    }

    @Test
    fun theTopBarMenuOpensTheSidebarAndACategoryOpensItsSalePages() {
        val sidebar = openSidebar(FromTheStart.main())
        assertEquals("TelreMexFragment", tap(sidebar, "Bags"))
        val screen = FromTheStart.open(started!!) as FragmentActivity
        val category = screen.supportFragmentManager.fragments.filterIsInstance<TelreMexFragment>().single()
        // The Bags row must carry category 102 into the fragment's arguments; its product then
        // shows once loaded.
        assertEquals(102, category.requireArguments().getInt("categoryId"))
        settle { texts(screen.window.decorView).contains("Canvas tote bag") }
        assertTrue(texts(screen.window.decorView).contains("Canvas tote bag"))
    }

    @Test
    fun eachKindOfItemOpensItsScreenOrDialog() {
        val sidebar = openSidebar(FromTheStart.main())
        val expected = linkedMapOf(
            "Spring campaign" to "ActivityDetailActivity",
            "T-shirts" to "TelreMexFragment",
            "Size guide" to "PxWebWithControlFragment",
            "All coupons" to "CouponMainActivity",
            "Articles" to "android.intent.action.VIEW torlanix.infomodule.list",
            sidebar.getString(R.string.sidebar_item_fanpage) to "FanPageFragment",
            sidebar.getString(R.string.sidebar_item_rewardpoint) to "RewardPointListFragment",
            sidebar.getString(R.string.sidebar_item_couponlist) to "CouponMainActivity",
            sidebar.getString(R.string.sidebar_item_physicalstore_info) to "O2OLocationListFragment",
            sidebar.getString(R.string.sidebar_item_member_barcode) to "dialog " + sidebar.getString(R.string.sidebar_item_member_barcode),
            sidebar.getString(R.string.sidebar_e_invoice_carrier_title) to "dialog " + sidebar.getString(R.string.e_invoice_carrier_title),
            sidebar.getString(R.string.share_app_sidebar_title) to "android.intent.action.CHOOSER null",
            sidebar.getString(R.string.sidebar_badges_qrcode) to "dialog " + sidebar.getString(R.string.action_share_qrcode),
            sidebar.getString(R.string.sidebar_item_aboutus) to "ShopInformationTabFragment",
            sidebar.getString(R.string.sidebar_item_settings) to "SettingsFragment",
            sidebar.getString(R.string.sidebar_referee) to "LocationRefereeListFragment",
            sidebar.getString(R.string.actionbar_title_switch_lang) to "SwitchLangFragment",
            sidebar.getString(R.string.actionbar_title_switch_currency) to "SwitchCurrencyFragment",
            "History" to "TraceListTabFragment",
            "Staff boards" to "IxroRixListFragment",
        )
        // The activity list, the parent category and the custom link group open their children.
        listOf("Events", "Tops", "More").forEach { assertEquals(null, tap(sidebar, it)) }
        // Each title is tapped in the map's insertion order and the results are gathered into a
        // map, so a single comparison shows every mismatch at once.
        assertEquals(expected, expected.keys.associateWith { tap(sidebar, it) })
    }
}
