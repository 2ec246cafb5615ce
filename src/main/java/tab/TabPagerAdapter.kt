package tab

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a tabbed screen: each [TabItem] names the fragment class of a page, its arguments and
 * the tab's title. Add to [items], then call notifyDataSetChanged.
 */
class TabPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    class TabItem(val fragmentClass: Class<out Fragment>, val args: Bundle?, val title: String)

    val items = mutableListOf<TabItem>()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment {
        val item = items[position]
        return item.fragmentClass.getDeclaredConstructor().newInstance().apply { arguments = item.args }
    }

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
