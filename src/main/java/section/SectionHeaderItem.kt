package section

import com.torlanix.px.main.PxShopMainFragment
import com.torlanix.reward.mypoint.RewardMyPointFragment

/**
 * A step posted to a page's queue. For a reward point slot that has a gift: opens the activity's
 * gifts to choose from, as the page's exchange bar does (nothing until the page has its data);
 * [point] is the slot's number. For the retail-store home: shows the channel tab at the index.
 */
class SectionHeaderItem private constructor(private val step: () -> Unit) : Runnable {

    constructor(fragment: RewardMyPointFragment, point: Int) : this({ fragment.view?.let { fragment.onClick(it) } })

    constructor(fragment: PxShopMainFragment, tabIndex: Int) : this({ fragment.binding.pxShopMainViewPager.currentItem = tabIndex })

    override fun run() = step()
}
