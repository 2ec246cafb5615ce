package navigation

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.event.StringRes2
import app.event.ViewIds
import app.sidebar.SideBarItem
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.navigationpage.NavigationPageFragment
import dialog.DialogUtils
import event.ResultEvent
import router.AppRouter
import sidebar.SessionState
import sidebar.SideBarAdapter
import store.RetailStoreType

/**
 * Applies one of the sidebar view model's values to the navigation page; [kind] says which:
 * 0 service type, 1 share-link loading, 2 referee list mode, 3 referee answer, 4 loading done,
 * 5 referee login needed, 6 share link ready, 7 menu items, 8 loading started, 9 menu data
 * refreshed, 10 referee login requirement.
 */
class SidebarObserver(private val fragment: NavigationPageFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> onServiceType(value as RetailStoreType?)
            1 -> showProgress(value == true)
            3 -> onRefereeInfo(value as IsHasRefereeInfo?)
            4 -> if (take(value)) fragment.hideProgressBar()
            5 -> if (take(value)) askRefereeLogin()
            6 -> (value as String?)?.let { shareLink(it) }
            7 -> @Suppress("UNCHECKED_CAST") showItems(value as MutableList<SideBarItem>?)
            8 -> if (take(value)) showProgress(true)
            9 -> if (take(value)) refresh()
            // 2 and 10 are read when the referee answer (3) arrives.
            else -> {}
        }
    }

    private fun take(value: Any?): Boolean = (value as ResultEvent<*>?)?.getContentIfNotHandled() != null

    private val adapter: SideBarAdapter?
        get() = fragment.binding.sidebarRecyclerView.adapter as SideBarAdapter?

    private fun showProgress(show: Boolean) {
        if (show) {
            fragment.binding.root.findViewById<ProgressBar>(ViewIds.sidebar_progress_bar).visibility = View.VISIBLE
        } else {
            fragment.hideProgressBar()
        }
    }

    /** Another service picked elsewhere: the dropdown follows and the menu is built for it. */
    private fun onServiceType(type: RetailStoreType?) {
        type ?: return
        if (fragment.binding.serviceDropDownView.currentServiceType != type) {
            fragment.binding.serviceDropDownView.selectServiceType(type)
            fragment.viewModel.reloadSidebar(fragment.hasMultipleLanguageOptions, fragment.hasMultipleCurrencyOptions)
        }
    }

    /**
     * A member without a referee opens the referee list (the employee list when the shop shows
     * it); one who has a referee is told who it is.
     */
    private fun onRefereeInfo(info: IsHasRefereeInfo?) {
        val data = info?.data ?: return
        val context = fragment.context
        if (!data.isHasRefereeMan) {
            val showEmployeeList = fragment.viewModel.loadingFlagLive.value ?: false
            AppRouter.routeTo(
                "com.torlanix.base.router.args.LocationRefereeListFragment",
                LocationRefereeListFragmentArgs(showEmployeeList).toBundle()
            ).navigate(context, null)
        } else {
            DialogUtils.showDialog(
                context,
                context.getString(StringRes2.referee_dialog_title),
                context.getString(StringRes2.setting_referee_msg2, data.name, data.locationName),
                null
            )
        }
    }

    /** The referee page needs a logged-in member: log in, then the page reloads the answer (1233). */
    private fun askRefereeLogin() {
        AppRouter.loginRoute().withInfo {
            fragment {
                requestCode = REFEREE_LOGIN_REQUEST
            }
        }.navigate(fragment.activity, null)
    }

    private fun shareLink(link: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(StringRes2.share_app_sidebar_title)))
    }

    /**
     * Shows the built menu and puts back the scroll position and selection saved when the sidebar
     * last stopped.
     */
    private fun showItems(items: MutableList<SideBarItem>?) {
        val adapter = adapter ?: return
        adapter.items = items
        if (SessionState.selectedPosition >= 0) {
            SideBarAdapter.selectedPosition = SessionState.selectedPosition
        }
        adapter.notifyDataSetChanged()
        fragment.linearLayoutManager.scrollToPositionWithOffset(
            SessionState.firstVisiblePosition,
            SessionState.firstVisibleOffset
        )
    }

    /** Loaded parts were put into the menu list in place: redraw it. */
    private fun refresh() {
        adapter?.notifyDataSetChanged()
        fragment.hideProgressBar()
    }

    private companion object {
        const val REFEREE_LOGIN_REQUEST = 1233
    }
}
