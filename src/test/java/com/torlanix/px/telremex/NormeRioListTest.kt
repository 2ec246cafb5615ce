package com.torlanix.px.telremex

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
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sidebar.SideBarAdapter

/**
 * The retail-store shop's (3) category list, opened from the sidebar as a user opens it: the
 * selected category's sale pages in its list page, reordered by the sort sheet, laid out anew by
 * the mode switch, and a product tap opening the product page.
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

    @Test
    fun aSidebarCategoryListsItsSalePagesWhichTheSortAndModeSwitchChangeAndAProductOpens() {
        System.setProperty("shop.id", "3")
        System.setProperty("shop.retail.store", "true")
        try {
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
            val list = host.childFragmentManager.fragments.filterIsInstance<NormeRioListFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.recyclerview_sale_page_list)
            // The column selects the child's top category, Tops: its own and its children's sale pages, in the curator's order.
            settle { titles(list).size == 3 }
            assertEquals(listOf("Cotton tee", "Striped tee", "Linen shirt"), titles(list))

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
        } finally {
            System.clearProperty("shop.id")
            System.clearProperty("shop.retail.store")
        }
    }
}
