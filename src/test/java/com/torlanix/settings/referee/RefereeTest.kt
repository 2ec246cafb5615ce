package com.torlanix.settings.referee

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.location.LocationManager
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.ListFragment
import com.torlanix.FromTheStart
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.login.LoginTest
import com.torlanix.navigationpage.SideBarTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The referring store and staff member as the sidebar's referee item leads to them: the shop's
 * stores, a store's staff, and the choice kept for the member and shown by the item afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class RefereeTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** The list of [screen] once its rows (as its adapter draws them) include [row]. */
    private fun list(screen: Activity, row: String): ListView {
        val list = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ListFragment>().single().listView
        standIn.settle { rows(list).contains(row) }
        return list
    }

    private fun rows(list: ListView) = (0 until (list.adapter?.count ?: 0)).map { standIn.texts(list.adapter.getView(it, null, list)).joinToString() }

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(list: ListView, text: String) {
        val position = rows(list).indexOf(text)
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }

    /**
     * From the sidebar's referee item to staff member [name] of store [store], confirmed: the
     * store's staff, and the title and message of the dialog the answer shows (none once the
     * screen closes).
     */
    private fun pickReferee(sidebar: Activity, store: String, name: String): Pair<List<String>, List<String>> {
        assertEquals("LocationRefereeListFragment", SideBarTest.tap(sidebar, sidebar.getString(R.string.sidebar_referee)))
        // With the device's location service off the stores come in the shop's order (on, they
        // wait for a location fix, which no provider gives here).
        shadowOf(sidebar.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val stores = standIn.open(SideBarTest.started!!)
        shadowOf(stores).clearNextStartedActivities() // the location permission request
        assertTrue(rows(list(stores, store)).containsAll(listOf("Stand-in Store Central", "Stand-in Store East")))
        tapRow(list(stores, store), store)
        val staff = standIn.open(standIn.next(stores)!!)
        val names = rows(list(staff, name))
        tapRow(list(staff, name), name)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        standIn.settle(5_000) { staff.isFinishing || ShadowDialog.getLatestDialog() !== confirm }
        val answer = ShadowDialog.getLatestDialog().takeIf { it !== confirm && it.isShowing }
        return names to answer?.let { standIn.texts(it.window!!.decorView) }.orEmpty()
    }

    @Test
    fun theSidebarRefereeItemPicksAStoresStaffMemberKeptForTheMemberAndThenShowsThem() {
        val main: MainActivity = standIn.main()
        LoginTest.memberZone("0912000002", "second-pass", main)
        val sidebar = SideBarTest.openSidebar(main)

        assertEquals(listOf("Dana Lin", "Eli Chen") to emptyList<String>(), pickReferee(sidebar, "Stand-in Store Central", "Eli Chen"))
        assertEquals(sidebar.getString(R.string.referee_binding_succeed_title), ShadowToast.getTextOfLatestToast())
        val kept = standIn.server.shop().member("referee:1002")
        assertEquals("1" to "12", kept["locationId"].asString to kept["employeeId"].asString)

        assertEquals("dialog " + sidebar.getString(R.string.referee_dialog_title), SideBarTest.tap(sidebar, sidebar.getString(R.string.sidebar_referee)))
        assertTrue(standIn.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains(sidebar.getString(R.string.setting_referee_msg2, "Eli Chen", "Stand-in Store Central")))
    }

    @Test
    fun withoutALoginTheBindingFailsWithTheServersMessage() {
        val sidebar = SideBarTest.openSidebar(standIn.main())
        assertEquals(
            listOf(sidebar.getString(R.string.referee_binding_failed_title), "Please log in to name a referee."),
            pickReferee(sidebar, "Stand-in Store East", "Fay Wu").second.take(2),
        )
    }
}
