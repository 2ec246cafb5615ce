/*
 * Packs the click handling of many screens into one class. Each public constructor stores its
 * argument as target together with a fixed integer code, and onClick switches on that code, casts
 * target back to the matching type and runs that screen's action. The code and the target's type
 * must agree, and the private primary constructor leaves pairing to the listed constructors.
 * Actions range from forwarding to a callback or listener, through expanding rows with a
 * transition and switching list and grid modes, to routing to other screens.
 */
package app.shoppingcart.salepage

import android.app.AlertDialog
import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.product.viewholder.ProductPagerViewHolder
import app.galdatec.GaldaTecNotInstallView
import app.galdatec.GaldaTecTypeView
import app.retailstore.delivery.AddressBookAdapter2
import app.salepage.promotion.PromotionViewHolder
import app.ixrorix.filter.IxroRixRadioButton
import app.subcategory.ui.SubCategoryCollapseLayout
import app.subcategory.ui.SubCategoryExpandLayout
import app.subcategory.ui.SubCategoryToggleView
import app.subcategory.ui.SubCategoryTwoLineCollapseLayout
import app.viewmodel.LiveEventNotifier
import checkout.CheckoutActionViewHolder
import com.google.android.gms.common.GoogleApiAvailability
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.px.PxType
import com.torlanix.px.telremex.NormeRioListMainFragment
import com.torlanix.px.telremex.TelreMexViewModel
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.ixrorix.order.DropdownLayout
import com.torlanix.ixrorix.ui.IxroRixFilterLayout
import com.torlanix.staffboarddetail.ui.SingleItemView
import com.torlanix.staffboarddetail.ui.IxroRixSingleItemList
import common.DialogListeners
import core.R as CoreR
import dialog.DialogUtils
import expandable.ExpandAction
import expandable.ExpandTransitionListener
import expandable.ExpandableViewHolder
import launcher.ActivityLauncher
import loadmore.LoadMoreViewHolder
import navigation.withArguments
import productfilter.ExpandableTagViewHolder
import productfilter.ShowMoreViewHolder
import referee.RefereeDialogClickListener
import relatedworks.RelatedWorksItemView
import relatedworks.RelatedWorksListView
import router.createRoute
import router.AppRouter
import settings.FlagEvent
import settings.RetailStorePickupViewModel
import shoppingcart.R
import sidebar.SideBarAdapter

/**
 * Click listener that runs one of several actions on its target, chosen by [action].
 */
