package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.StartUpChecksTest
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.product.ProductPageTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shoppingcart.pricehint.ShoppingPriceHintView
import java.time.Duration

/**
 * Quick checkout from a retail-store product page's price hint (a seed member logged in): the
 * order info the stand-in computes from the install's cart, then the payment page it answers, in
 * the quick checkout web page; that page's links to a payment app leave the app, Alipay's go to
 * the Alipay SDK (its stand-in leaves every payment unpaid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class QuickCheckoutTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private fun <T> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The price hint's popup on sale page 102 (a retail-store page), once it shows the order info. */
    private fun orderInfo(): Pair<Activity, View> {
        StartUpChecksTest.logIn(FromTheStart.main())
        val page = ProductPageTest.openFromHome("Canvas tote bag")
        var hint: ShoppingPriceHintView? = null
        settle {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            find(page.window.decorView, ShoppingPriceHintView::class.java)?.takeIf { it.visibility == View.VISIBLE }?.also { hint = it } != null
        }
        hint!!.binding.root.performClick()
        var popup: View? = null
        settle { (page.supportFragmentManager.findFragmentByTag("QuickCheckoutOrderInfoPopup") as? DialogFragment)
            ?.dialog?.window?.decorView?.also { popup = it }?.let { shows(it, "Credit card in one payment") } == true }
        return page to popup!!
    }

    /** The quick checkout web page that confirming [popup] on [page] opens, and its web view. */
    private fun payPage(page: Activity, popup: View): Pair<Activity, WebView> {
        popup.findViewById<View>(R.id.confirm_checkout_btn).performClick()
        val web = FromTheStart.open(FromTheStart.next(page)!!)
        return web to find(web.window.decorView, WebView::class.java)!!
    }

    @Test
    fun thePriceHintsQuickCheckoutShowsTheOrderInfoAndOpensItsPaymentPage() {
        val (page, popup) = orderInfo()
        assertTrue(texts(popup).toString(), shows(popup, "Linen shirt", "Credit card in one payment", "NT$60", "NT$1,790"))

        val url = shadowOf(payPage(page, popup).second).lastLoadedUrl
        assertTrue(url, url.startsWith("https://localhost:${standIn.port}/V2/PayReady/QuickCheckout?total=1790"))
    }

    @Test
    fun aPaymentAppsLinkLeavesTheAppAndAnAlipayPaymentLeftUnpaidComesBackToThePayPage() {
        val (web, view) = orderInfo().let { (page, popup) -> payPage(page, popup) }
        val client = shadowOf(view).webViewClient
        val payPageUrl = view.url!!

        assertTrue(client.shouldOverrideUrlLoading(view, "jkos://pay?k=4711"))
        val external = FromTheStart.next(web)!!
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals("jkos://pay?k=4711", external.dataString)

        assertTrue(client.shouldOverrideUrlLoading(view, "https://mclient.alipay.com/h5pay?order=4711"))
        val back = FromTheStart.open(FromTheStart.next(web)!!)
        assertEquals(payPageUrl, shadowOf(find(back.window.decorView, WebView::class.java)!!).lastLoadedUrl)
    }
}
