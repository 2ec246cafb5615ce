package com.torlanix.module.shoppingcart

import android.view.View
import android.webkit.CookieManager
import android.widget.RadioButton
import android.widget.TextView
import app.event.IdManager
import app.web.handler.OrderCodeStore
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.R
import com.torlanix.cms.CmsHomeTest.Companion.find
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.cms.CmsHomeTest.Companion.tap
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartTest
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.payready.PayReadyActivity
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * Checking out from the cart, logged in as the first seed member: the next step's delivery and
 * pay types, the pay page on the shop domain and its finish page, which leaves the order among
 * the member's orders; the checkout step's rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CheckoutTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** The cart tab, logged in through the login page: the checkout step its next step opens. */
    private fun checkoutStep(): ShoppingCartCheckoutAndDeliveryFragment {
        // The member logged in here is the first seed member, id 1001, whose orders are read
        // later.
        val cart = ShoppingCartTest.loggedInCart() as ShoppingCartActivity
        val nextStep = cart.findViewById<View>(R.id.shoppingcart_next_step_button)
        // The next-step button is clicked only once the items have loaded and the button is
        // enabled.
        settle { shows(cart.window.decorView, "Linen shirt") && nextStep.isEnabled }
        nextStep.performClick()
        var step: ShoppingCartCheckoutAndDeliveryFragment? = null
        // The settle block records the fragment as soon as it is the frame's fragment and its view
        // exists.
        settle { (cart.supportFragmentManager.findFragmentById(R.id.shoppingcart_content_frame) as? ShoppingCartCheckoutAndDeliveryFragment)?.also { step = it }?.view != null }
        return step!!
    }

    /**
     * Commas are removed so a shown "1,790" matches "1790".
     */
    private fun total(step: ShoppingCartCheckoutAndDeliveryFragment) =
        step.requireView().findViewById<TextView>(R.id.checkout_summary_total).text.toString().replace(",", "")

    /** The install's cart as the stand-in keeps it (its items and chosen delivery and pay types). */
    private fun cartState() = standIn.server.shop().member("shoppingCart:" + IdManager().guid)

    /**
     * The cookie may be null when CookieManager holds none for the URL.
     */
    private fun call(url: String, method: String, cookie: String?) = (URL(url).openConnection() as HttpURLConnection).apply {
        requestMethod = method
        setRequestProperty("Cookie", cookie)
    }

    @Test
    fun aChosenDeliveryAndPayTypeGoToThePayPageAndPayingLeavesTheOrderWithTheMember() {
        val step = checkoutStep()
        assertTrue(shows(step.requireView(), "Home delivery", "FamilyMart store pickup", "Credit card in one payment", "ATM transfer", "Credit card in 3 installments"))
        assertTrue(total(step), total(step).contains("1790"))
        tap(step.requireView(), "FamilyMart store pickup")
        // Choosing FamilyMart pickup lowers the total by 20, from 1790 to 1770.
        settle { total(step).contains("1770") }
        assertTrue(total(step), total(step).contains("1770"))
        tap(step.requireView(), "ATM transfer")
        settle { cartState()["payType"]?.asString == "ATM" }
        // Picking ATM must uncheck the one-payment credit card.
        settle { (find(step.requireView(), "ATM transfer") as RadioButton).isChecked && (find(step.requireView(), "Credit card in one payment") as RadioButton).isChecked.not() }

        step.requireView().findViewById<View>(R.id.checkout_button).performClick()
        val pay = standIn.open(standIn.next(step.requireActivity())!!) as PayReadyActivity
        val page = pay.supportFragmentManager.fragments.filterIsInstance<PayReadyFragment>().single()
        val webView = page.getActiveWebView()!!
        val payUrl = "https://localhost:${standIn.port}/Pay/Ready?shopId=0"
        assertEquals(payUrl, shadowOf(webView).lastLoadedUrl)

        // What the web view would do: load the page with the login's cookie, post its pay button,
        // keep the finish page's cookie and start that page.
        val cookies = CookieManager.getInstance()
        val html = call(payUrl, "GET", cookies.getCookie(payUrl)).inputStream.reader().readText()
        assertTrue(html, html.contains("Linen shirt") && html.contains("FamilyMart store pickup") && html.contains("ATM"))
        val finishUrl = "https://localhost:${standIn.port}/Pay/Finish?shopId=0"
        // Setting doOutput and closing an empty body sends the POST.
        val finish = call(finishUrl, "POST", cookies.getCookie(payUrl)).apply { doOutput = true; outputStream.close() }
        // Reading the response completes the request, so the server has handled the finish before
        // its cookie is read.
        finish.inputStream.close()
        cookies.setCookie(finishUrl, finish.getHeaderField("Set-Cookie"))
        // onPageStarted on the finish URL triggers what the app does when that page starts.
        shadowOf(webView).webViewClient.onPageStarted(webView, finishUrl, null)

        // The order is stored under the member id 1001, and the newest order is last.
        val orders = standIn.server.shop().member("orders:1001").getAsJsonArray("list")
        val order = orders.last().asJsonObject
        // The order code the app stored must match the server's order.
        assertEquals(order["code"].asString, OrderCodeStore(pay).orderCode)
        assertEquals("FamilyMart", order["delivery"].asString)
        assertEquals("ATM", order["payType"].asString)
        assertEquals(1770, order["total"].asInt)
    }

    @Test
    fun withNoDeliveryChosenCheckoutSaysSoAndAnInstallmentPayTypeListsItsBanks() {
        val step = checkoutStep()
        // Checkout with no delivery chosen shows a dialog and starts nothing.
        step.requireView().findViewById<View>(R.id.checkout_button).performClick()
        assertEquals(step.getString(R.string.shoppingcart_not_selected_shipping_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(shadowOf(step.requireActivity()).nextStartedActivity)

        // Tapping the installment pay type opens a screen listing its banks.
        tap(step.requireView(), step.getString(R.string.installment_creditcard_installment))
        val banks = standIn.open(standIn.next(step.requireActivity())!!) as ContentFragmentHolderActivity
        // The screen's texts are the failure message.
        assertTrue(FromTheStart.texts(banks.window.decorView).toString(), FromTheStart.texts(banks.window.decorView).any { it.contains("Stand-in Bank") })
    }
}
