/*
 * Exposes the retail-store shop home's tab bar and page pager. inflate creates the LinearLayout
 * root, attaches it to parent only on request and when parent is non-null, and fetches both views
 * once by id so the screen reads them from fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.event.LayoutIds
import app.event.ViewIds
import com.google.android.material.tabs.TabLayout

/**
 * The views of shop_main_layout_px, the retail-store shop's home: the channel tabs and the pager
 * of the channels' pages.
 */
class ShopMainLayoutPxBinding private constructor(
    private val root: LinearLayout,
    val pxShopMainTab: TabLayout,
    val pxShopMainViewPager: ViewPager2
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShopMainLayoutPxBinding {
            // parent supplies layout parameters only, and attaching happens in the check below.
            val root = inflater.inflate(LayoutIds.shop_main_layout_px, parent, false) as LinearLayout
            if (attachToParent) {
                parent?.addView(root)
            }
            return ShopMainLayoutPxBinding(
                root,
                root.findViewById(ViewIds.px_shop_main_tab),
                root.findViewById(ViewIds.px_shop_main_view_pager)
            )
        }
    }
}
