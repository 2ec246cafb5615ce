package com.torlanix.px.telremex

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.product.ProductPageActivity
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sidebar.SideBarAdapter

/**
 * The retail-store shop's (3) category list, opened from the sidebar as a user opens it: the
 * selected category's sale pages in its list page, reordered by the sort sheet, laid out anew by
 * the mode switch, and a product tap opening the product page; a pull past the list's end or top
 * opens the next or previous category. A sold-out product's page lists the nearby stores that have it.
 */
@RunWith(RobolectricTestRunner::class)
class NormeRioListTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private fun <T : View> find(view: View, match: (View) -> Boolean): T? = when {
        view.visibility != View.VISIBLE -> null
        match(view) -> @Suppress("UNCHECKED_CAST") (view as T)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find<T>(view.getChildAt(it), match) }
        else -> null
    }

    private fun tap(root: View, text: String): Boolean {
        var view = find<View>(root) { it is TextView && it.text.toString() == text } ?: return false
        while (!view.isClickable) view = view.parent as View
        return view.performClick()
    }

    private fun titles(list: View) = texts(list).mapNotNull { text ->
        listOf("Cotton tee", "Striped tee", "Linen shirt").firstOrNull { text.startsWith(it) }
    }

    /** Boots the retail-store shop, opens Tops > T-shirts from the sidebar: the list screen and its list page's list. */
    private fun openTheCategoryList(): Pair<FragmentActivity, RecyclerView> {
        val main = FromTheStart.main()
        settle { tap(main.window.decorView, "Menu") }
        val sidebar = FromTheStart.open(FromTheStart.next(main)!!)
        val side = sidebar.findViewById<RecyclerView>(R.id.sidebar_recycler_view)
        // The parent category opens its children; a child opens the category list.
        for (title in listOf("Tops", "T-shirts")) {
            settle { (side.adapter as SideBarAdapter).items.orEmpty().any { it.sideBarTitle == title } && tap(side, title) }
        }
        val screen = FromTheStart.open(FromTheStart.next(sidebar)!!) as FragmentActivity
        val host = screen.supportFragmentManager.fragments.filterIsInstance<NormeRioListMainFragment>().single()
        settle { host.childFragmentManager.fragments.any { it is NormeRioListFragment && it.view != null } }
        return screen to host.childFragmentManager.fragments.filterIsInstance<NormeRioListFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerview_sale_page_list)
    }

    @Before
    fun runTheRetailStoreShop() {
        System.setProperty("shop.id", "3")
        System.setProperty("shop.retail.store", "true")
    }

    @After
    fun backToTheDefaultShop() {
        System.clearProperty("shop.id")
        System.clearProperty("shop.retail.store")
    }

    @Test
    fun aSidebarCategoryListsItsSalePagesWhichTheSortAndModeSwitchChangeAndAProductOpens() {
        val (screen, list) = openTheCategoryList()
        // The column selects the child's top category, Tops: its own and its children's sale pages, in the curator's order.
        settle { titles(list).size == 3 }
        assertEquals(listOf("Cotton tee", "Striped tee", "Linen shirt"), titles(list))

        val host = screen.supportFragmentManager.fragments.filterIsInstance<NormeRioListMainFragment>().single()
        val toolbar = find<Toolbar>(screen.window.decorView) { it is Toolbar }!!
        toolbar.menu.findItem(R.id.px_toolbar_sort_down).actionView!!.performClick()
        settle { host.childFragmentManager.findFragmentByTag("TagOrder")?.view != null }
        val sheet = host.childFragmentManager.findFragmentByTag("TagOrder") as OrderBottomSheetDialogFragment
        find<View>(sheet.requireView()) { it is app.search.order.OrderRadioButton && it.data == SalePageOrderType.h }!!.performClick()
        settle { titles(list).firstOrNull() == "Linen shirt" }
        assertEquals(listOf("Linen shirt", "Striped tee", "Cotton tee"), titles(list))

        screen.findViewById<View>(R.id.sale_page_list_main_switch_mode).performClick()
        settle { list.getChildAt(0) is SmallListProductCardComponentView }
        assertEquals(listOf("Linen shirt", "Striped tee", "Cotton tee"), titles(list))

        list.getChildAt(0).performClick()
        val product = FromTheStart.next(screen)!!
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
    }

    @Test
    fun aSoldOutProductsPageListsTheNearbyStoresThatHaveItInStock() {
        val (screen, list) = openTheCategoryList()
        settle { titles(list).size == 3 }
        (0 until list.childCount).map { list.getChildAt(it) }.first { titles(it) == listOf("Striped tee") }.performClick()
        val page = FromTheStart.open(FromTheStart.next(screen)!!) as ProductPageActivity
        val button = "Nearby retail store stocks popup product page no stock"
        settle { tap(page.window.decorView, button) }
        var popup: View? = null
        settle { (page.supportFragmentManager.findFragmentByTag("NearbyRetailStoreStocksPopup") as? androidx.fragment.app.DialogFragment)
            ?.dialog?.window?.decorView?.also { popup = it }?.let { texts(it).any { t -> t.startsWith("Stand-in") } } == true }
        // The stand-in's seed stock of the page: East 3, North 5, none at the other stores.
        assertEquals(listOf("Stand-in Store East", "Stand-in Store North"),
            texts(popup!!).filter { it.startsWith("Stand-in") }.map { it.substringBefore("  ") })
    }

    /** A finger pulled on [overlay] from [fromY] to [toY] and lifted; the list then settles back. */
    private fun pull(overlay: View, fromY: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, fromY, 0))
        for (y in listOf((fromY + toY) / 2, toY)) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10f, y, 0))
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10f, toY, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun aPullPastTheListsEndOpensTheNextCategoryAndPastItsTopThePreviousOne() {
        val (screen, list) = openTheCategoryList()
        settle { titles(list).size == 3 }
        pull(screen.findViewById(R.id.touch_detect_layout), 450f, 50f)
        // The next category, Bags, lists its one sale page.
        settle { texts(screen.window.decorView).any { it.startsWith("Canvas tote bag") } }
        assertEquals(emptyList<String>(), titles(screen.window.decorView))
        assertTrue(texts(screen.window.decorView).any { it.startsWith("Canvas tote bag") })

        pull(screen.findViewById(R.id.touch_detect_layout), 50f, 450f)
        settle { titles(screen.window.decorView).size == 3 }
        assertEquals(listOf("Cotton tee", "Striped tee", "Linen shirt"), titles(screen.window.decorView))
    }
}
