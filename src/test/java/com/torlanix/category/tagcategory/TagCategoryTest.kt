/*
 * Opens sale page 101 ("Linen shirt") from the home tab and checks that only its own tags show as
 * chips. It then taps "summer" to open a TagCategoryFragment list and taps a row to open that
 * row's product page. Lookups and taps use CmsHomeTest's shows and tap helpers, which match a
 * visible TextView by the start of its text and tap its nearest clickable ancestor.
 */
package com.torlanix.category.tagcategory

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.cms.CmsHomeTest.Companion.tap
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A product page's tag chips (the shop shows tag categories) open the tag's sale pages, and a row opens its product. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class TagCategoryTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    @Test
    fun aTagChipListsTheTagsSalePagesAndARowOpensItsProduct() {
        val main = FromTheStart.main()
        val home = main.findViewById<View>(R.id.content_frame)
        settle { shows(home, "Linen shirt") }
        tap(home, "Linen shirt")
        val product = FromTheStart.open(FromTheStart.next(main)!!)
        settle { shows(product.window.decorView, "summer") }
        // Only the tags that list this page (101) are chips.
        assertFalse(shows(product.window.decorView, "cotton"))

        tap(product.window.decorView, "summer")
        val list = FromTheStart.open(FromTheStart.next(product)!!) as FragmentActivity
        assertEquals(TagCategoryFragment::class.java, list.supportFragmentManager.fragments.single().javaClass)
        settle { shows(list.window.decorView, "Linen shirt") }
        // A row's text is "title : subtitle", so the subtitle is cut off before comparing titles.
        val rows = texts(list.window.decorView).map { it.substringBefore(" :") }
        // Only the two seeded titles are kept, so the assertion checks their order in the list.
        assertEquals(listOf("Canvas tote bag", "Linen shirt"), rows.filter { it == "Canvas tote bag" || it == "Linen shirt" })

        tap(list.window.decorView, "Canvas tote bag")
        // The row's start is looked for on the application's shadow, not the list screen's.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // This waits up to 5,000 for the product page to be started, without consuming the start.
        settle(5_000) { app.peekNextStartedActivity() != null }
        val opened = FromTheStart.open(app.nextStartedActivity)
        assertEquals(ProductPageActivity::class.java, opened.javaClass)
        settle { shows(opened.window.decorView, "Canvas tote bag", "cotton") }
        // The page opened from the tag list shows "Canvas tote bag" with both of its tags.
        assertTrue(texts(opened.window.decorView).toString(), shows(opened.window.decorView, "Canvas tote bag", "summer", "cotton"))
    }
}
