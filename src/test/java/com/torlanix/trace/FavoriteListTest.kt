/*
 * Follows favourites from two entry points. One is the product page's heart on shop 2, whose
 * bottom bar has the Favorite tab. The other is a home product card's heart on shop 0, checked
 * against the favourites standIn's server keeps for the install's guid. The shop is chosen by the
 * shop.id system property before the main screen starts, and the property is cleared after every
 * test. favoriteTab clicks the bar's Favorite icon and opens the trace screen it starts; calling
 * it again opens a new screen, so the list there reflects a removal.
 */
package com.torlanix.trace

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.customview.BaseNavIconView
import app.event.IdManager
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.cms.CmsHomeTest.Companion.find
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.product.ProductPageTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The product page's heart puts the sale page on the install's favourites, which the Favorite tab lists until removed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class FavoriteListTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** Shop 2's home shell, whose bottom bar has the Favorite tab. */
        fun shop2Main(): MainActivity = System.setProperty("shop.id", "2").let { FromTheStart.main() }

        /** The trace screen (favourites, history, back-in-stock) that [main]'s Favorite tab opens. */
        fun favoriteTab(main: MainActivity): Activity {
            // Idling the main looper for one second lets delayed main-thread work run before the
            // bar's icons are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val bar = main.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)
            (0 until bar.childCount).map { bar.getChildAt(it) as BaseNavIconView }
                .single { it.getAction() == NavigationAction.NavToFavorite }.performClick()
            return FromTheStart.open(FromTheStart.next(main)!!)
        }
    }

    @After
    fun backToShop0() {
        // Clearing the property means later tests start on shop 0.
        System.clearProperty("shop.id")
    }

    @Test
    fun aProductsHeartListsItInTheFavoriteTabUntilItIsRemoved() {
        val main = shop2Main()
        val page = ProductPageTest.openFromHome("Linen shirt", main)
        page.findViewById<View>(R.id.viewholder_product_pager_FavoritePopBox).performClick()
        // Waiting on a condition that never holds gives the favourite request time to finish
        // before the tab is opened.
        settle(2_000) { false }

        val list = favoriteTab(main).findViewById<ViewGroup>(R.id.trace_recyclerview)
        settle { shows(list, "Linen shirt") }
        // The list must hold the newly added page together with Canvas tote bag and Wool scarf.
        assertTrue(texts(list).toString(), shows(list, "Linen shirt", "Canvas tote bag", "Wool scarf"))
        // The row is the direct child of the list that contains the title, and its own remove
        // button is clicked, so only that page is taken off.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { find(it, "Linen shirt") != null }
        row.findViewById<View>(R.id.trace_salepage_item_remove).performClick()
        settle(2_000) { false }

        val again = favoriteTab(main).findViewById<ViewGroup>(R.id.trace_recyclerview)
        settle { shows(again, "Wool scarf") }
        assertFalse(texts(again).toString(), shows(again, "Linen shirt"))
        assertTrue(texts(again).toString(), shows(again, "Canvas tote bag", "Wool scarf"))
    }

    /** The sale page ids of the install's favourites, as the stand-in keeps them (shop 0). */
    private fun favorites() = standIn.server.shop().member("favorites:" + IdManager().guid)["items"]?.asJsonArray
        ?.map { it.asJsonObject["salePageId"].asInt }.orEmpty()

    @Test
    fun aHomeCardsHeartAddsItsPageAndASecondTapTakesItOff() {
        val home = FromTheStart.main().findViewById<View>(R.id.content_frame)
        settle { shows(home, "Linen shirt") }
        var card = find(home, "Linen shirt")!!
        // Climbs from the title view to the first ancestor that contains a fav button, which is
        // the card holding that title.
        while (card.findViewById<View>(R.id.product_card_fav_button) == null) card = card.parent as View
        val heart = card.findViewById<View>(R.id.product_card_fav_button)

        heart.performClick()
        settle { 101 in favorites() }
        // The list starts as 102 and 103, and the added page 101 is appended at the end. The
        // second tap removes only 101, leaving 102, 103 in their order.
        assertEquals(listOf(102, 103, 101), favorites())
        heart.performClick()
        settle { 101 !in favorites() }
        assertEquals(listOf(102, 103), favorites())
    }
}
