package com.torlanix.brivanor.dratera

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.badge.NavigationHandler
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.cms.CmsHomeTest.Companion.find
import com.torlanix.cms.CmsHomeTest.Companion.tap
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.module.login.LoginTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * The member barcode and the e-invoice carrier: the member zone's carrier row saves the first seed
 * member's carrier code on the stand-in, and the sidebar draws it and the member barcode; a refused
 * code shows the reply's message; the bar's barcode actions follow the member data stored; the
 * offline welcome page offers the member barcode of the member logged in before.
 */
@RunWith(RobolectricTestRunner::class)
class DrateRaTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** Scrolls [list] until the row showing [title] is on screen, then taps it. */
    private fun tapRow(list: RecyclerView, title: String) {
        var at = 0
        // Each loop pass scrolls to the next position, wrapping round the item count; with 3 items
        // the order is 0, 1, 2, 0. maxOf keeps the modulo off zero while the list is empty. The
        // loop stops once a view showing the title is laid out.
        settle { list.adapter?.let { list.scrollToPosition(at++ % maxOf(it.itemCount, 1)) }; find(list, title) != null }
        tap(list, title)
    }

    /**
     * Waits up to 5 seconds for the fragment under its class-name tag to have a view. The cast
     * throws if another type sits under that tag, and !! throws if none was found.
     */
    private fun <T : DialogFragment> shown(screen: Activity, type: Class<T>): T {
        val fragments = (screen as FragmentActivity).supportFragmentManager
        settle(5_000) { fragments.findFragmentByTag(type.name)?.view != null }
        return type.cast(fragments.findFragmentByTag(type.name))!!
    }

    /** The carrier dialog as the member zone's carrier row opens it. */
    private fun carrierDialog(zone: Activity): UpdateDrateRaDialog {
        tapRow(zone.findViewById(R.id.brivanor_recyclerview), "Set e invoice carrier btn")
        return shown(zone, UpdateDrateRaDialog::class.java).also { dialog ->
            settle(5_000) { dialog.viewModel.loading.value == false }
        }
    }

    /**
     * No waiting here; each caller waits for the reply it expects.
     */
    private fun save(dialog: UpdateDrateRaDialog, code: String) {
        dialog.carrierEditText.setText(code)
        dialog.root.findViewById<View>(R.id.dialog_positive_btn).performClick()
    }

    private fun text(dialog: DialogFragment, id: Int) = dialog.requireView().findViewById<TextView>(id).text.toString()

    private fun carrierOnTheStandIn() = standIn.server.shop().member("carrier:1001")["CarrierCode"]?.asString

    @Test
    fun theMemberZoneRowSavesTheCarrierForTheMemberAndTheSidebarDrawsTheMemberBarcode() {
        val main = standIn.main()
        val zone = LoginTest.memberZone(main = main)
        save(carrierDialog(zone), " /ABC+123 ")
        val finished = shown(zone, FinishedUpdateDrateRaDialog::class.java)
        assertTrue(texts(finished.requireView()).contains("Your e-invoice carrier has been saved."))
        assertEquals("/ABC+123", carrierOnTheStandIn())
        tap(finished.requireView(), "Ok")

        tap(main.window.decorView, "Menu")
        val sidebar = standIn.open(standIn.next(main)!!)
        val list = sidebar.findViewById<RecyclerView>(R.id.sidebar_recycler_view)
        tapRow(list, sidebar.getString(R.string.sidebar_item_member_barcode))
        val member = shown(sidebar, MemberBarCodeDialogFragment::class.java)
        assertEquals("M1001", text(member, R.id.member_code_text))
        assertNotNull(member.requireView().findViewById<ImageView>(R.id.member_code_img).drawable)
    }

    @Test
    fun aRefusedCodeShowsTheReplysMessageAndKeepsTheCodeSavedBeforeUntilTheFieldIsFocusedAgain() {
        // A code the member saved on another install comes with the member data.
        standIn.server.shop().member("carrier:1001").addProperty("CarrierCode", "/KEPT.12")
        val zone = LoginTest.memberZone()
        val dialog = carrierDialog(zone)
        // The field starts with the code from the member data, not from an earlier save made
        // through the dialog.
        assertEquals("/KEPT.12", dialog.carrierEditText.text.toString())
        save(dialog, "/abc1234")
        settle(5_000) { dialog.carrierErrorText.visibility == View.VISIBLE }
        assertEquals("A mobile barcode carrier is / followed by 7 of 0-9, A-Z, . + -.", dialog.carrierErrorText.text.toString())
        assertEquals(zone.getColor(R.color.cms_color_regularRed), dialog.carrierEditText.currentTextColor)
        assertTrue(dialog.isAdded)
        assertEquals("/KEPT.12", carrierOnTheStandIn())
        assertEquals("/KEPT.12", PreferenceManager.getDefaultSharedPreferences(zone).getString("com.login.member.dratera", ""))

        // Losing and regaining focus clears the error: the text goes INVISIBLE and the field turns
        // black again.
        dialog.carrierEditText.clearFocus()
        dialog.carrierEditText.requestFocus()
        assertEquals(View.INVISIBLE, dialog.carrierErrorText.visibility)
        assertEquals(zone.getColor(R.color.cms_color_black), dialog.carrierEditText.currentTextColor)
    }

    @Test
    fun withTheServerDownTheWelcomePageShowsTheBarcodeOfTheMemberLoggedInBefore() {
        val zone = LoginTest.memberZone()
        // Waits until login has stored the member barcode, so the welcome page has something to
        // offer once the server is down.
        settle { PreferenceManager.getDefaultSharedPreferences(zone).getString("com.login.member.barcode", "") == "M1001" }
        standIn.server.stop()
        try {
            val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
            val button = welcome.getString(R.string.welcome_show_membercard_button)
            settle { find(welcome.window.decorView, button) != null }
            tap(welcome.window.decorView, button)
            assertEquals("M1001", text(shown(welcome, MemberBarCodeDialogFragment::class.java), R.id.member_code_text))
        } finally {
            // Restarted on the same port even if an assertion failed, so later tests still reach a
            // server.
            standIn.server = StandInServer().start(standIn.port)
        }
    }

    @Test
    fun theBarsBarcodeActionsOpenWhatTheStoredMemberDataHolds() {
        val main = standIn.main()
        val preferences = PreferenceManager.getDefaultSharedPreferences(main)
        // Stores one barcode, barcode type and carrier set, and clears ShadowDialog so only this
        // call's alerts count. It then navigates and runs the looper for 2 seconds. Any dialog
        // fragment it finds is dismissed and flushed, so the next call starts clean.
        fun open(action: NavigationAction, barcode: String, type: String, carrier: String): String {
            preferences.edit().putString("com.login.member.barcode", barcode).putString("com.login.member.barcodetype", type)
                .putString("com.login.member.dratera", carrier).commit()
            ShadowDialog.reset()
            NavigationHandler(main).navigate(action, null)
            settle(2_000) { false }
            val dialog = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
            dialog?.dismissAllowingStateLoss()
            main.supportFragmentManager.executePendingTransactions()
            // Names the dialog fragment opened, or else the second visible text of the latest
            // alert.
            return dialog?.javaClass?.simpleName ?: ("alert " + texts(ShadowDialog.getLatestDialog().window!!.decorView)[1])
        }
        val alert = "alert " + main.getString(R.string.alertdialog_message_login_and_fill_data)
        // The carrier action opens the alert when the type is empty, even if a barcode is stored.
        // With a type, it opens UpdateDrateRaDialog when no carrier is stored and
        // DrateRaDialogFragment when one is. The member action shows the alert unless both barcode
        // and type are stored.
        assertEquals(
            listOf(alert, "UpdateDrateRaDialog", "DrateRaDialogFragment", alert, alert, "MemberBarCodeDialogFragment"),
            listOf(
                open(NavigationAction.ShowCarrierBarcode, "M1001", "", "/ABC+123"),
                open(NavigationAction.ShowCarrierBarcode, "", "CODE_128", ""),
                open(NavigationAction.ShowCarrierBarcode, "", "CODE_128", "/ABC+123"),
                open(NavigationAction.ShowMemberBarcode, "", "CODE_128", ""),
                open(NavigationAction.ShowMemberBarcode, "M1001", "", ""),
                open(NavigationAction.ShowMemberBarcode, "M1001", "CODE_128", ""),
            ),
        )
    }
}