class MultiTargetClickListener private constructor(
    val action: Int,
    val target: Any?
) : View.OnClickListener {

    /**
     * A plain Context target is used only by code 21, which routes to the retail store selection
     * screen.
     */
    constructor(context: Context) : this(21, context)

    constructor(fragment: O2OStoreDetailFragment) : this(4, fragment)

    constructor(fragment: O2OLocationListFragment) : this(5, fragment)

    constructor(fragment: NormeRioListMainFragment) : this(11, fragment)

    constructor(activity: SelectRetailStoreActivity) : this(16, activity)

    constructor(popup: NearbyRetailStoreStocksPopup) : this(19, popup)

    constructor(popup: RetailStoreListPopup) : this(20, popup)

    constructor(fragment: LocationWizardRewardPointFragment) : this(22, fragment)

    constructor(fragment: LocationRefereeListFragment) : this(23, fragment)

    constructor(layout: IxroRixFilterLayout) : this(27, layout)

    constructor(list: IxroRixSingleItemList) : this(29, list)

    constructor(list: RelatedWorksListView) : this(28, list)

    constructor(holder: LoadMoreViewHolder) : this(24, holder)

    constructor(factory: FragmentDescriptorFactory) : this(0, factory)

    constructor(holder: PromotionViewHolder) : this(1, holder)

    constructor(holder: ExpandableTagViewHolder) : this(7, holder)

    constructor(holder: ShowMoreViewHolder) : this(8, holder)

    constructor(holder: CheckoutActionViewHolder) : this(2, holder)

    constructor(holder: ExpandableViewHolder) : this(3, holder)

    /**
     * This is the only constructor that accepts a null target; code 9 calls the listener through a
     * safe call, so a null listener makes the click do nothing.
     */
    constructor(listener: GaldaTecNotInstallView.GaldaTecNotInstallListener?) : this(9, listener)

    constructor(view: GaldaTecTypeView) : this(10, view)

    constructor(holder: ProductPagerViewHolder) : this(6, holder)

    constructor(layout: SubCategoryCollapseLayout) : this(12, layout)

    constructor(layout: SubCategoryTwoLineCollapseLayout) : this(13, layout)

    constructor(layout: SubCategoryExpandLayout) : this(14, layout)

    constructor(view: SubCategoryToggleView) : this(15, view)

    constructor(holder: SideBarAdapter.CurrencyViewHolder) : this(25, holder)

    constructor(holder: SideBarAdapter.LanguageViewHolder) : this(26, holder)

    /**
     * Being internal, this pairing of code 17 with an AddressBookAdapter2 can only be made inside
     * this module.
     */
    internal constructor(adapter: AddressBookAdapter2) : this(17, adapter)

    override fun onClick(v: View?) {
        // Codes 0 to 28 have their own branches. Any other code falls to the final else, which
        // casts to IxroRixSingleItemList (code 29).
        when (action) {
            0 -> (target as FragmentDescriptorFactory).callback.onActionClick()
            // let only scopes the block; a null target would still fail at the cast. The dialog
            // texts are loaded from the holder's item view context and use the default dialog
            // listeners.
            1 -> target.let {
                val view = target as PromotionViewHolder
                val context = view.itemView.context
                val str1 = context.getString(R.string.promotion_mutually_exclusive_dialog_title)
                val str2 = context.getString(R.string.promotion_mutually_exclusive_dialog_message)
                DialogUtils.showDialog(context, str1, str2, DialogListeners.DEFAULT)
            }
            2 -> { (target as CheckoutActionViewHolder).listener.onActionClick() }
            3 -> {
                val view = target as ExpandableViewHolder
                // A null state fails the isExpanded check, so the expand branch runs, but its
                // safe-call assignment to isExpanded then sets nothing.
                if (view.state?.isExpanded == true) view.collapse()
                else {
                    view.state?.isExpanded = true
                    // The arrow is turned to 180 degrees before the layout change, which marks the
                    // row as open.
                    view.rotateArrow(180f)
                    val action = ExpandAction(view)
                    val transition = AutoTransition()
                    transition.addListener(ExpandTransitionListener(view))
                    transition.duration = 100
                    // The delayed transition must begin on the item view before ExpandAction
                    // changes the layout, so the change animates over 100 ms with
                    // ExpandTransitionListener attached.
                    TransitionManager.beginDelayedTransition(view.itemView as ViewGroup, transition)
                    action.invoke()
                    // After the expand, any transitions whose scene root is the expand container
                    // are ended.
                    TransitionManager.endTransitions(view.expandContainer())
                }
            }
            4 -> {
                val view = target as O2OStoreDetailFragment
                // Nothing happens when the fragment has no store.
                view.store?.let {
                    val context = view.requireContext()
                    val gApi = GoogleApiAvailability.getInstance()
                    when {
                        // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) only
                        // when Play services can be used; in any other case the click is ignored.
                        // The map opens with a one-item list holding this store.
                        gApi.isGooglePlayServicesAvailable(context) == 0 -> ActivityLauncher.openStoreMap(view.activity, listOf(it), CustomMapFragment.ShopType.SHOP_TYPE_DETAIL.description)
                    }
                }
            }
            5 -> with(target as O2OLocationListFragment) {
                // The selected location is cleared first. Without location permission the stores
                // reload with a null location; with permission a fresh location is requested.
                selectedLocation = null
                if (!isLocationPermissionGranted()) loadStores(null) else requestLocation()
            }
            // The route is looked up by its class-name string and opened from the holder's item
            // view context with null as its second argument.
            6 -> AppRouter.createRoute("com.torlanix.base.router.args.RegularOrderInstructionFragment").navigate((target as ProductPagerViewHolder).itemView.context, null)
            7 -> {
                with(target as ExpandableTagViewHolder) {
                    // An expanded tag row collapses right here and marks its item collapsed. A
                    // collapsed row is not expanded here; the item goes to the click listener.
                    if (item.expanded) {
                        collapseTags(true)
                        item.expanded = false
                    } else {
                        clickListener.onItemClick(item)
                    }
                    // Unit makes both branches give the with block the same value.
                    Unit
                }
            }
            // The show-more row passes null as its item to the shared item click listener.
            8 -> (target as ShowMoreViewHolder).clickListener.onItemClick(null)
            9 -> (target as GaldaTecNotInstallView.GaldaTecNotInstallListener?)?.onNextTime()
            10 -> (target as GaldaTecTypeView).listener?.onDismiss()
            11 -> {
                val viewModel = (target as NormeRioListMainFragment).viewModel
                // Linear switches to Grid; any other value, null included, switches to Linear. The
                // analytics event is sent before the post and names the new mode.
                val viewMode = when (viewModel.viewMode.value) {
                    TelreMexViewModel.ViewMode.Linear -> {
                        viewModel.sendSwitchModeEvent(viewModel.resourceProvider.context.getString(CoreR.string.fa_sale_page_category_switch_mode_grid))
                        TelreMexViewModel.ViewMode.Grid
                    }
                    else -> {
                        viewModel.sendSwitchModeEvent(viewModel.resourceProvider.context.getString(CoreR.string.fa_sale_page_category_switch_mode_list))
                        TelreMexViewModel.ViewMode.Linear
                    }
                }
                // postValue applies on the main thread later, so viewMode.value still holds the
                // old mode right after this call.
                viewModel.viewMode.postValue(viewMode)
            }
            12 -> (target as SubCategoryCollapseLayout).collapseListener?.invoke()
            13 -> (target as SubCategoryTwoLineCollapseLayout).collapseListener?.invoke()
            14 -> (target as SubCategoryExpandLayout).collapseListener?.invoke()
            // The toggle runs only when the animator exists and is not running. With a null
            // animator, null == false is false, so the click is ignored.
            15 -> (target as SubCategoryToggleView).let { if (it.arrowAnimator?.isRunning == false) it.toggle() }
            16 -> (target as SelectRetailStoreActivity).onBackPressed()
            // Only fires the adapter view model's navigation event; the adapter itself changes
            // nothing.
            17 -> LiveEventNotifier.trigger((target as AddressBookAdapter2).viewModel.navigationEvent)
            // No constructor here sets code 18. It expects a RetailStorePickupViewModel target and
            // posts FlagEvent(true), delivered later on the main thread.
            18 -> (target as RetailStorePickupViewModel).pickupFlagEvent.postValue(FlagEvent(true))
            19 -> (target as NearbyRetailStoreStocksPopup).dismiss()
            20 -> (target as RetailStoreListPopup).dismiss()
            // The target cast to Context is what the store selection route navigates from, with
            // the Back entry value passed as an argument.
            21 -> SelectRetailStoreFragment.Route.create().withArguments(0, PxType.EntryFrom.Back.value).navigate(target as Context)
            22 -> with(target as LocationWizardRewardPointFragment) {
                // The navigation is reset before routing, so the reward tab opens on a fresh stack
                // with this fragment's activityId.
                ActivityLauncher.resetNavigation(activity)
                AppRouter.createRoute(
                    "com.torlanix.base.router.args.RewardPointTabFragment",
                    RewardPointTabFragmentArgs(activityId, 0).toBundle()
                ).navigate(activity, null)
            }
            23 -> {
                with((target as LocationRefereeListFragment)) {
                    // With the location service off, a non-cancelable dialog asks to enable it.
                    // Its positive button hands this fragment to RefereeDialogClickListener with
                    // code 2, and cancel only closes it. The permission check runs only when the
                    // service is on.
                    if (!isLocationServiceEnabled)
                        AlertDialog.Builder(context)
                                .setTitle(CoreR.string.gps_service_alert_title)
                                .setMessage(String.format(
                                        getString(CoreR.string.gps_service_alert_message),
                                        getString(CoreR.string.app_name)
                                ))
                                .setPositiveButton(getString(CoreR.string.enable_rightnow), RefereeDialogClickListener(this, 2))
                                .setNegativeButton(getString(CoreR.string.cancel), null)
                                .setCancelable(false)
                                .show()

                    else checkLocationPermission()
                }
            }
            // The holder only delegates; its presenter decides what loading more means.
            24 -> (target as LoadMoreViewHolder).presenter.loadMore()
            25 -> with((target as SideBarAdapter.CurrencyViewHolder)) {
                // position must be a valid index into sideBarItems. The navigation and the analytics
                // event both read that same entry.
                navigationListener!!.onNavigate(sideBarItems[position].navigateName!!, null, position)
                // The analytics action sends the side-bar menu name string together with the
                // tapped item's title.
                navigationListener!!.onAction(itemView.context.getString(CoreR.string.fa_side_bar_nav_menu), null, sideBarItems[position].sideBarTitle, null)
            }
            // Same steps as code 25 for the language row. position must again be a valid index,
            // and a null listener or navigateName throws.
            26 -> with((target as SideBarAdapter.LanguageViewHolder)) {
                navigationListener!!.onNavigate(sideBarItems[position].navigateName!!, null, position)
                navigationListener!!.onAction(itemView.context.getString(CoreR.string.fa_side_bar_nav_menu), null, sideBarItems[position].sideBarTitle, null)
            }
            27 -> with((target as IxroRixFilterLayout)) {
                // v must be a IxroRixRadioButton with non-null data, otherwise the cast or the
                // !! throws. The dropdown collapses only after the filter is reported.
                itemClickListener?.onFilterClick((v as IxroRixRadioButton).data!!)
                searchDropdownView?.let { (it as DropdownLayout).dismiss(null) }
            }
            // v is cast to RelatedWorksItemView only when a listener is set. The else branch below
            // does the same with SingleItemView for IxroRixSingleItemList.
            28 -> with((target as RelatedWorksListView)) { itemClickListener?.onRelatedWorkClick((v as RelatedWorksItemView).data) }
            else -> with((target as IxroRixSingleItemList)) { itemClickListener?.onSingleItemClick((v as SingleItemView).data) }
        }
    }
}
