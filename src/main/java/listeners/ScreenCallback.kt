package listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.WelcomePageActivity
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.px.telremex.NormeRioListMainFragment
import com.torlanix.px.PxType
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import cms.CmsPxEntry
import app.event.StringRes2
import app.invitecode.InviteCodeRecordAdapter

/**
 * A callback that remembers its kind ([kind]) and its screen ([screen]).
 * Kind 0, the welcome screen's Play update check answer: when Google Play has a newer version that
 * may be installed at once, the immediate update flow starts over the welcome screen.
 * Kind 5, the category sale-page list's callback for the sheets it opens (the order sheet reads
 * the list back from [screen]); kind 6 the tag category list's and kind 1 the search result's order
 * sheet listener; kind 25 the same for the retail-service category list.
 * Kind 18, the invite-code record pager's tab titles: page 0 the invitees in progress, page 1 the
 * completed ones.
 * Kind 2, the cart screen's refresh: once the shop's retail-store channels are loaded, the cart is
 * fetched again and the screen returns to the check sale page.
 */
class ScreenCallback private constructor(@JvmField val kind: Int, @JvmField val screen: Any) :
    OnSuccessListener<AppUpdateInfo>, SalePageListCallback, TabLayoutMediator.TabConfigurationStrategy,
    PxType.LoadCallback {

    constructor(activity: WelcomePageActivity) : this(0, activity)

    constructor(fragment: TelreMexFragment) : this(5, fragment)

    constructor(fragment: TagCategoryFragment) : this(6, fragment)

    constructor(fragment: SearchResultFragment) : this(1, fragment)
    constructor(fragment: NormeRioListMainFragment) : this(25, fragment)
    constructor(adapter: InviteCodeRecordAdapter) : this(18, adapter)
    constructor(activity: ShoppingCartActivity) : this(2, activity)

    override fun onChannelsLoaded(channels: List<CmsPxEntry>) {
        (screen as ShoppingCartActivity).onCartChanged(null)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) StringRes2.invite_code_record_tab_processing else StringRes2.invite_code_record_tab_complete)
    }

    override fun onSuccess(info: AppUpdateInfo) {
        val activity = screen as WelcomePageActivity
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE_UPDATE)
        }
    }

    companion object {
        const val REQUEST_CODE_UPDATE = 1001
    }
}
