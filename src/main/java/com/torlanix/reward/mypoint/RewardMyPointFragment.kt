/*
 * Shows a member's reward points as a grid: a date-range header, one cell per point up to the
 * larger of the member's points and the last gift's point (at most 50), and a closing total row.
 * Below the grid, a bottom bar either opens gift selection or says how many points are still
 * needed. Data arrives through onPointDataLoaded, which rebuilds the shared items list, copies it
 * into the adapter and restyles the bar. onCreateView must have run first, because that callback
 * dereferences binding. Pull-to-refresh is forwarded to the parent fragment, and the spinner stops
 * on the next data delivery.
 */
package com.torlanix.reward.mypoint

import app.analytics.AnalyticsTracker
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import collection.CollectionUtils
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.RewardPointTabFragment
import app.config.DateFormatConfig
import app.ui.binding.RefreshListBinding
import rewarditem.RewardTimeItem as DateRangeItem
import rewarditem.RewardPointItem as GiftItem
import rewarditem.RewardBottomItem as PointsItem
import rewarditem.RewardItem as RewardListItem
import java.util.Date
import app.event.ColorResources
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.reward.list.RefreshListener
import app.reward.list.RewardItemDecoration
import app.reward.list.RewardPointAdapter
import section.SectionHeaderItem
import theme.ThemeKeys
import launcher.ActivityLauncher
import app.util.DateFormatter

