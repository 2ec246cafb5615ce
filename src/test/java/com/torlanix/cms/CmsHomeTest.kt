package com.torlanix.cms

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.google.gson.JsonParser
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The CMS home on the home tab and the CMS pages that links open, filled from the stand-in's CMS pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CmsHomeTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** The view whose text starts with [text] under [root] (a product card adds " : " and the subtitle), or null. */
        fun find(root: View, text: String): View? = when {
            // Only the TextView's own visibility is checked, not its ancestors'. startsWith lets a
            // product card's "title : subtitle" match its title alone.
            root is TextView && root.visibility == View.VISIBLE && root.text.startsWith(text) -> root
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
            else -> null
        }

        /**
         * Every part must be found; an empty list of parts counts as shown.
         */
        fun shows(root: View, vararg parts: String): Boolean = parts.all { find(root, it) != null }

        /** Taps what shows [text] as a user would: the nearest view that takes a tap. */
        fun tap(root: View, text: String) {
            var view: View = find(root, text)!!
            // The text's own view often has no listener, so the search climbs parents until one
            // does. This is the view a user's tap would reach.
            while (!view.hasOnClickListeners()) view = view.parent as View
            view.performClick()
        }
    }

    @Test
    fun homeTabShowsTheCmsModulesAndAProductOpensItsPage() {
        val main = FromTheStart.main()
        val home = main.findViewById<View>(R.id.content_frame)
        // "Canvas tote bag" is in a later module, so waiting for it means the earlier modules have
        // loaded too.
        settle { shows(home, "Canvas tote bag") }

        assertTrue(texts(home).toString(), shows(home, "Search products", "Featured", "Sale ends in", "Hot items", "Linen shirt", "Canvas tote bag", "Journal", "Members' corner", "Packing light", "About us", "Welcome to the Stand-in Shop."))
        tap(home, "Linen shirt")
        // next only reads the started intent, so the product page is checked from its extras
        // without being opened.
        val product = FromTheStart.next(main)!!
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
        // 101 is the sale page id that "Linen shirt" links to in the seed.
        assertEquals(101, product.extras!!.getInt("salePageId"))
    }

    @Test
    fun shopLinkOpensTheHiddenPageWithItsModules() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/page/hidden-demo"))
        val app = RuntimeEnvironment.getApplication()
        // The link is resolved through the manifest's intent filters, as the system would, and
        // then pinned to that activity.
        val found = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        val welcome = FromTheStart.open(link.setClassName(found.packageName, found.name))
        assertEquals(WelcomePageActivity::class.java, welcome.javaClass)
        // The welcome page may take up to 30,000 to start the main screen, which then starts the
        // hidden page's screen.
        val main = FromTheStart.open(FromTheStart.next(welcome, 30_000)!!)
        val screen = FromTheStart.open(FromTheStart.next(main)!!) as FragmentActivity
        assertEquals(HiddenSalePageFragment::class.java, screen.supportFragmentManager.fragments.single().javaClass)
        val page = screen.window.decorView
        settle { shows(page, "Wool scarf") }
        assertTrue(texts(page).toString(), shows(page, "Members only", "Members' picks", "Canvas tote bag", "Wool scarf"))
    }

    @Test
    fun homeBannerLinkOpensTheCustomPage() {
        val main = FromTheStart.main()
        val home = main.findViewById<View>(R.id.content_frame)
        settle { home.findViewById<View>(R.id.cms_item_view_columns_columnsview) != null }
        // The first picture of the banner module, "Tops", links to the custom page.
        home.findViewById<ViewGroup>(R.id.cms_item_view_columns_columnsview).getChildAt(0).performClick()
        val screen = FromTheStart.open(FromTheStart.next(main)!!) as FragmentActivity
        assertEquals(CustomPageFragment::class.java, screen.supportFragmentManager.fragments.single().javaClass)
        val page = screen.window.decorView
        settle { shows(page, "Canvas tote bag") }
        assertTrue(texts(page).toString(), shows(page, "Gift guide", "Gifts for every budget.", "Gift ideas", "Linen shirt", "Canvas tote bag"))
    }

    @Test
    fun aMalformedTopMessageColourOrModuleLeavesTheRestOfTheHomeShowing() {
        val page = FromTheStart.server.shop().seed("cmsPages.MainPage").asJsonObject
        val top = page.getAsJsonObject("TopMessage")
        val modules = page.getAsJsonArray("Modules")
        top.addProperty("color", "not a colour")
        // The added module is a ProductA whose "product" is a string instead of a list.
        modules.add(JsonParser.parseString("""{"ModuleType": "ProductA", "Data": {"product": "not a list"}}"""))
        try {
            val home = FromTheStart.main().findViewById<View>(R.id.content_frame)
            settle { shows(home, "Canvas tote bag") }
            // The top message's text and the modules that come before the broken one still show.
            assertTrue(texts(home).toString(), shows(home, "Free shipping on orders over 2000", "Featured", "Canvas tote bag"))
        } finally {
            // This resets the colour to a valid value and removes the last module, which is the
            // one added above, so later tests read a well-formed seed.
            top.addProperty("color", "#FFFFFF")
            modules.remove(modules.size() - 1)
        }
    }
}
