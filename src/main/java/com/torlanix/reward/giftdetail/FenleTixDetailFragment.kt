/*
 * Shows one reward activity's detail as a scrolling list: a header with the activity's name,
 * description, take and exchange date ranges and note, followed by one row per gift. Data arrives
 * through onPointDataLoaded, which rebuilds the whole item list of the shared adapter. Header and
 * gift rows carry click lambdas that open either a store-picker bottom sheet or a QR-code exchange
 * sheet, depending on whether the activity lists any stores. onCreateView wires the same adapter
 * into the RecyclerView, so data can be pushed before or after the view exists.
 */
package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RelativeListBinding
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.RewardPointTabFragment
import app.config.DateFormatConfig
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import rewarditem.RewardDetailHeader
import rewarditem.RewardGiftDetailItem
import app.util.DateFormatter
import java.util.ArrayList
import java.util.Date

class FenleTixDetailFragment :
    ActionBarFragment(),
    RewardPointTabFragment.PointDataListener {
    /**
     * Created once per fragment and reused for every data load; its views list is also passed into
     * each bottom sheet the click lambdas open.
     */
    val adapter = FenleTixAdapter()

    override fun onPointDataLoaded(
        rewardPointDatum: MemberRewardPointDatum?,
        datum: RewardPointDetailDatum?,
    ) {
        // A null detail datum leaves the current rows untouched; only a non-null one rebuilds the
        // list.
        datum?.let {
            // Each range is the start and end date in the default pattern joined by "~", built
            // once and shared by the header and every gift row.
            val takeDate = DateFormatter.format(Date(datum.startDate.timeLong), DateFormatConfig.defaultPattern()) + "~" +
                DateFormatter.format(Date(datum.endDate.timeLong), DateFormatConfig.defaultPattern())
            val exchangeDate =
                DateFormatter.format(Date(datum.exchangeStartDate.timeLong), DateFormatConfig.defaultPattern()) + "~" +
                    DateFormatter.format(Date(datum.exchangeEndDate.timeLong), DateFormatConfig.defaultPattern())
            val dateRange = DateRangeText(takeDate, exchangeDate)
            val fenleTixLists = datum.rewardPointGiftLists
            val dataList: MutableList<Any> = mutableListOf()
            // Clicking the header opens the store sheet for the whole activity with the boolean
            // flag false, unlike gift rows, which pass true.
            val header = RewardDetailHeader(
                datum.name,
                datum.description,
                dateRange.takeDate,
                dateRange.exchangeDate,
                datum.note,
                datum.rewardPointStoreLists
            ) {
                val tmpList: MutableList<View> = adapter.views
                val createRewardPointStoreBottomSheet =
                    RewardPointStoreBottomSheetDialog.createRewardPointStoreBottomSheet(
                        tmpList,
                        datum.name,
                        datum.rewardPointStoreLists,
                        false,
                        dateRange
                    )
                createRewardPointStoreBottomSheet.show(parentFragmentManager, null)
            }
            // The header is inserted at position 0 so the gift rows that follow keep their server
            // order below it.
            dataList.add(ZERO_INDEX, header)
            if (fenleTixLists != null) {
                for (fenleTixList in fenleTixLists) {
                    // Missing member data counts as 0 points, so only gifts costing 0 or less show
                    // as redeemable. For example, 120 points makes a 100-point gift redeemable,
                    // but not a 150-point gift.
                    val memberPoints = rewardPointDatum?.memberRewardPoint ?: 0
                    val giftItem = RewardGiftDetailItem(
                        fenleTixList.name,
                        fenleTixList.imageUrl,
                        fenleTixList.point,
                        memberPoints >= fenleTixList.point,
                        { itView: View ->
                            val list = datum.rewardPointStoreLists
                            // A non-null, non-empty store list sends the user to pick a store; a
                            // null or empty list falls through to the QR exchange sheet.
                            if (list?.size != 0 && list != null) {
                                val tmpList: MutableList<View> = adapter.views
                                val createRewardPointStoreBottomSheet =
                                    RewardPointStoreBottomSheetDialog.createRewardPointStoreBottomSheet(
                                        tmpList,
                                        fenleTixList.name,
                                        list,
                                        true,
                                        dateRange
                                    )
                                createRewardPointStoreBottomSheet.show(parentFragmentManager, null)
                            } else {
                                // The QR sheet gets both the activity id and the gift id, along
                                // with the activity's end time in milliseconds.
                                val qrCodeExchangeSheet = createQrCodeExchangeSheet(
                                    fenleTixList.name,
                                    fenleTixList.point,
                                    datum.id,
                                    fenleTixList.id,
                                    fenleTixList.imageUrl,
                                    dateRange.exchangeDate,
                                    datum.endDate.timeLong
                                )
                                qrCodeExchangeSheet.show(parentFragmentManager, null)
                            }
                        },
                        fenleTixList.barCode,
                        fenleTixList.barCodeTypeDef
                    )
                    dataList.add(giftItem)
                }
            }
            // The built list is copied and then swapped in with clear plus addAll, so the old rows
            // are fully replaced rather than merged.
            val tmpList = ArrayList(dataList)
            adapter.items.clear()
            adapter.items.addAll(tmpList)
            adapter.notifyDataSetChanged()
        }
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(
            LayoutIds.reward_gift_list_recycleview_layout,
            container,
            false
        )
        // The view binding is built by hand. A layout without the recycler fails at once with the
        // resource name rather than later with a bare null.
        val rvReward = ViewBindings.findChildViewById<RecyclerView>(
            rootView,
            ViewIds.reward_detail_recyclerview
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.resources.getResourceName(ViewIds.reward_detail_recyclerview)
        )
        val binding = RelativeListBinding(
            rootView as RelativeLayout,
            rvReward
        )
        // Uses the default vertical orientation, so the header scrolls away with the gift rows.
        val manager = LinearLayoutManager(activity)
        rvReward.layoutManager = manager
        rvReward.adapter = adapter
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sends the screen name to analytics on every start, including returns from the
        // background, not just the first show.
        sendGaScreenName(getString(StringRes2.ga_screen_name_reward_gift_detail))
    }

    inner class DateRangeText(val takeDate: String, val exchangeDate: String)

    companion object {
        private const val ZERO_INDEX = 0
    }
}
