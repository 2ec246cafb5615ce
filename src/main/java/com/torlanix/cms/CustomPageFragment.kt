package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.cms.view.CmsPageView2
import app.cms.view.CmsRefreshListener
import app.cms.view.CustomPageListener
import app.cms.view.initPxRetailStoreView
import app.permission.PermissionRequester
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import databinding.CustomPageLayoutBinding
import kotlinx.coroutines.launch

/**
 * A CMS custom page (CmsPageType.CustomPage) picked by its page id, inside pull-to-refresh; the
 * PX shop shows one per extra tab. On a PX shop tab the retail store popup is checked once, when
 * the page is first shown.
 */
class CustomPageFragment : PullToRefreshFragmentV3(), CmsRefreshListener, CustomPageListener {

    var _binding: CustomPageLayoutBinding? = null

    lateinit var mCmsView: CmsPageView2

    private var retailStoreInfoLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CustomPageLayoutBinding.inflate(inflater, container, false)
        _binding = binding
        swipeRefreshLayout = binding.root
        setupSwipeRefreshLayout()

        val pageId = requireArguments().getInt(ARG_PAGE_ID)
        mCmsView = CmsPageView2(
            requireContext(),
            CmsPageType.CustomPage,
            pageId.toString(),
            PermissionHelper(PermissionRequester(this))
        )
        mCmsView.setOnCmsViewRefreshedListener(this)
        mCmsView.setCustomPageListener(this)
        binding.customPageContainer.addView(
            mCmsView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mCmsView.onResume()
        if (requireArguments().getBoolean(ARG_PX_SHOP_TAB) && !retailStoreInfoLoaded) {
            val showErrors = requireArguments().getBoolean(ARG_SHOW_ERRORS)
            viewLifecycleOwner.lifecycleScope.launch { initPxRetailStoreView(showErrors) }
        }
    }

    override fun onStop() {
        super.onStop()
        mCmsView.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRefresh() {
        mCmsView.onRefresh()
    }

    override fun onRefreshRequested() {
        finishRefreshing()
    }

    /** The retail store popup check has run; it is not repeated for this page. */
    fun onRetailStoreInfoLoaded() {
        retailStoreInfoLoaded = true
    }

    override fun setTitle(title: String) {
        if (isAdded) {
            setActionBarTitle(title)
        }
    }

    /** The page has nothing to show: a dialog says so and its button leaves the page. */
    override fun showTurnBackDialog(alertText: String) {
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setMessage(alertText)
            .setPositiveButton(android.R.string.ok) { _, _ -> requireActivity().onBackPressed() }
            .setCancelable(false)
            .show()
    }

    companion object {
        private const val ARG_PAGE_ID = "com.torlanix.cms.CustomPageFragment.pageId"
        private const val ARG_PX_SHOP_TAB = "com.torlanix.cms.CustomPageFragment.pxShopTab"
        private const val ARG_SHOW_ERRORS = "com.torlanix.cms.CustomPageFragment.showErrors"

        /**
         * The custom page [pageId]; [isPxShopTab] makes it check the PX retail store popup, and
         * [showErrors] logs that check's failures.
         */
        @JvmStatic
        fun newInstance(pageId: Int, isPxShopTab: Boolean, showErrors: Boolean): CustomPageFragment =
            CustomPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PAGE_ID, pageId)
                    putBoolean(ARG_PX_SHOP_TAB, isPxShopTab)
                    putBoolean(ARG_SHOW_ERRORS, showErrors)
                }
            }
    }
}
