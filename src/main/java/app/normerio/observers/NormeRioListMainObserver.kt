package app.normerio.observers

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.px.telremex.NormeRioListFragment
import com.torlanix.px.telremex.NormeRioListMainFragment
import com.torlanix.px.telremex.TelreMexViewModel
import com.torlanix.px.telremex.data.ServicePageWrapper
import jg.Shareable
import location.LocationManager
import salepagedata.TelreMexState
import store.RetailStoreType

/**
 * The category list screen's observers, one per [kind]: 0 the selected category's service pages
 * (tabs), 1 the list state, 2 the layout mode, 3 the login state, 6 the loading flag, 7 the share
 * link.
 */
class NormeRioListMainObserver(
    private val fragment: NormeRioListMainFragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // One tab and one pager page a service page; the tab row shows only when there is more than one.
            0 -> {
                val pages = value as List<*>
                val tabs = fragment.binding.root.findViewById<TabLayout>(app.event.ViewIds.tabLayout_category)
                tabs.removeAllTabs()
                pages.forEach { tabs.addTab(tabs.newTab().setText((it as ServicePageWrapper).name)) }
                tabs.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
                // Each service page's list is a page of the pager.
                fragment.binding.root.findViewById<ViewPager2>(app.event.ViewIds.viewpager_category).adapter = object : FragmentStateAdapter(fragment) {
                    override fun getItemCount() = pages.size
                    override fun createFragment(position: Int) = NormeRioListFragment().apply {
                        arguments = bundleOf("com.torlanix.px.telremex.NormeRioListFragment.page.type" to pages[position])
                    }
                }
            }
            // The sort sheet opens with the order and online state of the list.
            1 -> fragment.orderState = value as TelreMexState
            // The mode button is marked while the list shows one card a row.
            2 -> fragment.switchModeBtn.isSelected = value == TelreMexViewModel.ViewMode.Linear
            // A login or logout can change what the shopper may buy: the categories load again.
            3 -> if (fragment.isFirstLoad) {
                fragment.isFirstLoad = false
            } else {
                val isOnline = if (fragment.serviceType == RetailStoreType.RetailStore) {
                    LocationManager.getInstance(fragment.requireContext()).isOnline()
                } else {
                    true
                }
                fragment.viewModel.loadCategory(fragment.viewModel.getSelectedCategoryId(), fragment.serviceType, true, isOnline)
            }
            // The progress dialog shows while the categories load.
            6 -> if (value == true) fragment.progressBarDialog.show() else fragment.progressBarDialog.dismiss()
            // The share link is ready: the progress dialog goes and the share sheet opens.
            7 -> {
                fragment.progressBarDialog.dismiss()
                val shareable = value as Shareable
                fragment.activity?.let { shareable.share(it, shareable.createLink()) }
            }
        }
    }
}
