/*
 * Drives adding to the cart from the product page's SKU sheet and from a home product card. The
 * result is read back from the cart that FromTheStart's server keeps under shoppingCart: plus the
 * install's guid. skuPicker opens Linen shirt through ProductPageTest.openFromHome and waits for
 * the TagSKU dialog to show Blue; pick then taps option labels by their exact text. Each add waits
 * for the cart line to appear, then waits for UserSessionManager.shoppingCartCount to reach the
 * expected badge number.
 */
package com.torlanix.product

import android.view.View
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.ui.AddShoppingCartButton
import com.torlanix.cms.CmsHomeTest.Companion.find
import app.event.IdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.UserSessionManager

/**
 * The product page's add-to-cart button opens the SKU picker; the picked SKU and quantity go into the
 * install's cart. A product card's quick add puts a page without SKUs straight in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class AddToCartTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** Sale page 101's SKU picker, opened by the product page's add-to-cart button, once its options show. */
    private fun skuPicker(): View {
        val page = ProductPageTest.openFromHome("Linen shirt")
        page.findViewById<View>(R.id.product_salepage_add_shoppingcart_btn).performClick()
        var sheet: View? = null
        // The dialog's window is captured inside the wait, and the wait ends only when the sheet
        // shows Blue, meaning the options are drawn.
        settle { (page.supportFragmentManager.findFragmentByTag("TagSKU") as? androidx.fragment.app.DialogFragment)
            ?.dialog?.window?.decorView?.also { sheet = it }?.let { shows(it, "Blue") } == true }
        return sheet!!
    }

    /** Taps the SKU option showing exactly [text]. */
    private fun pick(root: View, text: String): Boolean = when {
        // Because of the &&, the click runs only on a matching text; any stops at the first match,
        // so at most one option is tapped.
        root is android.widget.TextView -> root.text.toString() == text && root.performClick()
        root is android.view.ViewGroup -> (0 until root.childCount).any { pick(root.getChildAt(it), text) }
        else -> false
    }

    /**
     * A cart with no items entry gives an empty list rather than failing.
     */
    private fun cartItems() = standIn.server.shop().member("shoppingCart:" + IdManager().guid)["items"]?.asJsonArray?.map { it.asJsonObject }.orEmpty()

    @Test
    fun aPickedSkuAndQuantityGoIntoTheInstallsCartAndTheBadgeCountsIt() {
        val sheet = skuPicker()
        pick(sheet, "White")
        pick(sheet, "L")
        // One plus tap raises the quantity to the 2 that the cart line for SKU 1012 must then
        // hold.
        sheet.findViewById<View>(R.id.addcart_btn_qty_plus).performClick()
        sheet.findViewById<View>(R.id.layout_product_sku_confirm_btn).performClick()
        settle { cartItems().any { it["saleProductSkuId"].asLong == 1012L } }
        assertEquals(2, cartItems().single { it["saleProductSkuId"].asLong == 1012L }["qty"].asInt)
        // The badge counts items already in the cart as well, so it reaches 4 while this line
        // holds 2.
        settle { UserSessionManager.shoppingCartCount.value == 4 }
        assertEquals(4, UserSessionManager.shoppingCartCount.value)
    }

    @Test
    fun theQuantityStopsAtTheStockAndASoldOutSkuCantBeAdded() {
        val sheet = skuPicker()
        pick(sheet, "White")
        pick(sheet, "L")
        // Three plus taps against a stock of 3: the quantity rises to 3, the last tap is refused
        // with the toast, and the quantity stays at 3.
        repeat(3) { sheet.findViewById<View>(R.id.addcart_btn_qty_plus).performClick() }
        assertEquals("Add cart supply equals max quantity 3", ShadowToast.getTextOfLatestToast())
        assertEquals("3", sheet.findViewById<android.widget.TextView>(R.id.addcart_qty).text.toString())

        pick(sheet, "Blue")
        pick(sheet, "M")
        // Gives the sheet time to refresh for the new pick; a sold-out SKU shows the sold-out text
        // and hides the confirm button.
        settle(1_000) { false }
        assertTrue(texts(sheet).toString(), shows(sheet, "Salepage sold out out of stock"))
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.layout_product_sku_confirm_btn).visibility)
    }

    @Test
    fun aCardsQuickAddPutsItsSalePageIntoTheInstallsCartAndTheBadgeCountsIt() {
        val home = FromTheStart.main().findViewById<View>(R.id.content_frame)
        settle { shows(home, "Canvas tote bag") }
        var card = find(home, "Canvas tote bag")!!
        // Climbs from the title text to its enclosing card to reach that card's quick-add button.
        while (card !is ProductCardComponentView) card = card.parent as View
        card.addToShoppingCartButton.performClick()
        // The tote bag has no SKU to pick: its one SKU goes straight in.
        settle { cartItems().any { it["saleProductSkuId"].asLong == 1021L } }
        assertEquals(1, cartItems().single { it["saleProductSkuId"].asLong == 1021L }["qty"].asInt)
        // The badge is compared with the summed quantities of all cart lines, not with a fixed
        // number.
        val count = cartItems().sumOf { it["qty"].asInt }
        settle { UserSessionManager.shoppingCartCount.value == count }
        assertEquals(count, UserSessionManager.shoppingCartCount.value)
    }

    @Test
    fun aPageWithoutSkusGoesInFromItsPageAndTheProcessingDialogCloses() {
        val page = ProductPageTest.openFromHome("Canvas tote bag")
        val button = page.findViewById<AddShoppingCartButton>(R.id.product_salepage_add_shoppingcart_btn)
        // The tote bag's one SKU without its regular order, as a page that offers none: nothing to pick.
        button.setSalePageRegularOrder(null)
        button.performClick()
        settle { cartItems().any { it["saleProductSkuId"].asLong == 1021L } }
        // Once the line appears, a further 500 wait gives the processing dialog time to close
        // before checking that it isn't showing.
        settle(500) { false }
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