class RewardMyPointFragment : PullToRefreshFragmentV3(), RewardPointTabFragment.PointDataListener,
    View.OnClickListener {
    private val adapter: RewardPointAdapter = RewardPointAdapter()
    private var binding: RefreshListBinding? = null
    /**
     * Set by onRefresh and cleared only when a later onPointDataLoaded finds the pull-to-refresh
     * layout, so the spinner stops once fresh data has been drawn.
     */
    private var isRefreshing = false
    /**
     * Rows in display order; the span lookup in onCreateView reads this list, while the adapter
     * holds its own copy.
     */
    private val items = mutableListOf<RewardListItem>()
    /**
     * The latest delivered values, used by remainingPoints and onClick, which act only when both
     * are non-null.
     */
    private var detailData: RewardPointDetailDatum? = null
    private var memberData: MemberRewardPointDatum? = null

    override fun onPointDataLoaded(
        memberData: MemberRewardPointDatum?,
        detailData: RewardPointDetailDatum?
    ) {
        // Both are stored first, so remainingPoints, read below, reflects this delivery even when
        // detailData is null and the list is left as it was.
        this.detailData = detailData
        this.memberData = memberData
        if ((detailData != null)) {
            // All four timestamps use the same configured pattern; the collection window and the
            // exchange window each become one "from~to" string for the header row.
            val fromDate = DateFormatter.format(
                Date(detailData.startDate.timeLong),
                DateFormatConfig.dateFormat()
            )
            val toDate = DateFormatter.format(
                Date(detailData.endDate.timeLong),
                DateFormatConfig.dateFormat()
            )
            val exchangeFromDate = DateFormatter.format(
                Date(detailData.exchangeStartDate.timeLong),
                DateFormatConfig.dateFormat()
            )
            val exchangeToDate = DateFormatter.format(
                Date(detailData.exchangeEndDate.timeLong),
                DateFormatConfig.dateFormat()
            )
            val takeDate = "$fromDate~$toDate"
            val exchangeDate = "$exchangeFromDate~$exchangeToDate"
            // Clearing before adding leaves exactly one row, so the loop below starts at point 1.
            items.clear()
            items.add(DateRangeItem(takeDate, exchangeDate))

            detailData?.let {
                memberData?.let {
                    val memberPoint = it.memberRewardPoint
                    val gifts = detailData.rewardPointGiftLists

                    // The last gift's point is taken as the top threshold, or 0 when there are no
                    // gifts.
                    val maxGiftPoint = CollectionUtils.lastOrNull(gifts)?.point ?: 0
                    // the point list shows at most 50 points
                    val maxPoints = maxOf(memberPoint, maxGiftPoint).coerceAtMost(50)

                    // Example: 7 member points and a last gift at 10 give maxPoints 10, so points
                    // 1 to 10 are added with 1 to 7 unlocked, and with the header and total rows
                    // the list holds 12 items. A gift cell receives the whole gift list, not only
                    // its matching gift.
                    for (currentPoint in items.size..maxPoints) {
                        val isUnlocked = currentPoint <= memberPoint
                        val hasGift = gifts.any { gift -> gift.point == currentPoint }
                        val giftList = if (hasGift) gifts else null
                        val sectionLabel = if (hasGift) SectionHeaderItem(this, currentPoint) else null

                        items.add(GiftItem(currentPoint, isUnlocked, hasGift, sectionLabel, giftList))
                    }
                    items.add(PointsItem(memberPoint))
                }
            }

            // The adapter gets a separate list, so a later clear of items does not empty what it
            // displays.
            val items = ArrayList(this.items)
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        }

        // Runs on every delivery, even without detailData, in which case remainingPoints is null
        // and the bar takes the clickable, theme-colored style.
        binding!!.apply {
            emptyLayout.setOnClickListener(this@RewardMyPointFragment)
            val remainPoint = remainingPoints
            if (remainPoint == null || remainPoint <= 0) { // user can exchange a gift
                titleText.setText(StringRes2.reward_bottom_text)
                titleText.setTextColor(Color.WHITE)
                emptyLayout.setClickable(true)
                emptyLayout.setBackgroundColor(ThemeKeys.themeColor())
            } else { // user not enough point to exchange a gift
                // The remaining count is formatted into the text, e.g. a first gift at 5 with 3
                // member points shows 2.
                titleText.text = getString(StringRes2.reward_bottom_text_notenough).format(remainingPoints)
                titleText.setTextColor(resources.getColor(ColorResources.reward_bottom_text, null))
                // setOnClickListener above makes the view clickable, so this call has to come
                // after it to keep taps from reaching onClick while points fall short.
                emptyLayout.setClickable(false)
                emptyLayout.setBackgroundColor(resources.getColor(ColorResources.reward_bottom_background, null))
            }
        }

        if (isRefreshing) {
            pullToRefreshLayout?.let {
                it.isRefreshing = false
                isRefreshing = false
            }
        }
    }

    /**
     * Points still needed for the first gift in the list: its point minus the member's points.
     * Null when member data, detail data or any gift is missing; zero or negative means that gift
     * is already reachable.
     */
    private val remainingPoints
        get() = memberData?.let { member ->
            val points = member.memberRewardPoint
            detailData?.rewardPointGiftLists?.let { gifts ->
                CollectionUtils.firstOrNull(gifts)?.let { nextUnlockedGift ->
                    nextUnlockedGift.point - points
                }
                //min point required to unlock this gift
            }
        }

    /**
     * 若有錢能換贈品，點擊後會帶到贈品頁
     */
    override fun onClick(view: View) {
        // Both values supply the launch arguments; the tap is logged before the gift screen opens.
        if (memberData != null && detailData != null) {
            AnalyticsTracker.getInstance().sendEvent(
                getString(StringRes2.ga_category_reward_point),
                getString(StringRes2.ga_action_btn_press),
                getString(StringRes2.ga_label_location_reward_free_gift)
            )

            ActivityLauncher.openChooseGift(activity, memberData!!.memberRewardPoint,
                detailData!!.rewardPointGiftLists, getString(StringRes2.reward_all_choose_gift_title_text), detailData!!.id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            LayoutIds.mypoint_recycleview_layout,
            container,
            false
        )
        // i always holds the id looked up last, so the exception at the end names the first child
        // that was not found.
        var i = ViewIds.bottom_text
        val textView = ViewBindings.findChildViewById<TextView>(view, i)
        if (textView != null) {
            i = ViewIds.mypoint_recyclerview
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, i)
            if (recyclerView != null) {
                i = ViewIds.ptr_layout
                val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, i)
                if (swipeRefreshLayout != null) {
                    i = ViewIds.reward_bottom_button_layout
                    val relativeLayout =
                        ViewBindings.findChildViewById<RelativeLayout>(view, i)
                    if (relativeLayout != null) {
                        binding = RefreshListBinding(
                            view as RelativeLayout,
                            textView,
                            recyclerView,
                            swipeRefreshLayout,
                            relativeLayout
                        )
                        // Five spans per row; single-span cells fill a row five at a time.
                        val gridLayoutManager = GridLayoutManager(activity, 5)
                        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            // Reads the fragment's items rather than the adapter's copy; a
                            // position past its end gets one span.
                            override fun getSpanSize(position: Int): Int {
                                // items other than type 1 take the whole row of 5 spans
                                return if (items.size > position && items[position].type != 1) {
                                    5
                                } else {
                                    1
                                }
                            }
                        }
                        binding!!.recyclerView.apply {
                            addItemDecoration(RewardItemDecoration())
                            layoutManager = gridLayoutManager
                            adapter = this@RewardMyPointFragment.adapter
                        }
                        binding!!.emptyLayout.setBackgroundColor(ThemeKeys.themeColor())
                        // Handed to the inherited pullToRefreshLayout before initPullToRefresh,
                        // and it is the same field onPointDataLoaded uses to stop the spinner.
                        pullToRefreshLayout = binding!!.refreshLayout
                        initPullToRefresh()
                        val root: RelativeLayout = binding!!.rootLayout
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + `view`.resources.getResourceName(i))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree; onPointDataLoaded dereferences it, so
        // deliveries must come while the view exists.
        binding = null
    }

    override fun onRefresh() {
        // The reload happens only if the parent fragment implements RefreshListener; otherwise
        // nothing reloads and the flag stays set.
        isRefreshing = true
        (parentFragment as? RefreshListener)?.onRefresh()
    }

    override fun onStart() {
        super.onStart()
        // The screen name is reported on every start, including returns from the gift screen.
        trackScreenName(getString(StringRes2.ga_screen_name_reward_my_point))
    }
}
