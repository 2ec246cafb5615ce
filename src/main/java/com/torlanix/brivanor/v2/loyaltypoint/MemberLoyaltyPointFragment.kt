/*
 * Shows the member's loyalty points with a paged transaction list. onCreateView inflates the
 * layout and builds the view holder, a model with type filter 0 and a presenter that share the
 * fragment's compositeDisposableHelper. onResume tracks the page and asks the presenter to load
 * point data and VIP display settings each time. onLoadMore fetches further transactions in pages
 * of 20 and hands them to the presenter through TransactionListObserver.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import api.ApiCallExecutor
import app.analytics.AnalyticsTracker
import app.event.ColorResources
import app.event.LayoutIds
import app.event.MenuIds
import app.event.StringRes2
import app.event.ViewIds
import app.resources.ColorRes
import provider.AppContext
import cms.CmsScrollStateHandler
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.retrofit.TorlaNixApiClient
import settings.AppSettings
import handler.ActionHandlerImpl
import io.reactivex.disposables.Disposable
import launcher.ActivityLauncher
import brivanor.loyaltypoint.LoyaltyPointModel
import brivanor.loyaltypoint.LoyaltyPointPresenter
import brivanor.loyaltypoint.LoyaltyPointTypeFilter
import brivanor.loyaltypoint.MemberLoyaltyPointView
import brivanor.loyaltypoint.ResultMapper
import brivanor.loyaltypoint.TransactionListObserver
import theme.IconHelper
import theme.ThemeManager

class MemberLoyaltyPointFragment :
    RetrofitActionBarFragment(),
    CmsScrollStateHandler.CmsScrollStateListener {

    var viewHolder: MemberLoyaltyPointView? = null
    /**
     * Set in onCreateView, and onResume relies on that having run before it.
     */
    lateinit var presenter: LoyaltyPointPresenter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringRes2.brivanor_loyalty_point)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.member_level_menu, menu)
        val loyaltyInfoItem = menu.findItem(ViewIds.action_member_level_desc)

        // The icon colour is resolved through the current theme from the navigation
        // question-button colour and the default sub-theme colour, then used to tint the question
        // icon.
        val questionColor = ThemeManager.current().themedColor(
            AppContext.instance().context().getColor(ColorRes.btn_navi_cardqa),
            ColorResources.default_sub_theme_color,
        )
        val questionIcon = IconHelper.tinted(
            requireContext(),
            StringRes2.icon_question,
            questionColor,
        )

        loyaltyInfoItem.icon = questionIcon
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutIds.member_loyalty_point_layout, container, false)
        val holder = MemberLoyaltyPointView(
            view,
            this,
            CmsScrollStateHandler(this),
        )
        val model = LoyaltyPointModel(LoyaltyPointTypeFilter(0))
        presenter = LoyaltyPointPresenter(model, holder, compositeDisposableHelper)

        viewHolder = holder
        holder.presenter = presenter
        return view
    }

    /**
     * Returns true for every item, so selections are consumed here even when they are not the
     * description item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_member_level_desc) {
            // The cast throws ClassCastException if the launcher returns a different handler
            // implementation.
            val handler = ActivityLauncher.actionHandler()
            (handler as ActionHandlerImpl).handle(context)
        }
        return true
    }

    override fun onLoadMore() {
        // Copied to a local so the nullable var can be smart-cast after the null check.
        val holder = viewHolder
        if (holder != null) {
            // The offset is the number of rows already shown, so with 40 rows and a totalCount of
            // 55 the call asks for 20 starting at 40.
            val start = holder.transactionAdapter.itemCount
            val loyaltyPresenter = holder.presenter as LoyaltyPointPresenter
            // Request the next page of 20 transactions while not all of them are shown yet
            if (start < loyaltyPresenter.totalCount) {
                val helper = loyaltyPresenter.compositeDisposableHelper
                val model = loyaltyPresenter.manager
                val shopId = AppSettings.StringResolver.shopId()
                val single = ApiCallExecutor.execute(TorlaNixApiClient.instance.service.getTransaction(shopId, start, 20))
                    .map(ResultMapper(model))
                    .single(ArrayList())
                val disposable: Disposable = single.subscribeWith(TransactionListObserver(loyaltyPresenter))
                // Added to the presenter's composite disposable so the page request is tracked
                // with the presenter's other subscriptions.
                helper.compositeDisposable.add(disposable)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.tracker().trackPage(
            getString(StringRes2.fa_loyalty_point_center),
            null,
            null,
            false,
        )
        presenter.loadLoyaltyPointData(false)
        presenter.loadVipDisplaySettings(AppSettings.StringResolver.shopId())
    }
}
