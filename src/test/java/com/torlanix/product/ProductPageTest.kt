package com.torlanix.product

import android.view.View
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.cms.CmsHomeTest.Companion.tap
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A product card on the CMS home opens the product page, filled from the stand-in's sale page 101. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ProductPageTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** Opens sale page [title]'s product page from its card on [main]'s home tab, once the page shows it. */
        fun openFromHome(title: String, main: com.torlanix.MainActivity = FromTheStart.main()): ProductPageActivity {
            val home = main.findViewById<View>(R.id.content_frame)
            settle { shows(home, title) }
            tap(home, title)
            val page = FromTheStart.open(FromTheStart.next(main)!!) as ProductPageActivity
            settle { shows(page.findViewById(R.id.product_first_screen_framelayout), title) }
            return page
        }
    }

    @Test
    fun aProductCardOpensItsPageWithTheStandInsSalePage() {
        val screen = openFromHome("Linen shirt").window.decorView
        assertTrue(texts(screen).toString(), shows(screen, "1/1", "Linen shirt", "NT$980", "1,280", "Shop related products"))
    }
}
