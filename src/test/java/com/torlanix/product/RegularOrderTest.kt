/*
 * Drives one product page through Robolectric against the FromTheStart server, which the companion
 * sets up once before any test runs. The single test uses one page activity throughout: it opens
 * the instructions from the page, then opens the SKU sheet from the same page, tries an over-limit
 * delivery count, switches to buying once and confirms. Each step waits with settle for the next
 * view or state to appear, then asserts on the visible texts. The last check reads the install's
 * cart record on the server instead of the screen.
 */
package com.torlanix.product

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.event.IdManager
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.product.instruction.RegularOrderInstructionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A regular-order sale page (the stand-in's 102, GameBall, every 30 or 60 days, up to 6 deliveries):
 * its page links to the regular-order instructions, and its SKU picker offers the regular buy with
 * its periods and number of deliveries, or buying once, which goes into the install's cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class RegularOrderTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /**
     * Depth-first search that clicks the first TextView whose text matches exactly. Buttons match
     * too, since they are TextViews. any stops at the first true, so only one view is clicked. A
     * match whose performClick returns false lets the search go on.
     */
    private fun pick(root: View, text: String): Boolean = when {
        root is android.widget.TextView -> root.text.toString() == text && root.performClick()
        root is android.view.ViewGroup -> (0 until root.childCount).any { pick(root.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun theInstructionsOpenFromThePageAndThePickerOffersTheRegularBuyOrBuyingOnce() {
        val page = ProductPageTest.openFromHome("Canvas tote bag")
        // The ?. allows the title to be absent until the page has loaded. The wait makes the
        // non-null lookup on the next line hold.
        settle { page.findViewById<View>(R.id.regular_order_instruction_title)?.isShown == true }
        page.findViewById<View>(R.id.regular_order_instruction_title).performClick()
        val instructions = FromTheStart.open(FromTheStart.next(page)!!) as FragmentActivity
        assertTrue(instructions.supportFragmentManager.fragments.any { it is RegularOrderInstructionFragment })

        page.findViewById<View>(R.id.product_salepage_add_shoppingcart_btn).performClick()
        var sheet: View? = null
        // Each pass looks up the dialog tagged TagSKU and keeps its decor view in sheet as a side
        // effect. The pass succeeds once the 60-day period text shows, so picker below is the
        // sheet as filled, not an empty window.
        settle { (page.supportFragmentManager.findFragmentByTag("TagSKU") as? DialogFragment)
            ?.dialog?.window?.decorView?.also { sheet = it }?.let { shows(it, "Product sku regular period option content 60") } == true }
        val picker = sheet!!
        assertTrue(texts(picker).toString(), shows(picker, "Product sku regular buy option regular",
            "Product sku regular buy option only once", "Product sku regular period option content 30"))
        // The number of deliveries starts at the most allowed and goes back to it when more are typed.
        val times = picker.findViewById<EditText>(R.id.sku_regular_order_times_edit_text)
        assertEquals("6", times.text.toString())
        times.setText("9")
        settle(2_000) { times.text.toString() == "6" }
        assertEquals("6", times.text.toString())

        // Buying once must hide the delivery-count layout and also drop the period options, which
        // the next assertion checks.
        pick(picker, "Product sku regular buy option only once")
        settle(2_000) { !picker.findViewById<View>(R.id.regular_order_times_layout).isShown }
        assertFalse(texts(picker).toString(), "Product sku regular period option content 30" in texts(picker))
        picker.findViewById<View>(R.id.layout_product_sku_confirm_btn).performClick()
        // A lambda, so each call reads the member record again. The key is "shoppingCart:" plus
        // the install's IdManager guid. A missing items array gives an empty list, so any()
        // returns false instead of throwing.
        val cart = { standIn.server.shop().member("shoppingCart:" + IdManager().guid)["items"]?.asJsonArray?.toList().orEmpty() }
        settle { cart().any { it.asJsonObject["saleProductSkuId"].asLong == 1021L } }
        // Repeats the settle condition so that a failure prints the cart's contents as the
        // message.
        assertTrue(cart().toString(), cart().any { it.asJsonObject["saleProductSkuId"].asLong == 1021L })
    }
}
