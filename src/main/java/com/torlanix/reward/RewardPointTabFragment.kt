/*
 * Shows a store's reward points as two tab pages, one for the member's points and one for gift
 * details. The store's point details load once when the view is created, and the member's points
 * reload on every resume and refresh, each request running on the IO dispatcher. Two flags record
 * which loads have succeeded, and a dispatch is posted once both are true, so it happens whichever
 * response arrives last. A failed detail load shows a dialog that cannot be dismissed, and its OK
 * button closes the activity.
 */
package com.torlanix.reward

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import repository.RewardPointRepository
import app.event.StringRes2
import app.reward.list.RefreshListener
import com.torlanix.activity.TabPagerFragment
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.reward.giftdetail.FenleTixDetailFragment
import com.torlanix.reward.mypoint.RewardMyPointFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.navigation.fragment.navArgs
import logging.ErrorLogger
import launcher.ActivityLauncher
import tab.TabPagerAdapter
import returncode.ReturnCode2

class RewardPointTabFragment : TabPagerFragment(), RefreshListener {

    private val args: RewardPointTabFragmentArgs by navArgs()
    private var pointDetailRoot: RewardPointDetailRoot? = null
    private var memberPointRoot: MemberRewardPointRoot? = null
    /**
     * Both load flags are reset in onCreateView, so a recreated view waits for new responses
     * before any dispatch.
     */
    private var detailLoaded = false
    private var memberPointLoaded = false
    /**
     * Set once the saved view state has been restored, and never cleared afterwards.
     */
    private var viewStateRestored = false
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewStateRestored = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createTabView(inflater, container, savedInstanceState).apply {
            detailLoaded = false
            memberPointLoaded = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tabs are added in this order, so position 0 is the points page and position 1 is the
        // gift page, which is what onPageSelected relies on.
        adapter.items.add(TabPagerAdapter.TabItem(RewardMyPointFragment::class.java, null, getString(StringRes2.reward_mypoint)))
        adapter.notifyDataSetChanged()
        adapter.items.add(TabPagerAdapter.TabItem(FenleTixDetailFragment::class.java, null, getString(StringRes2.reward_giftdetail)))
        adapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
        // Runs after both tabs are in the adapter, so the strip is built from the full tab list.
        tabStrip.setViewPager(viewPager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            try {
                val storeId = args.storeId
                withContext(Dispatchers.IO) {
                    RewardPointRepository.getRewardPointDetail(storeId)
                }.let {
                    // A response counts as a success only when its code maps to API0001 and it has
                    // a datum; anything else goes to the dialog branch.
                    if (ReturnCode2.from(it.returnCode) == ReturnCode2.API0001 && it.datum != null) {
                        pointDetailRoot = it
                        detailLoaded = true

                        val datum = pointDetailRoot?.datum
                        val storeName = datum?.name ?: ""
                        // The title is only changed while the fragment is added to its activity.
                        if (isAdded) {
                            titleHelper.setTitle(storeName, titleView)
                        }
                        // Both requests have finished: pass the data on to the tab pages.
                        if (detailLoaded && memberPointLoaded) {
                            // Posting to the pager runs the dispatch in a later main-thread
                            // message instead of inside this coroutine.
                            viewPager.post { dispatchPointData() }
                        }
                    } else {
                        AlertDialog.Builder(activity).apply {
                            setMessage(it.message)
                            setPositiveButton(StringRes2.ok) { _, _ ->
                                ActivityLauncher.closeActivity(activity)
                            }
                            setCancelable(false)
                            show()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any exception is logged and swallowed, so neither the title nor the dialog
                // appears.
                ErrorLogger.log(e)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Tracking starts only once the view state has been restored.
        if (viewStateRestored) {
            // A position other than 0 or 1 logs nothing.
            when (position) {
                0 -> AnalyticsTracker.getInstance().logPageView(
                    getString(StringRes2.fa_location_point_check),
                    pointDetailRoot?.datum?.name,
                    args.storeId.toString(),
                    false
                )
                1 -> AnalyticsTracker.getInstance().logPageView(
                    getString(StringRes2.fa_location_point_gift_list),
                    pointDetailRoot?.datum?.name,
                    args.storeId.toString(),
                    false
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshPoint()
    }

    override fun onRefresh() {
        refreshPoint()
    }

    private fun refreshPoint() {
        // Cleared before the request, so the detail path will not dispatch again until new member
        // points arrive; if this request fails, the flag stays false.
        memberPointLoaded = false
        lifecycleScope.launch {
            try {
                val storeId = args.storeId
                withContext(Dispatchers.IO) {
                    RewardPointRepository.getMemberRewardPoint(storeId)
                }.let {
                    if (ReturnCode2.from(it.returnCode) == ReturnCode2.API0001 && it.datum != null) {
                        memberPointRoot = it
                        memberPointLoaded = true
                        // Only the detail flag needs checking, because this branch has just set
                        // the member flag.
                        if (detailLoaded) {
                            viewPager.post { dispatchPointData() }
                        }
                    }
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }

    // Hands the loaded member points and point details to the tab pages.
    private fun dispatchPointData() {
        // Returns quietly if either response is still missing.
        val memberDatum = memberPointRoot?.datum ?: return
        val detailDatum = pointDetailRoot?.datum ?: return
        // Only child fragments that exist at this moment and implement PointDataListener receive
        // the data.
        childFragmentManager.fragments
            .filterIsInstance<PointDataListener>()
            .forEach { it.onPointDataLoaded(memberDatum, detailDatum) }
    }

    interface PointDataListener {

        /**
         * Both parameters are nullable, although dispatchPointData only ever passes non-null
         * values.
         */
        fun onPointDataLoaded(datum: MemberRewardPointDatum?, pointDetailDatum: RewardPointDetailDatum?)
    }
}
