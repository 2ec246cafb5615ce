package section

import com.torlanix.reward.mypoint.RewardMyPointFragment

/**
 * A tap on a reward point slot that has a gift: opens the activity's gifts to choose from, as
 * the page's exchange bar does (nothing until the page has its data). [point] is the slot's number.
 */
class SectionHeaderItem(private val fragment: RewardMyPointFragment, private val point: Int) : Runnable {

    override fun run() {
        fragment.view?.let { fragment.onClick(it) }
    }
}
