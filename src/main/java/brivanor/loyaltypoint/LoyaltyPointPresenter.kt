/*
 * Presents a member's loyalty point screen. It fetches the point balance, the transactions
 * requested with 0 and 20, and a transaction-link flag, combines them into one result and pushes
 * that result into MemberLoyaltyPointView. Separately, it shows or hides the coupon button from
 * the VIP display settings. Each request is added to the holder's composite disposable, and every
 * callback casts view to MemberLoyaltyPointView, so any other view type fails at that cast. On the
 * first load with history it builds the two tab pages, their adapters and the pager, while a
 * refresh only rebinds the stored adapters.
 */
package brivanor.loyaltypoint

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import api.ApiCallExecutor
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.retrofit.TorlaNixApiClient
import app.event.AppContextHolder
import app.event.apiTransform
import app.event.ResponseMapper
import app.event.StringRes2
import app.event.ViewIds
import app.fragment.BubbleHintInfo
import io.reactivex.Flowable
import io.reactivex.observers.DisposableSingleObserver
import java.math.BigDecimal
import java.util.ArrayList
import rx.DisposableHolder
import scroll.TabBarScrollListener
import settings.AppSettings

class LoyaltyPointPresenter(
    val manager: LoyaltyPointModel,
    var view: LoyaltyPointView,
    val compositeDisposableHelper: DisposableHolder
) : LoyaltyPointPresenterContract {

    /**
     * Total transaction count from the last successful load; TransactionListObserver compares the
     * grown list size against it, so it must be set before later pages are appended.
     */
    var totalCount = 0

    /**
     * The coupon button is visible only when IsShowPointExchangeECoupon is true; an empty response
     * falls back to a default-constructed settings object through single, and any error hides the
     * button.
     */
    override fun loadVipDisplaySettings(shopId: Int) {
        compositeDisposableHelper.compositeDisposable.add(
            TorlaNixApiClient.getVipMemberDisplaySettings(shopId)
                .map(ResponseMapper.INSTANCE)
                .single(VIPMemberDisplaySettingsData())
                .subscribeWith(object : DisposableSingleObserver<VIPMemberDisplaySettingsData>() {
                    override fun onSuccess(vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData) {
                        val v = view as MemberLoyaltyPointView
                        if (vipMemberDisplaySettingsData.IsShowPointExchangeECoupon) {
                            v.couponButton.setVisibility(View.VISIBLE)
                        } else {
                            v.couponButton.setVisibility(View.GONE)
                        }
                    }

                    // Failure hides the button rather than leaving it in whatever state it had
                    // before.
                    override fun onError(e: Throwable) {
                        val v = view as MemberLoyaltyPointView
                        v.couponButton.setVisibility(View.GONE)
                    }
                })
        )
    }

    /**
     * Loads balance and transactions together; isRefresh false builds the tab pages and pager,
     * while true assumes an earlier non-refresh load already stored pages and adapters on the view
     * and only rebinds their data.
     */
    override fun loadLoyaltyPointData(isRefresh: Boolean) {
        (view as MemberLoyaltyPointView).progressBar.translationZ = 10f

        val shopId = AppSettings.instance.getShopId()
        val apiClient = TorlaNixApiClient.client
        val loyaltyPoints = ApiCallExecutor.wrap(apiClient.service.getLoyaltyPoints(shopId))
        val transactions = ApiCallExecutor.wrap(apiClient.service.getTransaction(shopId, 0, 20))
        // combineLatest emits only after each of the three sources has emitted, and
        // LoyaltyPointResultCombiner merges their latest values; single then yields that one
        // result, the fallback (empty balance, empty list, count 0) when nothing is emitted, or an
        // error if more than one combination arrives.
        val loyaltyPointSingle = Flowable.combineLatest(
            loyaltyPoints,
            transactions,
            TorlaNixApiClientV2.instance.getWebApiService().getIsTransactionLinkEnable(shopId).apiTransform(
                "webApiService.getIsTrans\u2026ils.schedulersHandling())"
            ),
            LoyaltyPointResultCombiner(manager)
        ).single(LoyaltyPointResult(TotalBalancePointData(), ArrayList(), 0))

        compositeDisposableHelper.compositeDisposable.add(
            loyaltyPointSingle
                .subscribeWith(object : DisposableSingleObserver<LoyaltyPointResult>() {
                    override fun onSuccess(result: LoyaltyPointResult) {
                        val v = view as MemberLoyaltyPointView
                        v.stopRefreshing()
                        // Stored first because the transaction list built below and
                        // TransactionListObserver both compare list sizes with this count.
                        this@LoyaltyPointPresenter.totalCount = result.count
                        v.totalPointText.setText(BubbleHintInfo.formatPoint(result.balance.getTotalBalancePoint()))
                        // The earliest expiration is shown only when it is present and its
                        // balancePoint is not zero at any scale (0.00 counts as zero). Otherwise
                        // zero points and a null date are shown.
                        if (result.balance.getEarliestExpirationPoint() != null && result.balance.getEarliestExpirationPoint()
                                .balancePoint?.compareTo(BigDecimal.ZERO) != 0
                        ) {
                            // An entry whose balancePoint is null also reaches this branch, since
                            // the ?. call gives null and null is not equal to 0.
                            v.showEarliestExpireDate(
                                result.balance.getEarliestExpirationPoint().expireDate
                            )
                            v.showEarliestExpirationPoint(
                                result.balance.getEarliestExpirationPoint().balancePoint
                            )
                        } else {
                            v.showEarliestExpirationPoint(BigDecimal.ZERO)
                            v.showEarliestExpireDate(null)
                        }

                        // With the history tab bar disabled, the empty view is hidden and no tab
                        // or list is set up; the empty view is shown only when both the valid
                        // point list and the transactions are empty.
                        if (!result.balance.isPointHistoryTabBarEnabled) {
                            v.showEmptyView(false)
                        } else if (result.balance.pointList.isEmpty() && result.transactions.isEmpty()) {
                            v.showEmptyView(true)
                        } else {
                            if (!isRefresh) {
                                // First load: set up both tab pages and the pager
                                v.recordingLayout.visibility = View.VISIBLE
                                val pagerAdapter = LoyaltyPointPagerAdapter()
                                // Each page gets its own LinearLayoutManager and divider
                                // decoration; only the transaction list also gets an item click
                                // listener and a scroll listener tied to the navigator.
                                v.transactionPage = LoyaltyPointRecordingPage(v, v.rootView.context)
                                v.transactionPage.emptyView.setEmptyWording(
                                    v.rootView.resources.getString(StringRes2.member_loyalty_point_transaction_empty)
                                )
                                v.transactionRecyclerView = v.transactionPage.recyclerView
                                v.transactionAdapter = LoyaltyPointTransactionAdapter()
                                v.transactionAdapter.listener = TransactionItemClickListener(v)
                                v.transactionRecyclerView.layoutManager =
                                    LinearLayoutManager(v.rootView.context, LinearLayoutManager.VERTICAL, false)
                                v.transactionRecyclerView.addItemDecoration(LoyaltyPointDividerDecoration())
                                v.transactionRecyclerView.adapter = v.transactionAdapter
                                v.transactionRecyclerView.setOnScrollListener(TabBarScrollListener(v.navigator))
                                v.validPointPage = LoyaltyPointValidPointPage(v, v.rootView.context)
                                v.validPointPage.emptyView.setEmptyWording(
                                    v.rootView.resources.getString(StringRes2.member_loyalty_point_valid_point_empty)
                                )
                                v.validPointRecyclerView = v.validPointPage.recyclerView
                                v.validPointAdapter = LoyaltyPointExpireDateAdapter()
                                v.validPointRecyclerView.layoutManager =
                                    LinearLayoutManager(v.rootView.context, LinearLayoutManager.VERTICAL, false)
                                v.validPointRecyclerView.addItemDecoration(LoyaltyPointDividerDecoration())
                                v.validPointRecyclerView.adapter = v.validPointAdapter
                                // Pages are added transaction first and valid points second; the
                                // content descriptions below address tabs 0 and 1 by that order,
                                // so reordering here must change both.
                                pagerAdapter.pages.add(v.transactionPage)
                                pagerAdapter.notifyDataSetChanged()
                                pagerAdapter.pages.add(v.validPointPage)
                                pagerAdapter.notifyDataSetChanged()
                                val pager = v.rootView.findViewById<ViewPager>(ViewIds.member_loyalty_point_viewpager)
                                pager.adapter = pagerAdapter
                                val tabLayout =
                                    v.rootView.findViewById<SlidingTabLayout>(ViewIds.member_loyalty_point_tabs)
                                tabLayout.setViewPager(pager)
                                tabLayout.getTabViewAt(0).contentDescription =
                                    AppContextHolder.context.getString(StringRes2.content_des_loyalty_point_record_tab)
                                tabLayout.getTabViewAt(1).contentDescription =
                                    AppContextHolder.context.getString(StringRes2.content_des_loyalty_point_available_tab)
                            }

                            val transactionList = result.transactions
                            v.navigator.finishLoading()
                            if (!transactionList.isNullOrEmpty()) {
                                v.transactionPage.setEmpty(false)
                                // The view keeps this list, and TransactionListObserver later
                                // appends further batches to it in place.
                                v.transactionList = transactionList
                                if (transactionList.size == totalCount) {
                                    v.transactionList.add(v.createLoadingItem())
                                }
                                v.transactionAdapter.items = v.transactionList
                                v.transactionAdapter.notifyDataSetChanged()
                            } else {
                                v.transactionPage.setEmpty(true)
                            }

                            // The valid point tab shows balance.pointList directly; no loading
                            // item is added to it.
                            val pointList = result.balance.pointList
                            if (!pointList.isNullOrEmpty()) {
                                v.validPointPage.setEmpty(false)
                                v.validPointAdapter.items = pointList
                                v.validPointAdapter.notifyDataSetChanged()
                            } else {
                                v.validPointPage.setEmpty(true)
                            }
                        }
                        // The progress bar is hidden on every success path, including the disabled
                        // and empty branches.
                        v.progressBar.visibility = View.GONE
                    }

                    // An error from any of the three requests, or from more than one combined
                    // emission, stops refreshing, shows the error dialog and hides the progress
                    // bar; tabs and lists are left untouched.
                    override fun onError(e: Throwable) {
                        val v = view as MemberLoyaltyPointView
                        v.stopRefreshing()
                        v.showErrorDialog(StringRes2.member_loyalty_point_dialog_error)
                        v.progressBar.visibility = View.GONE
                    }
                })
        )
    }
}
