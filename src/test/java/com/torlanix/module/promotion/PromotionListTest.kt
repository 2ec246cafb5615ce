/*
 * Opens shop 2's Discount tab from the bottom bar and waits for the promotion list to load. It
 * then taps one promotion by its title and checks that the detail screen shows that promotion
 * followed by its own products, in order.
 */
package com.torlanix.module.promotion

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.customview.BaseNavIconView
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Shop 2's Discount tab: the shop's promotions, and a promotion's detail with its products. */
@RunWith(RobolectricTestRunner::class)
class PromotionListTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    @Test
    fun discountTabListsThePromotionsAndATapOpensOneWithItsProducts() {
        // The property is set before main starts, so the app runs as shop 2.
        System.setProperty("shop.id", "2")
        try {
            val main = FromTheStart.main()
            val bar = main.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)
            (0 until bar.childCount).map { bar.getChildAt(it) as BaseNavIconView }
                .first { it.getAction() == NavigationAction.NavToDiscount }.performClick()
            val list = FromTheStart.open(FromTheStart.next(main)!!)
            val root = list.findViewById<ViewGroup>(android.R.id.content)
            // This waits for the second promotion, so both titles are present before the assert.
            FromTheStart.settle { "Spend 1000, get a tote bag" in FromTheStart.texts(root) }
            assertTrue(FromTheStart.texts(root).containsAll(listOf("Buy 2 shirts, 10% off", "Spend 1000, get a tote bag")))

            // findText returns the TextView itself, and the click goes to that view.
            findText(root, "Buy 2 shirts, 10% off")!!.performClick()
            val detail = FromTheStart.open(FromTheStart.next(list)!!)
            val shown = detail.findViewById<ViewGroup>(android.R.id.content)
            // The last product's title marks the end of loading.
            FromTheStart.settle { "Wool scarf" in FromTheStart.texts(shown) }
            // The promotion's own products (the seed gives it two of the three).
            assertEquals(listOf("Buy 2 shirts, 10% off", "Linen shirt", "Wool scarf"),
                FromTheStart.texts(shown).dropWhile { it != "Buy 2 shirts, 10% off" })
        } finally {
            // Clearing the property in finally keeps shop.id from leaking into later tests, even
            // when an assert fails.
            System.clearProperty("shop.id")
        }
    }

    /**
     * Searches depth first for a TextView whose whole text equals [text] and returns null when
     * none does.
     */
    private fun findText(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }
}
