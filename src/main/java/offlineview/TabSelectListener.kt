package offlineview

import barcode.BarcodeSwitcher
import com.google.android.material.tabs.TabLayout

/** Switches the in-store barcode card to the section of the selected tab. */
class TabSelectListener(private val switcher: BarcodeSwitcher) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        switcher.show(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
