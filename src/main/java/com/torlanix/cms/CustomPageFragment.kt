package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cms.view.CmsPageView2
import app.cms.view.CmsRefreshListener
import app.cms.view.CustomPageListener
import app.cms.view.initPxRetailStoreView
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.permission.PermissionRequester
import app.widget.WidgetLayouts
import dialog.DialogUtils
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import kotlinx.coroutines.launch

/**
 * A CMS custom page (the home's extra PX tabs), picked by its page id, inside a pull-to-refresh
 * layout. On a PX tab the retail store's notice is fetched once the page is shown.
 */
class CustomPageFragment : PullToRefreshFragmentV3(), CmsRefreshListener, CustomPageListener {

    var _binding: Binding? = null
    lateinit var mCmsView: CmsPageView2

    /** The page's root view. */
    class Binding(val root: View)

    override fun onRefreshRequested() {
        finishRefreshing()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        swipeRefreshLayout = inflater.inflate(WidgetLayouts.swipe_refresh_widget, container, false) as SwipeRefreshLayout
        val view = inflater.inflate(LayoutIds.custom_page_fragment, swipeRefreshLayout, true)
        _binding = Binding(view)
        setupSwipeRefreshLayout()
        val pageId = requireArguments().getInt(ARG_PAGE_ID)
        mCmsView = CmsPageView2(requireContext(), CmsPageType.CustomPage, pageId.toString(), PermissionHelper(PermissionRequester(this)))
        mCmsView.setOnCmsViewRefreshedListener(this)
        mCmsView.setCustomPageListener(this)
        view.findViewById<LinearLayout>(ViewIds.container).addView(
            mCmsView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireArguments().getBoolean(ARG_IS_PX_PAGE)) {
            viewLifecycleOwner.lifecycleScope.launch {
                initPxRetailStoreView(requireArguments().getBoolean(ARG_SHOW_ERRORS))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRefresh() {
        mCmsView.onRefresh()
    }

    override fun onResume() {
        super.onResume()
        mCmsView.onResume()
    }

    override fun onStop() {
        super.onStop()
        mCmsView.onStop()
    }

    override fun setTitle(title: String) {
        if (isAdded) {
            setActionBarTitle(title)
        }
    }

    override fun showTurnBackDialog(alertText: String) {
        // The dialog's one button leaves the page through the activity's back handling.
        DialogUtils.showAlertDialog(context, null, alertText, getString(StringRes2.hiddenpage_turn_back_dialog_button),
            { _, _ -> requireActivity().onBackPressed() }, null, null, false, null)
    }

    /** The retail store's notice has been fetched (or failed); the page shows as it is. */
    fun onRetailStoreInfoLoaded() {
        finishRefreshing()
    }

    companion object {
        private const val ARG_PAGE_ID = "com.torlanix.cms.CustomPageFragment.pageId"
        private const val ARG_IS_PX_PAGE = "com.torlanix.cms.CustomPageFragment.isPxPage"
        private const val ARG_SHOW_ERRORS = "com.torlanix.cms.CustomPageFragment.showErrors"

        @JvmStatic
        fun newInstance(pageId: Int, isPxPage: Boolean, showErrors: Boolean): CustomPageFragment =
            CustomPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PAGE_ID, pageId)
                    putBoolean(ARG_IS_PX_PAGE, isPxPage)
                    putBoolean(ARG_SHOW_ERRORS, showErrors)
                }
            }
    }
}
