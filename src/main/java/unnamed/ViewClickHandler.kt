/*
 * Handles clicks for many screens, dialogs, product cards and list rows through one
 * View.OnClickListener type. Each public constructor stores its host as target, paired with a
 * fixed case number, and onClick switches on that number. It then casts target back to the
 * matching type and runs that host's action: forwarding the click, closing or dismissing,
 * refreshing, invoking a callback, or navigating by route or intent. Because the primary
 * constructor is private, caseId can only be 0 to 29, and the else branch serves case 29.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.facebook.FacebookButtonBase
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment.NyBottomSheetDialog
import com.torlanix.base.views.dialog.CustomViewDialogFragment
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.cms.views.CmsSmallProductComponentView
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.brivanor.BrivaNorSettingActivity
import com.torlanix.module.coupon.ui.CouponScheme
import com.torlanix.module.coupon.ui.LargePictureActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.list.CouponListViewHolder
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.ui.point.CouponPointItem
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

import app.event.StringRes2
import couponproduct.CouponProductClickHolder
import dialogs.DialogHolder
import drawer.DrawerRouteConfig
import ecoupon.EcouponItem
import intentnav.ContextProvider
import app.navigation.RouteAction as IntentNavigator
import app.invitecode.model.InviteCodeRecord
import app.brivanor.dashboard.BrivaNorDashboardViewHolder
import app.brivanor.state.BrivaNorDataSaver
import app.modules.ModuleRegistry
import app.navigation.RouteAction
import promotionlist.PromotionAdapter
import app.resources.SchemeStringIds
import router.linkRoute
import router.staffBoardRoute
import router.AppRouter
import routing.drawerHeaderRoute
import app.cms.viewholder.IxroRixFooterViewHolder

/**
 * caseId and target must stay paired, since onClick casts target to the type that the case number
 * implies and a mismatch would throw ClassCastException at click time. Keeping the primary
 * constructor private lets only the typed constructors choose the number, and a new host type
 * needs both a new constructor and a matching branch.
 */
class ViewClickHandler private constructor(val caseId: Int, val target: Any) : View.OnClickListener {
    public constructor(host: GridListProductCardComponentView) : this(0, host) {
    }

    public constructor(host: FacebookButtonBase) : this(1, host) {
    }

    public constructor(host: WebDialog) : this(2, host) {
    }

    public constructor(host: DeviceAuthDialog) : this(3, host) {
    }

    public constructor(host: ContentFragmentHolderActivity) : this(4, host) {
    }

    public constructor(host: ActivityDetailActivity) : this(5, host) {
    }

    public constructor(host: NyBaseDrawerActivity) : this(6, host) {
    }

    public constructor(host: DialogHolder) : this(7, host) {
    }

    public constructor(host: NyBottomSheetDialog) : this(8, host) {
    }

    public constructor(host: CustomViewDialogFragment) : this(9, host) {
    }

    public constructor(host: PromotionAdapter.PromotionViewHolder) : this(10, host) {
    }

    public constructor(host: ProductCardComponentView) : this(11, host) {
    }

    public constructor(host: TagCategoryFragment) : this(12, host) {
    }

    public constructor(host: SmallListProductCardComponentView) : this(13, host) {
    }

    public constructor(host: CustomPageFragment) : this(14, host) {
    }

    public constructor(host: HiddenSalePageFragment) : this(15, host) {
    }

    public constructor(host: IxroRixFooterViewHolder) : this(16, host) {
    }

    public constructor(host: CmsSmallProductComponentView) : this(17, host) {
    }

    public constructor(host: InviteCodeRecordFragment) : this(18, host) {
    }

    public constructor(host: InviteCodeRecord) : this(19, host) {
    }

    public constructor(host: BrivaNorSettingActivity) : this(20, host) {
    }

    public constructor(host: BrivaNorDashboardViewHolder) : this(21, host) {
    }

    public constructor(host: LargePictureActivity) : this(22, host) {
    }

    public constructor(host: CouponDetailActivity) : this(23, host) {
    }

    public constructor(host: CouponListViewHolder) : this(24, host) {
    }

    public constructor(host: EcouponItem) : this(25, host) {
    }

    public constructor(host: CouponPointExchangeListActivity) : this(26, host) {
    }

