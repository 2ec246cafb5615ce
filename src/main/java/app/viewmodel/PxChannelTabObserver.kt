package app.viewmodel

import androidx.lifecycle.Observer
import com.torlanix.px.PxType
import com.torlanix.px.main.PxShopMainFragment
import store.RetailStoreType

/**
 * The retail-store home's observer of the service type (called under the shared observer name
 * the home uses): when the type changes to one the shown channel tab doesn't serve (the Home tab
 * serves RetailStore, the others their page type), the home shows that type's channel tab.
 */
fun BottomNavObserver(fragment: PxShopMainFragment): Observer<RetailStoreType> = Observer { type ->
    val pager = fragment.binding.pxShopMainViewPager
    val adapter = pager.adapter as? shop.home.HomePageAdapter ?: return@Observer
    if (adapter.itemCount == 0) return@Observer
    val pageType = adapter.getPageType(pager.currentItem)
    val shown = if (pageType == PxType.PageType.Home) RetailStoreType.RetailStore else RetailStoreType.fromValue(pageType.value)
    if (shown != type) pager.currentItem = fragment.getChannelIndex(type)
}
