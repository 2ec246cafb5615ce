package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.trace.pager.TraceListTabFragment

/**
 * Pages of the trace tabs: one page per wrapper, in list order, each showing the wrapper's
 * fragment.
 */
class TraceFragmentPagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<TraceListTabFragment.FragmentWrapper>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position].fragment
}
