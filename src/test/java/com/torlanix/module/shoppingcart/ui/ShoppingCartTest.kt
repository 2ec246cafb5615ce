package com.torlanix.module.shoppingcart.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.customview.BaseNavIconView
import app.event.IdManager
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.cms.CmsHomeTest.Companion.find
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.cms.CmsHomeTest.Companion.tap
import com.torlanix.data.model.customui.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The cart tab, after login, lists the install's cart with the totals the stand-in worked out;
 * quantity changes, deletes, the delivery type and the member's points change the cart there and
 * the totals follow; a send-to-cart code adds its sale page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ShoppingCartTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** The cart screen as the cart tab opens it once the first seed member has logged in through the login page. */
        fun loggedInCart(): Activity {
            val main = standIn.main()
            val bar = main.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)
            (0 until bar.childCount).map { bar.getChildAt(it) as BaseNavIconView }
                .first { it.getAction() == NavigationAction.NavToShoppingCart }.performClick()
            val login = standIn.open(standIn.next(main)!!)
            login.findViewById<EditText>(R.id.login_account_input).setText("0912000001")
            login.findViewById<EditText>(R.id.login_password_input).setText("first-pass")
            login.findViewById<View>(R.id.login_button).performClick()
            return standIn.open(standIn.next(login)!!)
        }
    }

    /** The cart screen as the cart tab opens it once the seed member has logged in, once its total shows. */
    private fun cart(): Activity {
        val cart = loggedInCart()
        settle { visible(cart, "Total") }
        return cart
    }

    private fun root(screen: Activity): View = screen.window.decorView

    /** Taps the button [id] in the row of the sale page titled [title]. */
    private fun tapInRow(screen: Activity, title: String, id: Int) {
        var row = find(root(screen), title)!!
        while (row.findViewById<View>(id) == null) row = row.parent as View
        row.findViewById<View>(id).performClick()
    }

    /** Taps the latest dialog's button [button] (android.R.id.button1: delete, button3: move to favourites). */
    private fun answer(button: Int) = ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()

    /** Whether a text on the screen, as the member sees it, starts with each of [parts]. */
    private fun visible(screen: Activity, vararg parts: String) = parts.all { part -> texts(root(screen)).any { it.startsWith(part) } }

    /** Waits until the screen shows [text], then asserts that it does. */
    private fun expect(screen: Activity, text: String) {
        settle { visible(screen, text) }
        assertTrue(texts(root(screen)).toString(), visible(screen, text))
    }

    private fun cartItems() = standIn.server.shop().member("shoppingCart:" + IdManager().guid)["items"].asJsonArray.map { it.asJsonObject }

    @Test
    fun theCartTabListsTheCartWithItsTotalsAndItsChangesGoToTheCart() {
        val cart = cart()
        assertTrue(visible(cart, "Linen shirt", "Wool scarf", "Total 1790"))

        tapInRow(cart, "Linen shirt", R.id.shoppingcart_salepage_plus)
        expect(cart, "Total 2710")
        assertEquals(2, cartItems().single { it["salePageId"].asInt == 101 }["qty"].asInt)

        tapInRow(cart, "Wool scarf", R.id.shoppingcart_salepage_delete)
        answer(android.R.id.button1)
        expect(cart, "Total 2020")
        assertEquals(listOf(101), cartItems().map { it["salePageId"].asInt })
        assertTrue(!visible(cart, "Wool scarf"))
    }

    @Test
    fun theShippingFeeGoesFromTheFreeShippingThresholdOnAndOneItemIsDeletedRatherThanDecreased() {
        val cart = cart()
        tap(root(cart), "Total")
        assertTrue(visible(cart, "Subtotal 1730", "Shipping fee 60"))

        tapInRow(cart, "Linen shirt", R.id.shoppingcart_salepage_plus)
        expect(cart, "Shipping fee 0")
        assertTrue(visible(cart, "Subtotal 2710", "Total 2710", "Home delivery 0", "FamilyMart store pickup 0"))

        tapInRow(cart, "Linen shirt", R.id.shoppingcart_salepage_minus)
        expect(cart, "Total 1790")
        tapInRow(cart, "Linen shirt", R.id.shoppingcart_salepage_minus)
        assertTrue(shows(ShadowDialog.getLatestDialog().window!!.decorView, "Linen shirt"))
        assertEquals(1, cartItems().single { it["salePageId"].asInt == 101 }["qty"].asInt)
    }

    @Test
    fun theDeliveryTypeAndTheMembersPointsChangeTheTotal() {
        val cart = cart()
        assertTrue(visible(cart, "Use 120 points for 120 off", "Home delivery 60", "FamilyMart store pickup 40"))

        tap(root(cart), "FamilyMart store pickup 40")
        expect(cart, "Total 1770")
        assertEquals("FamilyMart", standIn.server.shop().member("shoppingCart:" + IdManager().guid)["shippingType"].asString)

        cart.findViewById<View>(R.id.shoppingcart_loyalty_point_check).performClick()
        expect(cart, "Total 1650")
        tap(root(cart), "Total")
        assertTrue(visible(cart, "Points -120"))

        // The choices stay with the cart when it is fetched again after a change.
        tapInRow(cart, "Linen shirt", R.id.shoppingcart_salepage_plus)
        expect(cart, "Total 2590")
        cart.findViewById<View>(R.id.shoppingcart_loyalty_point_check).performClick()
        expect(cart, "Total 2710")
    }

    @Test
    fun aCartEmptiedByDeleteAndMoveToFavouritesShowsItsEmptyMessage() {
        val cart = cart()
        tapInRow(cart, "Wool scarf", R.id.shoppingcart_salepage_delete)
        answer(android.R.id.button1)
        expect(cart, "Total 1040")
        tapInRow(cart, "Linen shirt", R.id.shoppingcart_salepage_delete)
        answer(android.R.id.button3)
        expect(cart, "Your shopping cart is empty")

        assertTrue(cartItems().isEmpty())
        assertTrue(standIn.server.shop().member("favorites:" + IdManager().guid)["items"].asJsonArray.any { it.asJsonObject["salePageId"].asInt == 101 })
        assertTrue(!visible(cart, "Total"))
    }

    @Test
    fun aSendToCartCodePutsItsSalePageInTheCartAndAnUnknownOneIsRefused() {
        val cart = cart()
        val sent = standIn.open(Intent(cart.intent).putExtra("sendToCartCode", "102"))
        expect(sent, "Canvas tote bag")
        assertTrue(visible(sent, "Linen shirt", "Wool scarf", "Total 2220"))

        val refused = standIn.open(Intent(cart.intent).putExtra("sendToCartCode", "999"))
        assertEquals("no send-to-cart code 999", ShadowToast.getTextOfLatestToast())
        expect(refused, "Total 2220")
    }
}
