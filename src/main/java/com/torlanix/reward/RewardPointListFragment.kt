/*
 * Loads the reward point promotions from the server into a list and opens a promotion's tab screen
 * when one is tapped. The list field is created once and handed to the adapter. The load coroutine
 * fills that same instance, so the adapter sees the result after notifyDataSetChanged. An empty
 * result shows the empty view and leaves the list alone. Screen and location analytics are sent on
 * start and resume.
 */
package com.torlanix.reward

import app.reward.RewardPointListAdapter
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.fetchRewardPointList
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointList
import core.R
import app.ui.binding.RelativeEmptyViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import app.router.routeContentRedirect
import router.AppRouter

class RewardPointListFragment : ActionBarFragment(), RewardPointListAdapter.OnRewardPointClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only between those two
     * calls.
     */
    private var binding: RelativeEmptyViewBinding? = null
    /**
     * Assigned in onViewCreated before the load is launched, so the coroutine's
     * notifyDataSetChanged finds it initialised.
     */
    private lateinit var adapter: RewardPointListAdapter
    /**
     * This list is given to the adapter. Fetched items replace its contents before
     * notifyDataSetChanged.
     */
    private var rewardPointList = ArrayList<RewardPointList>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RelativeEmptyViewBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume with a null label, whereas the gift list passes its activity id.
        AnalyticsTracker.tracker().sendFaEvent(
            getString(R.string.fa_location_point_promotion_list),
            getString(R.string.brivanor_reward_point_title), null, false
        )
    }

    override fun onStart() {
        super.onStart()

        trackScreen(getString(R.string.ga_screen_name_reward_point))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(R.string.brivanor_reward_point_title)

        adapter = RewardPointListAdapter(rewardPointList, this)
        binding!!.recyclerView.adapter = adapter

        // Points are loaded once per created view. Each load replaces the list with its result.
        lifecycleScope.launch {
            runCatching {
                val rewardPoints = withContext(Dispatchers.IO) { fetchRewardPointList() }
                // An empty response keeps whatever items the list already held and only makes the
                // empty view visible.
                if (rewardPoints.isEmpty()) {
                    showEmptyView(this@RewardPointListFragment)
                } else {
                    rewardPointList.clear()
                    rewardPointList.addAll(rewardPoints)
                    adapter.notifyDataSetChanged()
                }
            }.onFailure {
                // Network or parsing failures are only logged; the list and the empty view stay as
                // they were.
                ErrorLogger.log(it)
            }
        }
    }

    override fun onItemClick(pointlist: RewardPointList) {
        // Opens the tab fragment for the tapped promotion's id, with 0 as the second argument.
        AppRouter.routeContentRedirect(
            "com.torlanix.base.router.args.RewardPointTabFragment",
            RewardPointTabFragmentArgs(pointlist.id, 0).toBundle()
        ).launch(activity, null)
    }

    companion object {
        /**
         * Takes the fragment and asserts that its binding is non-null, so it must run while the
         * fragment's view exists.
         */
        fun showEmptyView(view: RewardPointListFragment) {
            view.binding!!.emptyView.visibility = View.VISIBLE
        }
    }
}
