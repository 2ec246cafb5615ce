/*
 * Shows a list of point gifts passed in through fragment arguments, and refreshes the member's
 * point total from the server on each resume. onViewCreated reads the title, gift list, starting
 * points and activity id into fields and builds the adapter. onResume then uses the activity id to
 * fetch fresh points and pushes them into that adapter. The title also acts as a mode switch: when
 * it equals the all-choose gift title string, analytics use the list variants, otherwise the
 * single-gift variants. Choosing a gift in the adapter calls back onExchange, which logs the press
 * and opens the exchange screen.
 */
package com.torlanix.reward

import app.reward.FenleTixDetailAdapter
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.fetchMemberRewardPoint
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointGiftList
import app.event.AppContextHolder
import core.R
import app.ui.binding.RelativeRecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.ActivityLauncher
import logging.ErrorLogger
import api.ReturnCode

/**
 * Implements the adapter's exchange listener so the adapter can hand the chosen gift back to this
 * fragment.
 */
class RewardPointGiftListFragment : ActionBarFragment(), FenleTixDetailAdapter.OnExchangeListener {

    private var title: String? = null
    /**
     * Stays 0 until arguments are read; it keys the point fetch and the analytics label, and is
     * forwarded to the exchange screen.
     */
    private var activityId = 0
    private var binding: RelativeRecyclerBinding? = null
    /**
     * Nullable because it exists only after onViewCreated found arguments; every later use goes
     * through a safe call.
     */
    private var adapter: FenleTixDetailAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RelativeRecyclerBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }
        return binding?.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the exchange screen fetches the points again;
        // the call runs on the IO dispatcher and the adapter update resumes on the main thread.
        lifecycleScope.launch {
            runCatching {
                val rewardPointResponse =
                    withContext(Dispatchers.IO) { fetchMemberRewardPoint(activityId) }
                // Only a response code that maps to API0001 updates the adapter; any other code
                // keeps the points it already shows, starting with the value from the arguments.
                if (ReturnCode.from(rewardPointResponse.returnCode) == ReturnCode.API0001) {
                    adapter?.userPoint = rewardPointResponse.datum.memberRewardPoint
                    adapter?.notifyDataSetChanged()
                }
            }.onFailure {
                // Any exception from the fetch or the code mapping is only logged, and the list
                // keeps its current points.
                ErrorLogger.log(it)
            }
        }

        // A null title never equals the resource string, so it takes the single-gift branch.
        if (getString(R.string.reward_all_choose_gift_title_text) == title) {
            AnalyticsTracker.tracker().sendFaEvent(
                getString(R.string.fa_location_point_gift_list), title,
                activityId.toString(), false
            )
        } else {
            AnalyticsTracker.tracker().sendFaEvent(
                getString(R.string.fa_location_point_gift), title,
                activityId.toString(), false
            )
        }
    }

    override fun onStart() {
        super.onStart()
        if (getString(R.string.reward_all_choose_gift_title_text) == title) {
            trackScreen(getString(R.string.ga_screen_name_reward_all_choose_gift))
        } else {
            trackScreen(getString(R.string.ga_screen_name_single_point_reward_free_gift))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the method stops here, leaving title null, activityId 0 and no adapter
        // on the list.
        val data = arguments ?: return

        title = data.getString("reward.point.gift.list.title")
        val rewardPointGiftLists =
            data.getParcelableArrayList<RewardPointGiftList>("reward.point.gift.list.data") ?: ArrayList()
        // getInt yields 0 when the key is absent, so a missing value starts the adapter at 0
        // points; the activity id below behaves the same way.
        val myPoint = data.getInt("reward.point.gift.list.mypoint")
        activityId = data.getInt("reward.point.activity.id")
        title?.let {
            // The title is set only while the fragment is attached to an activity.
            if (isAdded) {
                ActionBarUtils.setTitle(it, activity)
            }
        }

        adapter = FenleTixDetailAdapter(rewardPointGiftLists, myPoint, this)
        // onCreateView has already set the binding before this runs, so the assertion holds here.
        binding!!.recyclerView.adapter = adapter
    }

    override fun onExchange(rewardPointGiftList: RewardPointGiftList?) {
        if (title == AppContextHolder.getAppResources().getString(R.string.reward_all_choose_gift_title_text)) {
            AnalyticsTracker.tracker().sendGaEvent(
                getString(R.string.ga_category_reward_point), getString(R.string.ga_action_btn_press),
                getString(R.string.ga_label_select_exchange_reward_free_gift)
            )
        } else {
            AnalyticsTracker.tracker().sendGaEvent(
                getString(R.string.ga_category_reward_point), getString(R.string.ga_action_btn_press),
                getString(R.string.ga_label_single_exchange_reward_free_gift)
            )
        }

        // A null gift still records the button event but opens nothing.
        rewardPointGiftList?.let {
            // Passes the gift's id, name, image, bar code and bar code type to the exchange
            // screen, together with this list's activity id.
            ActivityLauncher.launchExchange(
                activity,
                it.id,
                it.name,
                it.imageUrl,
                it.barCode,
                it.barCodeTypeDef,
                activityId
            )
        }
    }
}
