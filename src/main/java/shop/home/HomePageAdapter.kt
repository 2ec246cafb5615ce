/*
 * Supplies ViewPager2 pages from the public items list, which callers fill. Count, page type, tab
 * color and fragment are read from items at call time, so every position must be a valid index
 * into it.
 */
package shop.home

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.ShopHomePageFragmentV4
import com.torlanix.px.PxType.PageType
import cms.CmsPxEntry

class HomePageAdapter(hostFragment: Fragment) : FragmentStateAdapter(hostFragment) {

    val items : MutableList<CmsPxEntry> = mutableListOf()

    fun getPageType(position: Int) = PageType.from(items[position].pageType)

    fun getTabColor(position: Int): Int{
        val colorStr = items[position].tabColor

        // An empty tabColor falls back to #666666; any other value goes to Color.parseColor, which
        // throws on text it cannot parse.
        return if(colorStr.isNotEmpty())
            Color.parseColor(colorStr)
        else
            Color.parseColor("#666666")
    }

    override fun createFragment(position: Int): Fragment {
        return if(getPageType(position) == PageType.Home) {
            ShopHomePageFragmentV4()
        }else if (getPageType(position) == PageType.RetailStore){
            // RetailStore pages get a bare Fragment with no content of its own.
            Fragment()
        }else{
            CustomPageFragment.newInstance(items[position].pageId, true, false)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
