package com.torlanix

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.customview.BaseNavIconView
import app.modules.AppVersionRecord
import app.modules.ModuleRegistry
import com.torlanix.data.model.customui.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import popup.PopupAdPreferences

/**
 * MainActivity's start-up checks as the stand-in answers them for the shop in the request: a
 * closed shop, the forced update and the notice, the screenshot request of a shop that keeps the
 * member info safe, and the forced logout of a member after an upgrade.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpChecksTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** The app as shop [id], started after an upgrade from 0.9.0 (the version its force-logout check last ran with). */
        fun boot(id: Int): MainActivity {
            System.setProperty("shop.id", "$id")
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("com.torlanix.app.version.record", Context.MODE_PRIVATE)
                .edit().putString(AppVersionRecord.KEY_VERSION, "0.9.0").commit()
            // The record is taken once a process, as the app starts; this one is the test's.
            ModuleRegistry.getVersionRecord().attach(app)
            // A fresh install has shown no popup ad (the record is kept once a process too).
            PopupAdPreferences.getInstance(app).getPreferences().edit().clear().commit()
            return standIn.main()
        }

        /** The alert dialogs showing, by message, once [count] are up. */
        fun alerts(count: Int): Map<String, AlertDialog> {
            var shown = emptyMap<String, AlertDialog>()
            standIn.settle {
                shown = ShadowDialog.getShownDialogs().filter { it.isShowing }.filterIsInstance<AlertDialog>()
                    .associateBy { shadowOf(it).message.toString() }
                shown.size >= count
            }
            return shown
        }

        /** Logs the seed's first member in through the member tab's login page. */
        fun logIn(main: MainActivity) {
            val container = main.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)
            (0 until container.childCount).map { container.getChildAt(it) as BaseNavIconView }
                .first { it.getAction() == NavigationAction.NavToMember }.performClick()
            val login = standIn.open(standIn.next(main)!!)
            login.findViewById<EditText>(R.id.login_account_input).setText("0912000001")
            login.findViewById<EditText>(R.id.login_password_input).setText("first-pass")
            login.findViewById<android.view.View>(R.id.login_button).performClick()
            standIn.next(login)
        }

        /** Back to shop 0, and to a record of this version (the previous attach wrote it). */
        fun reset() {
            System.clearProperty("shop.id")
            ModuleRegistry.getVersionRecord().attach(RuntimeEnvironment.getApplication())
        }

        fun memberId(context: Context) =
            PreferenceManager.getDefaultSharedPreferences(context).getLong("com.login.member.member.id", -1L)
    }

    @Test
    fun aClosedShopSaysSoAndItsOkLeaves() {
        try {
            val main = boot(4)
            val closed = alerts(1)[main.getString(R.string.shop_closed)]!!
            assertEquals(1, alerts(1).size)
            closed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            standIn.settle { main.isFinishing }
            assertTrue(main.isFinishing)
        } finally {
            reset()
        }
    }

    @Test
    fun theShopsNoticesShowAndAForcedLogoutLogsTheMemberOut() {
        try {
            val main = boot(5)
            val shown = alerts(4)
            val update = shown["A new version is out; please update."]!!
            assertTrue(shown.containsKey("Stores close early on Friday."))
            assertTrue(main.supportFragmentManager.findFragmentByTag("screenshotRequestDialog") is DialogFragment)
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            standIn.settle(3_000) { false }
            assertEquals(Uri.parse("market://details?id=com.torlanix"), shadowOf(main).nextStartedActivity.data)

            logIn(main)
            assertEquals(1001L, memberId(main))
            ShadowDialog.getShownDialogs().forEach { it.dismiss() }
            val again = boot(5)
            val logout = alerts(2)["Please log in again after this update."]!!
            logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            standIn.settle { memberId(again) == -1L }
            assertEquals(-1L, memberId(again))
        } finally {
            reset()
        }
    }
}
