package listeners

import a2.OnShareClickListener
import com.torlanix.category.TelreMexFragment
import telremex.TelreMexPresenter

/**
 * The category list's share button: the list's presenter offers the category's page through the
 * share sheet.
 */
class ShareClickListener(private val fragment: TelreMexFragment) : OnShareClickListener {

    override fun onShareClick() {
        (fragment.getPresenter() as TelreMexPresenter).share()
    }
}
