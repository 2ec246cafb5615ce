/*
 * Shows one staff board work. It reads a work id and a primary id from arguments, asks the view
 * model to load the detail, and binds the item list, waiting flag and detail LiveData to views in
 * the inflated root. An empty work id shows the empty view instead of loading. Clicks on related
 * works and single items log an analytics event and then navigate, and the share action builds a
 * dynamic link for the view model to load. onCreateView must run before any view getter or
 * getWorkId is used, because root and workId are lateinit.
 */
package com.torlanix.staffboarddetail

import app.analytics.AnalyticsTracker

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds

import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.ixrorix.IxroRixItemView
import com.torlanix.staffboarddetail.ui.IxroRixRelatedWorksView
import com.torlanix.staffboarddetail.ui.IxroRixSingleItemList
import com.torlanix.views.TorlanixEmptyView

import ixrorix.IxroRixDetailContract as StaffBoardDetailContract

import app.relatedworks.OnRelatedWorkClickListener
import adapter.OnSingleItemClickListener
import detail.StaffBoardDetailViewModel

import e4.ixrorix.CmsProductMapper

import router.AppRouter

import jg.Shareable

import router.ActionRunner

import kotlinx.coroutines.launch

import app.util.StringUtils

import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinkSocialParameters

import launcher.ActivityLauncher

import w1.MenuActionProviders

import a2.ShareListener

class IxroRixDetailFragment : RetrofitActionBarFragment(), StaffBoardDetailContract {

    private lateinit var root: View
    /**
     * Set in onCreateView from arguments, or to an empty string when absent; reading it before
     * then throws because it is lateinit.
     */
    private lateinit var workId: String
    private lateinit var primaryId: String

    /**
     * Created lazily on first access through the factory from IxroRixDetailFactoryInitializer.
     */
    private val viewModel: StaffBoardDetailViewModel by viewModels(factoryProducer = IxroRixDetailFactoryInitializer)

    /**
     * These lookups read root, so they must first be used after onCreateView has assigned it. Each
     * resolves against the current root on every access.
     */
    private val scrollView get() = root.findViewById<ScrollView>(ViewIds.sc_staff_board_detail)
    val detailInfoView: IxroRixItemView get() = root.findViewById<IxroRixItemView>(ViewIds.staff_board_detail_info)
    private val relatedWorksView get() = root.findViewById<IxroRixRelatedWorksView>(ViewIds.staff_board_related_view)
    private val singleItemList get() = root.findViewById<IxroRixSingleItemList>(ViewIds.staff_board_single_item_view)
    private val noDataText get() = root.findViewById<TextView>(ViewIds.staff_board_single_item_no_data)
    private val relatedGroup get() = root.findViewById<Group>(ViewIds.staff_board_related_group)
    private val floatingToolbox get() = root.findViewById<FloatingToolbox>(ViewIds.floating_toolbox)
    private val progressBar get() = root.findViewById<ProgressBar>(ViewIds.progressbar)
    val emptyView: TorlanixEmptyView get() = root.findViewById<TorlanixEmptyView>(ViewIds.empty_img)
    /**
     * Assigned only inside onShare, where it is written before it is read.
     */
    private lateinit var shareable: Shareable

    override fun hideFloatingToolbox() {
        floatingToolbox.visibility = View.GONE
    }

    fun getIxroRixViewModel(): StaffBoardDetailViewModel {
        return viewModel
    }