    public constructor(host: CouponPointItem) : this(27, host) {
    }

    public constructor(host: CouponProductActivity) : this(28, host) {
    }

    public constructor(host: CouponProductClickHolder) : this(29, host) {
    }

    // The constructor used decides which kind of target this click is for.
    override fun onClick(v: View?) {
        // Each branch casts target without a check; the cast holds as long as caseId came from the
        // constructor that takes that type.
        when(caseId) {
            0 -> {
                val cardView = target as GridListProductCardComponentView
                val callback = cardView.clickCallback
                // Nothing happens when the card has no clickCallback. Missing product fields fall
                // back to id 0 and an empty title and label, so the callback still runs when vm
                // has no current product.
                if (callback != null) {
                    val id = cardView.vm.currentProduct?.id ?: 0
                    val title = cardView.vm.currentProduct?.title ?: ""
                    val label = cardView.vm.currentProduct?.label ?: ""
                    callback.invoke(id, title, label)
                }
            }
            // Forwards the click to the Facebook button itself, so that button's own click
            // handling runs.
            1 -> (target as FacebookButtonBase).performClick()
            // Cases 2 to 5 only close their host, by cancelling, dismissing or running the
            // activity's back handling.
            2 -> (target as WebDialog).cancel()
            3 -> (target as DeviceAuthDialog).dismiss()
            4 -> (target as ContentFragmentHolderActivity).onBackPressed()
            5 -> (target as ActivityDetailActivity).onBackPressed()
            6 -> {
                val activity = target as NyBaseDrawerActivity
                // The drawer header route is configured with DrawerRouteConfig before navigate is
                // called with the activity and a null second argument.
                val meta: RouteMeta = drawerHeaderRoute()
                meta.configure(DrawerRouteConfig)
                meta.navigate(activity, null)
            }
            7 -> {
                val holder = target as DialogHolder
                // The !! throws NullPointerException if the popup has no view; otherwise the view
                // is hidden first and the popup is then dismissed.
                holder.popup.view!!.visibility = View.GONE
                holder.popup.dismiss()
            }
            8 -> (target as NyBottomSheetDialog).close()
            9 -> {
                val dialogFragment = target as CustomViewDialogFragment
                // A dialog that is not cancelable ignores the click, so this tap cannot close it.
                if (dialogFragment.isCancelable) {
                    dialogFragment.dismiss()
                }
            }
            10 -> {
                val holder = target as PromotionAdapter.PromotionViewHolder
                val listener = holder.listener
                // Both the listener and the bound item must be present, or the click is dropped.
                // The holder's adapterPosition at click time is passed along with the item's id
                // and label.
                if (listener != null) {
                    val item = holder.item
                    if (item != null) {
                        listener.onItemClick(item.data.id, item.data.label, holder.adapterPosition)
                    }
                }
            }
            // Forwards the click to the product card via performClick, so the card's own listener
            // handles it.
            11 -> (target as ProductCardComponentView).performClick()
            12 -> {
                val fragment = target as TagCategoryFragment
                // Opens the order picker as a child of the tag category fragment under the tag
                // TagOrder, with a listener built from that fragment receiving the chosen order.
                val orderDialog = OrderBottomSheetDialogFragment(2, false)
                orderDialog.setOnOrderSelectedListener(listeners.ScreenCallback(fragment))
                val childFragmentManager = fragment.childFragmentManager
                orderDialog.show(childFragmentManager, "TagOrder")
                // The selection is applied after show. It is empty when the fragment has no
                // order type yet.
                orderDialog.setSelectedOrderType(fragment.categoryHelper?.getOrderType() ?: "")
            }
            13 -> {
                val cardView = target as SmallListProductCardComponentView
                // Same pattern as case 0, but through the small list card's
                // nearByStocksClickListener: no listener means no action, and a missing product
                // yields 0 and empty strings.
                val callback = cardView.nearByStocksClickListener
                if (callback != null) {
                    val id = cardView.vm.currentProduct?.id ?: 0
                    val title = cardView.vm.currentProduct?.title ?: ""
                    val label = cardView.vm.currentProduct?.label ?: ""
                    callback.invoke(id, title, label)
                }
            }
            // Cases 14 and 15 refresh their page, one through the CMS view and the other through
            // the presenter.
            14 -> (target as CustomPageFragment).mCmsView.onRefresh()
            15 -> (target as HiddenSalePageFragment).presenter.onRefresh()
            16 -> {
                val footerHolder = target as IxroRixFooterViewHolder
                val route = staffBoardRoute()
                // The footer's own view supplies the context.
                val context = footerHolder.itemView.context
                (route as RouteAction).navigate(context)
            }
            // Like case 11, but the click goes to the product card held inside the CMS component.
            17 -> (target as CmsSmallProductComponentView).productCardView.performClick()
            18 -> {
                val fragment = target as InviteCodeRecordFragment
                // Shows a message dialog with one OK button; its null listener means pressing it
                // simply closes the dialog.
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage(fragment.getString(StringRes2.invite_code_record_complete_hint))
                    .setPositiveButton(fragment.getString(StringRes2.ok), null).show()
            }
            19 -> {
                val record = target as InviteCodeRecord
                // The record must be the Link subtype, so any other InviteCodeRecord throws
                // ClassCastException here. Unlike case 16, the context comes from the clicked
                // view, so v must not be null.
                val route = linkRoute((record as InviteCodeRecord.Link).link)
                val context = v!!.context
                (route as RouteAction).navigate(context)
            }
            20 -> (target as BrivaNorSettingActivity).onBackPressed()
            21 -> {
                val holder = target as BrivaNorDashboardViewHolder
                // Without a registered promotion child fragment name the click does nothing.
                val childFragmentName = ModuleRegistry.getInstance().promotionChildFragmentName()
                if (childFragmentName != null) {
                    val bundle = Bundle()
                    bundle.putString("com.torlanix.module.promotion.ui.list.PromotionListFragment.childFragmentName",
                        childFragmentName)
                    // Reading dataSaverLazy.value creates the saver on first access. The saved
                    // member tier data is read, parsed as CrmMemberTierData, and its MemberCardId
                    // is put into the bundle.
                    val value = holder.dataSaverLazy.value as BrivaNorDataSaver
                    bundle.putInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId",
                        value.parse(value.read("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"),
                            CrmMemberTierData::class.java).Data.MemberCardId)
                    // The promotion list receives a maxCount extra of 30.
                    bundle.putInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.maxCount", 30)
                    val string = ContextProvider.appContext.getString(SchemeStringIds.scheme_promotion_list)
                    // IntentNavigator is an import alias of RouteAction, the type cast to in cases
                    // 16 and 19. The VIEW intent's URI fills IntentNavigator.uriFormat with the
                    // promotion-list scheme string, the bundle goes along as extras, and the
                    // holder's context starts it.
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(String.format(IntentNavigator.uriFormat, string))
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.putExtras(bundle)
                    IntentNavigator(intent).start(holder.itemView.context)
                }
            }
            22 -> (target as LargePictureActivity).onBackPressed()
            23 -> (target as CouponDetailActivity).onBackPressed()
            // Asks the list presenter to load again, passing false.
            24 -> (target as CouponListViewHolder).presenter.load(false)
            25 -> {
                val item = target as EcouponItem
                val couponType: String
                // Chooses by the enum constant's name: GIFT_COUPON gives giftecoupon,
                // SHIPPING_COUPON gives freeshippingecoupon, and every other type falls back to
                // ecoupon. Renaming either constant would silently send it to the ecoupon list.
                when (item.type.name) {
                    "GIFT_COUPON" -> couponType = "giftecoupon"
                    "SHIPPING_COUPON" -> couponType = "freeshippingecoupon"
                    else -> couponType = "ecoupon"
                }
                item.navigator.open(CouponScheme.CouponList.getStopByScheme(), couponType)
            }
            26 -> {
                val activity = target as CouponPointExchangeListActivity
                // Cases 26 and 27 open the same myecoupon route and differ only in where the
                // navigation context comes from.
                AppRouter.route("myecoupon").navigate(activity, null)
            }
            27 -> {
                val item = target as CouponPointItem
                AppRouter.route("myecoupon").navigate(item.context, null)
            }
            // Case 28 closes the activity. The else branch that follows serves case 29, the only
            // value left, and calls the holder's listener only when one is set.
            28 -> (target as CouponProductActivity).onBackPressed()
            else -> (target as CouponProductClickHolder).listener?.onItemClick()
        }
    }
}
