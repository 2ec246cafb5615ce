package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.event.AppContextHolder
import app.event.LayoutIds
import app.event.ViewIds
import app.shopmain.ShopMainRepo
import app.shopmain.fetchO2OBrandDataCoroutine
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3
import com.torlanix.px.main.PxShopMainFragment
import brandview.CustomBrandView
import com.torlanix.ui.ShopBrandO2OView
import com.torlanix.ui.ShopBrandO2OViewPx
import kotlinx.coroutines.launch
import settings.AppSettings

/**
 * The home tab of the main screen: the shop's home page (in retail-store mode the retail-store
 * home with its channel tabs; else the CMS home when the CMS resolver picks it, else the template
 * home) in a pager, under a header. For a shop with physical stores the
 * header holds the brand banner (brand identity and the member's outer points; the retail-store
 * banner in retail-store mode); once it is laid out, the home page slides in below it. Without a banner the home page is shown at once.
 */
class ShopMainFragmentV2 : Fragment() {

    var brandData: CustomizeBrandData? = null

    /** URL of the brand's outer point service, once the brand names one. */
    var brandKey: String? = null

    val apiServiceLazy: Lazy<ShopMainRepo> = lazy { ShopMainRepo() }

    var o2oBanner: CustomBrandView? = null

    /** Set once the home page has been put in place. */
    var preDrawDone: Boolean = false

    /** The part that slides in below the header: the home page pager. */
    lateinit var rootView: View

    private lateinit var headerView: FrameLayout
    private lateinit var pagerAdapter: PagerAdapter

    fun getHeaderView(): View = headerView

    fun getPagerAdapter(): PagerAdapter = pagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_shop_main_v2, container, false)
        headerView = view.findViewById(ViewIds.shop_main_header)
        val pager = view.findViewById<ViewPager>(ViewIds.shop_main_pager)
        pagerAdapter = PagerAdapter(childFragmentManager, pager)
        pager.adapter = pagerAdapter
        rootView = pager
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AppSettings.hasPhysicalStore()) {
            val banner = if (AppSettings.isPxEnabled()) {
                ShopBrandO2OViewPx(requireContext(), null)
            } else {
                ShopBrandO2OView(requireContext(), null)
            }
            headerView.addView(banner)
            o2oBanner = banner
            viewLifecycleOwner.lifecycleScope.launch { fetchO2OBrandDataCoroutine(true, this@ShopMainFragmentV2) }
        } else {
            applyShopIntro(this)
        }
    }

    override fun onResume() {
        super.onResume()
        o2oBanner?.onResume()
    }

    /**
     * The pages of the home tab: the shop home page. The pager's top padding keeps the page clear
     * of the header once its height is known.
     */
    class PagerAdapter(fragmentManager: FragmentManager, private val pager: ViewPager) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        var headerHeight: Int = 0
            set(value) {
                field = value
                pager.setPadding(pager.paddingLeft, value, pager.paddingRight, pager.paddingBottom)
            }

        override fun getCount(): Int = 1

        override fun getItem(position: Int): Fragment {
            if (AppSettings.isPxEnabled()) return PxShopMainFragment()
            val template: Fragment = ShopHomePageFragmentV3()
            return AppContextHolder.getInstance().cmsContext?.resolveFragment(template) ?: template
        }
    }

    companion object {
        @JvmStatic
        fun getApiService(fragment: ShopMainFragmentV2): ShopMainRepo = fragment.apiServiceLazy.value

        /**
         * Puts the home page in place without the slide-in: below the header, if it has a height.
         */
        @JvmStatic
        fun applyShopIntro(fragment: ShopMainFragmentV2) {
            fragment.preDrawDone = true
            fragment.rootView.translationY = 0f
            fragment.getPagerAdapter().headerHeight = fragment.getHeaderView().height
        }
    }
}