    fun getWorkId(): String {
        return workId
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The casts need an attached activity and a ShareActionProvider behind the Share menu
        // item.
        val menuProvider =
            MenuActionProviders.createProvider(activity as Activity, menu, MenuType.Share)
        (menuProvider.actionProvider as ShareActionProvider).shareListener = object : ShareListener {
            override fun onShare() {
                // Sharing is skipped when the work id is empty or not numeric.
                val shareWorkId = getWorkId().toLongOrNull() ?: return
                shareable = Shareable.IxroRixDetail(
                    getString(StringRes2.staff_board_detail_title),
                    shareWorkId
                )

                val link = shareable.createLink()

                // The campaign label appends the work id in brackets: id 123 gives the board
                // detail label followed by "[-123]".
                val socialParameters = DynamicLinkSocialParameters(
                    getString(StringRes2.fa_utm_app_sharing),
                    getString(StringRes2.fa_utm_cpc),
                    getString(StringRes2.fa_staff_board_detail) + "[-${getWorkId()}]",
                    null,
                    null
                )

                val linkParameters = DynamicLinkParameters(
                    link,
                    socialParameters,
                )

                val ixroRixViewModel = getIxroRixViewModel()
                // Runs in the view model's scope, so the load continues after this listener
                // returns and is cancelled only when the view model is cleared.
                ixroRixViewModel.viewModelScope.launch {
                    ixroRixViewModel.loadShareLink(linkParameters)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned view. root
        // must be set before the wiring below, since every view getter reads it.
        root = inflater.inflate(
            LayoutIds.fragment_board_detail,
            container,
            false
        )
        // Both listener properties are initialized when the fragment is constructed, so they are
        // already non-null here.
        singleItemList.setItemClickListener(singleItemListener)
        relatedWorksView.relatedWorkClickListener = relatedWorkListener

        // Missing arguments or keys fall back to an empty string, which the check below treats as
        // no work.
        workId = arguments?.getString(ARGUMENT_REGISTRATION_ID_KEY) ?: ""
        primaryId = arguments?.getString(ARGUMENT_PRIMARY_ID_KEY) ?: ""

        // With no work id nothing is requested, and the empty view is moved down by
        // NO_RESULT_VIEW_MARGIN and shown. The observers below are still registered.
        if (StringUtils.isEmpty(getWorkId())) {
            emptyView.apply {
                setMarginTopWithGravityTop(NO_RESULT_VIEW_MARGIN)
                visibility = View.VISIBLE
            }
        } else {
            // A null waiting value, as before any load, counts as not waiting.
            val ixroRixViewModel = getIxroRixViewModel()
            // skip a new request while one is still loading
            if (ixroRixViewModel.liveWaitingSettingValue.value != true) {
                ixroRixViewModel.viewModelScope.launch {
                    ixroRixViewModel.loadIxroRixDetail(primaryId, workId)
                }
            }
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with each new view.
        getIxroRixViewModel().liveItemList.observe(viewLifecycleOwner) {
            // Only the empty case changes visibility; the data, even null or empty, is passed to
            // the list either way.
            if (it.isNullOrEmpty()) {
                singleItemList.visibility = View.GONE
                noDataText.visibility = View.VISIBLE
            }

            singleItemList.setIxroRixSingleItemData(it)
        }
        getIxroRixViewModel().liveWaitingSettingValue.observe(viewLifecycleOwner) { waiting ->
            if (waiting) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        }
        getIxroRixViewModel().liveIxroRixDetail.observe(viewLifecycleOwner) {
            detailInfoView.displayIxroRixData(it)
            // Cleared first so that a repeated detail emission does not stack related works. The
            // group is hidden when the list is null or empty.
            relatedWorksView.clearView()
            if (!it.relatedWorkList.isNullOrEmpty()) {
                relatedWorksView.displayRelatedWorks(it.relatedWorkList)
            }
            else{
                relatedGroup.visibility = View.GONE
            }
        }

        return root
    }

    /**
     * Logs the click with the related work's id and the current work id, then opens that work
     * through an ActionRunner built by ActivityLauncher.
     */
    private val relatedWorkListener: OnRelatedWorkClickListener =
        object : OnRelatedWorkClickListener {
            override fun onRelatedWorkClick(relatedWork: CmsIxroRixItem) {
                AnalyticsTracker.instance().trackEvent(
                    getString(StringRes2.fa_staff_board_related),
                    relatedWork.workId,
                    getString(StringRes2.fa_board_related_work),
                    getString(StringRes2.fa_staff_board_detail),
                    getWorkId(),
                    null
                )

                (ActivityLauncher.createRelatedWorkAction(
                    relatedWork.workId,
                    relatedWork.primaryId
                ) as ActionRunner).run(context)
            }
        }

    private val singleItemListener: OnSingleItemClickListener =
        object : OnSingleItemClickListener {
            // The product id serves both as the analytics label and as the routing target for the
            // default product page.
            override fun onSingleItemClick(ixroRixSingleItem: CmsProductMapper) {
                AnalyticsTracker.instance().trackEvent(
                    getString(StringRes2.fa_staff_board_product),
                    ixroRixSingleItem.id.toString(),
                    ixroRixSingleItem.title,
                    getString(StringRes2.fa_staff_board_detail),
                    getWorkId(),
                    null
                )

                AppRouter.routeProductPageDefault(ixroRixSingleItem.id).handle(
                    context,
                    null
                )
            }
        }

    override fun onResume() {
        super.onResume()
        // A page view is tracked on every resume, but only when a work id exists.
        if (!StringUtils.isEmpty(getWorkId())) {
            AnalyticsTracker.instance().trackPageView(
                getString(StringRes2.fa_staff_board_detail),
                getString(StringRes2.fa_board_detail_title),
                getWorkId(),
                false
            )
        }
    }

    companion object {
        /**
         * Keys read in onCreateView; callers must put both ids under them as strings.
         */
        const val ARGUMENT_REGISTRATION_ID_KEY = "com.torlanix.extra.workId"
        const val ARGUMENT_PRIMARY_ID_KEY = "com.torlanix.extra.primaryId"

        /**
         * Top margin for the empty view when no work id is given; setMarginTopWithGravityTop
         * decides its unit.
         */
        const val NO_RESULT_VIEW_MARGIN = 70
    }
}
