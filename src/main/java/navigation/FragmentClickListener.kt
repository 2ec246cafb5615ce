package navigation

import android.view.View
import com.torlanix.navigationpage.NavigationPageFragment

/**
 * The navigation page's buttons, by [kind]: 0 the go-to-top button scrolls the menu back to its
 * first row; 1 the toolbar's back button closes the page.
 */
class FragmentClickListener(private val fragment: NavigationPageFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.binding.sidebarRecyclerView.smoothScrollToPosition(0)
            else -> fragment.activity?.finish()
        }
    }
}
