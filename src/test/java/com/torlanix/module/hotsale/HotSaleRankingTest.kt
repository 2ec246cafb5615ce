package com.torlanix.module.hotsale

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.customview.BaseNavIconView
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.category.norvabex.NorvaBexFragment
import com.torlanix.data.model.customui.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The empty browsing history's button opens the hot-sale ranking: the stand-in's ranking, one ranked row each. */
@RunWith(RobolectricTestRunner::class)
class HotSaleRankingTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    @Test
    fun theEmptyHistorysButtonOpensTheRanking() {
        System.setProperty("shop.id", "2")
        try {
            val main = standIn.main()
            val bar = main.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)
            (0 until bar.childCount).map { bar.getChildAt(it) as BaseNavIconView }
                .first { it.getAction() == NavigationAction.NavToHistory }.performClick()
            val trace = standIn.open(standIn.next(main)!!) as FragmentActivity
            // The trace pager's pages belong to its activity.
            val history = trace.supportFragmentManager.fragments.filterIsInstance<NorvaBexFragment>().single()
            history.emptyView.emptyButton.performClick()
            val ranking = standIn.open(standIn.next(trace)!!)
            val root = ranking.window.decorView
            standIn.settle { standIn.texts(root).any { it.startsWith("Striped tee") } }
            // After the toolbar's title: rank, title and price of each seed sale page, in seed order.
            assertEquals(listOf("1", "Linen shirt : ", "NT\$980", "2", "Canvas tote bag : ", "NT\$490", "3", "Wool scarf : ", "NT\$750", "4", "Leather belt : ", "NT\$650", "5", "Striped tee : ", "NT\$450"),
                standIn.texts(root).drop(1))
        } finally {
            System.clearProperty("shop.id")
        }
    }
}
