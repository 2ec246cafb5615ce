/*
 * Opens MainActivity through FromTheStart, taps the bottom-bar tabs and records for each
 * NavigationAction what the tap produced: the started activity and its first fragment, a dialog,
 * or the fragment left in the content frame. tapEveryTab fills the shared opened and intents maps,
 * so each test's assertion covers every tap made in that test instance. The first test taps twice,
 * the second time with the shop.id property set to 2, so both shops' tabs land in one map. It also
 * reads the extras of some saved intents. The second test stores a member id first and taps only
 * the cart and member tabs.
 */
package app.badge

import android.app.Dialog
import android.content.Intent
import android.preference.PreferenceManager
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.customview.BaseNavIconView
import com.torlanix.FromTheStart
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.NavigationAction.*
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Every bottom-bar tab of the stand-in's two shops, tapped on MainActivity as the start chain
 * leaves it, logged out: the screen each opens (the activity started, as the manifest resolves
 * it, and the page it shows first), or the dialog it shows.
 */
@RunWith(RobolectricTestRunner::class)
class BottomBarTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /**
     * A tab whose action repeats, in either shop, overwrites its earlier entry; map equality
     * ignores order, so only the set of entries matters to the assertion.
     */
    private val opened = LinkedHashMap<NavigationAction, String>()
    /**
     * Holds only taps that started an activity, so the extras checks can read the intent each of
     * those tabs sent.
     */
    private val intents = HashMap<NavigationAction, Intent>()

    /**
     * Taps in the container's child order; only limits the taps to those actions, and null taps
     * every tab.
     */
    private fun tapEveryTab(main: MainActivity, only: Set<NavigationAction>? = null) {
        val container = main.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)
        // The cast requires every child of the item container to be a BaseNavIconView.
        for (tab in (0 until container.childCount).map { container.getChildAt(it) as BaseNavIconView }) {
            val action = tab.getAction()
            if (only != null && action !in only) continue
            tab.performClick()
            // A null next means the tap started no activity, and the dialog check comes next.
            val next = FromTheStart.next(main, 3_000)
            // getLatestDialog gives the last dialog created, so isShowing filters out one that an
            // earlier tap already dismissed.
            val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            // The started activity wins over a dialog, and a dialog wins over the fallback;
            // NavToHome, for example, starts nothing and records "stays ShopMainFragmentV2".
            opened[action] = when {
                next != null -> {
                    intents[action] = next
                    // The record is the activity's simple name, a space and its first fragment's
                    // simple name, or the activity name alone when it holds no fragment.
                    val screen = FromTheStart.open(next) as FragmentActivity
                    val shown = screen.supportFragmentManager.fragments.firstOrNull()
                    screen.javaClass.simpleName + (shown?.let { " " + it.javaClass.simpleName } ?: "")
                }
                // Dismissing keeps this dialog from being counted again on the next tap.
                dialog != null -> "dialog".also { dialog.dismiss() }
                else -> "stays " + main.supportFragmentManager.findFragmentById(R.id.content_frame)?.javaClass?.simpleName
            }
        }
    }

    @Test
    fun everyTabOfBothShopsOpensItsScreen() {
        tapEveryTab(FromTheStart.main())
        // The property applies only to the second MainActivity; finally clears it even if the taps
        // throw, so it does not reach later tests.
        System.setProperty("shop.id", "2")
        try {
            tapEveryTab(FromTheStart.main())
        } finally {
            System.clearProperty("shop.id")
        }

        // Sixteen entries for both shops together; logged out, the cart and member tabs lead to
        // LoginMainActivity.
        assertEquals(
            mapOf(
                NavToHome to "stays ShopMainFragmentV2",
                NavToSearchPage to "SearchPageActivity SearchPageFragment",
                NavToShoppingCart to "LoginMainActivity LoginSimpleFragment",
                NavToMember to "LoginMainActivity LoginSimpleFragment",
                NavToNavigationPage to "NavigationPageActivity NavigationPageFragment",
                NavToSearch to "SearchPageActivity SearchPageFragment",
                NavToCart to "LoginMainActivity LoginSimpleFragment",
                NavToFavorite to "ContentFragmentHolderActivity TraceListTabFragment",
                NavToHistory to "ContentFragmentHolderActivity TraceListTabFragment",
                NavToAnnounce to "ContentFragmentHolderActivity NotifyTabFragment",
                NavToBoardList to "ContentFragmentHolderActivity IxroRixListFragment",
                NavToCoupon to "CouponMainActivity CouponMainFragment",
                NavToDiscount to "PromotionListActivity PromotionListFragment",
                NavToCustomUrl to "WebViewContentActivity PxWebViewWithControlsFragment",
                ShowMemberBarcode to "dialog",
                ShowCarrierBarcode to "dialog",
            ),
            opened,
        )
        // The arguments each way in carries: the page the login goes on to, the search page's
        // shipping type, the trace list's tab and the coupon centre's tab.
        assertEquals(getString(R.string.scheme_shoppingcart), intents[NavToCart]!!.getStringExtra("realScheme"))
        // The search intent is opened again to read its fragment's arguments; single() requires
        // the screen to hold exactly one fragment.
        assertEquals("", FromTheStart.open(intents[NavToSearch]!!).let { it as FragmentActivity }
            .supportFragmentManager.fragments.single().requireArguments().getString("com.torlanix.search.SHIPPING_TYPE"))
        // The tab index sits in a nested Bundle under "bundle"; if that Bundle is missing, null is
        // compared with 1 and the assert fails.
        assertEquals(1, intents[NavToHistory]!!.extras!!.getBundle("bundle")?.getInt("tracePagerSelectedPosition"))
        assertEquals("list", intents[NavToCoupon]!!.getStringExtra("tab"))
    }

    @Test
    fun loggedInCartAndMemberOpenTheCartAndTheMemberZone() {
        val main = FromTheStart.main()
        // commit() writes synchronously, so the id is stored before the first tap reads it.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putLong("com.login.member.member.id", 5L).commit()
        // Only two tabs are tapped, so opened holds just these two entries.
        tapEveryTab(main, only = setOf(NavToShoppingCart, NavToMember))

        assertEquals(
            mapOf(
                NavToShoppingCart to "ShoppingCartActivity ShoppingCartCheckSalePageFragment",
                NavToMember to "ContentFragmentHolderActivity BrivaNorFragmentV2",
            ),
            opened,
        )
    }

    /**
     * Resolves string resources through the application, since the test method holds no activity
     * of its own.
     */
    private fun getString(id: Int) = org.robolectric.RuntimeEnvironment.getApplication().getString(id)
}
