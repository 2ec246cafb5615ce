/*
 * Routes clicks on search result views by an integer action code. Code 0 opens the filter bottom
 * sheet. Code 1 opens the order bottom sheet with the fragment as its callback and the view
 * model's current order type preselected. Any other code launches an activity using the clicked
 * view's text.
 */
package app.search.result

import android.view.View
import android.widget.TextView
import launcher.ActivityLauncher
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

internal class SearchResultClickListener(private val resultFragment: SearchResultFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Filter sheet
            0 -> {
                val bottomSheetDialogFragment = SearchFilterBottomSheetDialogFragment()
                bottomSheetDialogFragment.show(resultFragment.childFragmentManager, "TagFilter")
            }
            // Order sheet
            1 -> {
                val bottomSheetDialogFragment = OrderBottomSheetDialogFragment(1, false)
                bottomSheetDialogFragment.setListener(listeners.ScreenCallback(resultFragment))
                bottomSheetDialogFragment.show(resultFragment.childFragmentManager, "TagOrder")
                // A null order type falls back to an empty string.
                val keyword = resultFragment.viewModel.orderType.value?.getOrderType() ?: ""
                bottomSheetDialogFragment.setCurrentOrderType(keyword)
            }
            // Opens the clicked text
            else -> {
                // The clicked view must be a TextView here, or the cast throws ClassCastException.
                ActivityLauncher.launch(resultFragment.context, (v as TextView).text.toString(), null, null)
            }
        }
    }
}
