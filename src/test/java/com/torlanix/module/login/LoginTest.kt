package com.torlanix.module.login

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.customview.BaseNavIconView
import app.event.IdManager
import com.torlanix.FromTheStart
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.fragments.LoginSimpleFragment
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Logging in from MainActivity as the start chain leaves it: the member tab and the cart tab,
 * logged out, open the login page, and a seed member's login goes on to the page they stopped at;
 * the member zone's logout ends the session; the login page's replies and its register page.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** The member zone's row that shows [text], scrolling the zone's list down until it shows. */
        fun zoneRow(zone: Activity, text: String): View {
            // This is the next adapter position to scroll to. It grows on each pass that misses
            // and wraps by the item count, so with 5 items it visits 0, 1, 2, 3, 4, 0 and so on.
            var at = 0
            var found: View? = null
            standIn.settle {
                // The list is looked up inside the settle block, so a list that appears only after
                // loading is found on a later pass.
                val list = (zone.window.decorView as ViewGroup).findRecyclerView()
                found = find(list, text)
                // The item-count guard keeps an empty or missing adapter from scrolling, which
                // would otherwise be a modulo by zero.
                if (found == null && (list.adapter?.itemCount ?: 0) > 0) list.scrollToPosition(at++ % list.adapter!!.itemCount)
                found != null
            }
            // If no pass found the text, `found!!` fails the test here.
            var row = found!!
            // Climbing from the matched TextView to the RecyclerView's direct child makes the
            // caller click the whole row item.
            while (row.parent !is RecyclerView) row = row.parent as View
            return row
        }

        /**
         * Searches depth first in child index order and returns the first TextView whose whole
         * text equals [text].
         */
        private fun find(view: View, text: String): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }

        /**
         * A child subtree without a RecyclerView throws inside firstNotNullOf, and runCatching
         * turns that into null so the search goes on. If no child has one, this call throws
         * itself.
         */
        private fun ViewGroup.findRecyclerView(): RecyclerView = this as? RecyclerView
            ?: (0 until childCount).map { getChildAt(it) }.filterIsInstance<ViewGroup>()
                .firstNotNullOf { runCatching { it.findRecyclerView() }.getOrNull() }

        /** Taps the bottom bar's [action] tab and opens the screen it starts. */
        fun tap(main: MainActivity, action: NavigationAction): Activity {
            val container = main.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)
            (0 until container.childCount).map { container.getChildAt(it) as BaseNavIconView }
                .first { it.getAction() == action }.performClick()
            // The `!!` fails the test if the tap started no activity.
            return standIn.open(standIn.next(main)!!)
        }

        private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

        /**
         * The result is not returned; callers read it through standIn.next or the page's error
         * text.
         */
        fun logIn(login: Activity, account: String, password: String) {
            type(login, R.id.login_account_input, account)
            type(login, R.id.login_password_input, password)
            login.findViewById<View>(R.id.login_button).performClick()
        }

        /** The member zone as the Member tab of [main] opens it once the seed member [account] has logged in on the login page it leads to. */
        fun memberZone(account: String = "0912000001", password: String = "first-pass", main: MainActivity = standIn.main()): FragmentActivity {
            // The defaults are the first seed member's credentials.
            val login = tap(main, NavigationAction.NavToMember)
            logIn(login, account, password)
            return standIn.open(standIn.next(login)!!) as FragmentActivity
        }
    }

    /**
     * The last fragment in the manager is taken as the page on show.
     */
    private fun shown(screen: Activity) = (screen as FragmentActivity).supportFragmentManager.fragments.last()

    /**
     * Clearing the text after reading it makes the next call wait for a new reply rather than
     * return the previous one.
     */
    private fun message(login: Activity): String {
        val text = login.findViewById<TextView>(R.id.login_password_error)
        standIn.settle { text.visibility == View.VISIBLE && text.text.isNotEmpty() }
        return text.text.toString().also { text.text = "" }
    }

    /**
     * -1 means no member id is stored, which these tests treat as logged out.
     */
    private fun memberId(screen: Activity) =
        PreferenceManager.getDefaultSharedPreferences(screen).getLong("com.login.member.member.id", -1L)

    @Test
    fun theMemberTabLogsInToTheMemberZoneAndLogoutEndsTheSession() {
        val main = standIn.main()
        val login = tap(main, NavigationAction.NavToMember)
        assertTrue(shown(login) is LoginSimpleFragment)

        logIn(login, "0912000002", "second-pass")
        val zone = standIn.open(standIn.next(login)!!)
        val fragment = shown(zone) as BrivaNorFragmentV2
        // A successful login finishes the login page once it starts the member zone.
        assertTrue(login.isFinishing)
        assertEquals(1002L, memberId(zone))
        assertEquals(1002L, standIn.server.shop().member("logins").getAsJsonObject(IdManager().guid)["MemberId"].asLong)
        // The member's data loads after the zone opens, so the test waits for it.
        standIn.settle { fragment.viewModel.brivaNorDataHolder.vipMemberDataRoot != null }
        assertEquals("Second Member", fragment.viewModel.brivaNorDataHolder.vipMemberDataRoot!!.datum.vipMemberInfo.fullName)

        zoneRow(zone, "Action logout").performClick()
        // The condition never holds, so settle runs its whole 3_000 span and lets the logout
        // confirmation come up.
        standIn.settle(3_000) { false }
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        standIn.settle(3_000) { zone.isFinishing }
        assertTrue(zone.isFinishing)
        // The shared preferences are the app's default ones, so reading them through main still
        // shows the cleared id.
        assertEquals(-1L, memberId(main))

        // The bar takes one tap a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After logout, the member tab leads to the login activity again.
        assertTrue(tap(main, NavigationAction.NavToMember) is LoginMainActivity)
    }

    @Test
    fun theCartTabGoesOnToTheCartAfterLogin() {
        val main = standIn.main()
        val login = tap(main, NavigationAction.NavToShoppingCart)
        logIn(login, "0912000001", "first-pass")
        // This checks only which activity the login page starts; it does not open it.
        assertEquals(ShoppingCartActivity::class.java.name, standIn.next(login)!!.component!!.className)
        assertEquals(1001L, memberId(login))
    }

    @Test
    fun theLoginPageShowsTheRepliesAndLogsNobodyInOnAFailure() {
        val login = tap(standIn.main(), NavigationAction.NavToMember)

        // A right account with another member's password is refused.
        logIn(login, "0912000002", "first-pass")
        assertEquals("The account or password is wrong.", message(login))

        // The forgot-password reply depends on the account field alone.
        type(login, R.id.login_account_input, "0900000000")
        login.findViewById<View>(R.id.login_forgot_password_button).performClick()
        assertEquals("No member has the account 0900000000.", message(login))
        type(login, R.id.login_account_input, "0912000001")
        login.findViewById<View>(R.id.login_forgot_password_button).performClick()
        assertEquals("A password reset message was sent to 0912000001.", message(login))

        login.findViewById<View>(R.id.login_line_button).performClick()
        assertEquals("LINE login is not available in this build.", message(login))

        // None of these replies finishes the page or stores a member id.
        assertFalse(login.isFinishing)
        assertEquals(-1L, memberId(login))
    }

    @Test
    fun registeringAddsAMemberWhoThenLogsIn() {
        val login = tap(standIn.main(), NavigationAction.NavToMember)
        type(login, R.id.login_account_input, "0912000077")
        login.findViewById<View>(R.id.login_register_button).performClick()
        // In the register fragment the same password field and login button submit the
        // registration.
        standIn.settle(3_000) { shown(login) is LoginRegisterFragment }
        type(login, R.id.login_password_input, "new-pass")
        login.findViewById<View>(R.id.login_button).performClick()
        // After registering, the page returns to the simple login fragment.
        standIn.settle { shown(login) is LoginSimpleFragment }
        assertTrue(standIn.server.shop().member("registeredMembers").has("0912000077"))

        logIn(login, "0912000077", "new-pass")
        // The "key" extra names the member-zone fragment the next screen hosts.
        assertEquals("com.torlanix.base.router.args.BrivaNorFragment", standIn.next(login)!!.getStringExtra("key"))
        assertEquals(1004L, memberId(login))
    }
}
