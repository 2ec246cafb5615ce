/*
 * Routes a click from one of many screens to the right handler, using one shared
 * View.OnClickListener type. Each public constructor pairs two objects with a fixed action code
 * and passes them to the private primary constructor. onClick switches on that code, casts target
 * and payload back to the types that constructor took, and then acts: it forwards to a listener,
 * logs an AnalyticsTracker event, posts to EventBus, or opens a route. No state changes after
 * construction, so one instance can handle any number of clicks.
 */
package app.click2

import app.analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import categorylayout.BundleUtils
import app.cms.item.CmsActivityBItem
import app.cms.view.CmsPageAdapter
import cmsholder.CmsPromotionViewHolder as CmsActivityBViewHolder
import app.cms.viewholder.ColumnsViewHolder
import app.cms.viewholder.IxroRixViewHolder
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.coupon.ui.product.CouponProductMode
import com.torlanix.module.login.ui.LineLoginButton
import country.CountryItemViewHolder
import countrypicker.CountrySelectedListener
import categoryitem.CategoryItemWrapper
import coupondetail.CouponDetailViewHolder
import coupondetail.CouponFooterViewHolder
import couponlist.CouponCardItem
import couponlist.CouponCollectItem
import couponlist.CouponItemData
import couponlist.CouponListener
import couponlist.CouponOfflineUseView
import couponlist.CouponTagItem
import couponlist.CouponTypeItem
import couponproduct.CouponProductPresenter
import dashboard.DashboardPromotionViewHolder
import de.greenrobot.event.EventBus
import u1.FeatureFlags2
import infomodule.InfoModuleVideoViewHolder
import launcher.ActivityLauncher
import app.modules.ModuleRegistryHolder
import app.navigation.AppRoutes
import productlist.CategoryClickHolder
import productlist.CouponClickHolder
import quickentry.QuickEntryGridView
import resources.R
import router.AppRouter
import settings.AppSettings
import coupon.ui.store.CouponViewHolder
import j4.TagCategoryViewHolder
import e4.ixrorix.CmsProductMapper
import templates.CouponOriginTypeUtils
import java.util.Objects

/**
 * Click listener shared by many views; [action] selects which click behaviour runs
 * on [target] and [payload].
 */
class ClickActionListener : View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 28 each have their own branch. Code 29, which the
     * LineLoginButton constructor sets, and any other value fall to the else branch.
     */
    val action: Int
    /**
     * The first constructor argument, kept untyped. onClick casts it to the type that matches
     * action, so a value of another type would throw ClassCastException there.
     */
    val target: Any?
    val payload: Any?

    override fun onClick(view: View) {
        // The primary constructor is private, so only the typed secondary constructors can set
        // action. That keeps each code paired with the target and payload types its branch casts
        // to.
        when (action) {
            0 ->
                LoginButton.b(target as LoginButton, payload as View.OnClickListener?, view)
            // Runs the caller's listener first and dismisses the dialog after it, so the listener
            // still sees the dialog showing. A null payload skips straight to the dismiss.
            1 -> {
                (payload as View.OnClickListener?)?.onClick(view)
                (target as androidx.appcompat.app.AlertDialog).dismiss()
            }
            2 -> {
                var itemView = target as View
                var holder = payload as BundleUtils.CategoryBannerHolder
                // The event fields come from string resources and the banner item through safe
                // calls, so a missing item gives null title and link. Kotlin's nullable toString
                // turns a missing categoryId into the text "null".
                AnalyticsTracker.getInstance().trackSelectItem(itemView.context.getString(R.string.fa_category_banner), null, holder.item?.data?.title, itemView.context.getString(R.string.fa_sale_page_category), holder.item?.categoryId.toString(), holder.item?.data?.link)
                // Subscribers on the default bus receive the banner data. The item must be
                // non-null here because of the !! operator.
                EventBus.getDefault().post(
                    SalePageHeadClickEvent(
                        holder.item!!.data
                    )
                )
            }
            3 -> {
                var holder = target as TagCategoryViewHolder
                var item = payload as CmsProductMapper
                // Nothing happens when the holder has no listener. The position is read at click
                // time, so it reflects the holder's current adapter position.
                holder.listener?.let { it.onItemClick(item.id, item.title, holder.adapterPosition) }
            }
            4 -> {
                var holder = target as ColumnsViewHolder
                // The holder's itemClickListener must be the adapter's BannerClickListener,
                // because the banner is handed to it directly.
                var banner = payload as CmsBannerMaterial
                (holder.itemClickListener as CmsPageAdapter.BannerClickListener).onBannerClick(banner)
            }
            5 -> {
                var holder = target as CmsActivityBViewHolder
                var item = payload as CmsActivityBItem
                var handler = holder.itemClickListener as CmsPageAdapter.PromotionHandler
                // Objects.toString turns a null title into an empty string. The adapter's page
                // title goes into the fourth field, and the last two fields are null.
                AnalyticsTracker.getInstance().trackSelectItem(handler.adapter.context.getString(R.string.fa_cms_activity002), null, Objects.toString(item.data.title, ""), handler.adapter.pageTitle, null, null)
                // The context comes from the adapter behind the handler, not from the clicked
                // view.
                AppRoutes.promotionListRoute().navigate(handler.adapter.context)
            }
            6 -> {
                var holder = target as IxroRixViewHolder
                var item = payload as CmsIxroRixItem
                var handler = holder.itemClickListener as CmsPageAdapter.SearchHandler
                // The tracked name joins the board title resource, an underscore and the workId,
                // so workId 42 gives the title followed by "_42".
                AnalyticsTracker.getInstance().trackSelectItem(handler.adapter.context.getString(R.string.fa_cms_board_a), item.workId, handler.adapter.context.getString(R.string.staff_board_list_title) + "_" + item.workId, handler.adapter.pageTitle, null, null)
                ActivityLauncher.ixroRixRoute(item.workId, item.primaryId).navigate(handler.adapter.context)
            }
            7 -> {
                // The target is an optional lambda, so a null target makes the click do nothing,
                // although the payload is still cast.
                var onProductClick = target as ((CmsProduct) -> Unit)?
                var item = payload as CmsProduct
                onProductClick?.invoke(item)
            }
            8 -> {
                var view = target as QuickEntryGridView
                var item = payload as CmsQuickEntryItem
                var handler = view.listener as CmsPageAdapter.QuickEntryHandler
                // The link is decoded once, and the same decoded value is logged and then handed
                // back to the adapter to navigate.
                var naviUrl = handler.adapter.decodeNaviUrl(item.linkUrl)
                AnalyticsTracker.getInstance().trackSelectItem(handler.adapter.context.getString(R.string.fa_cms_quick_entry_a), item.itemKey, item.title, handler.adapter.pageTitle, null, naviUrl)
                handler.adapter.handleNaviUrl(naviUrl)
            }
            9 -> {
                // The view is used only to supply a Context to the optional lambda.
                var onItemClick = target as ((Context) -> Unit)?
                var view = payload as IconTextView
                onItemClick?.invoke(view.context)
            }
            10 -> {
                var item = target as PromotionDiscountItem
                var holder = payload as DashboardPromotionViewHolder
                // Picks one of three routes. A promotion-engine item that is store-only opens the
                // new detail screen, any other promotion-engine item opens openPromotion, and
                // every other item is opened by id.
                if (item.isPromotionEngine) {
                    if (item.isStoreOnlyPromotion) {
                        AppRoutes.openNewPromotionDetail(holder.itemView.context, item.promotionId, null, false)
                    } else {
                        AppRoutes.openPromotion(holder.itemView.context, item.promotionId, false)
                    }
                } else {
                    AppRoutes.openPromotionById(holder.itemView.context, item.promotionId, false)
                }
            }
            11 -> {
                val item = target as Coupon
                var context = payload as Context
                // Opens coupon detail from the coupon's collectLimitTime and exchangePoint, with
                // "arg_from_other" as the source argument. The Context comes in as the payload.
                AppRouter.couponDetail(item.collectLimitTime, item.exchangePoint, "arg_from_other").start(context, null)
            }
            12 -> {
                // Codes 12, 13, 14 and 20 all end in onCouponSelected. They differ only in where
                // the coupon comes from: directly, or from a footer holder, a detail holder or an
                // item wrapper.
                val listener = target as CouponListener
                val coupon = payload as Coupon
                listener.onCouponSelected(coupon)
            }
            13 -> {
                val listener = target as CouponListener
                listener.onCouponSelected((payload as CouponFooterViewHolder).coupon)
            }
            14 -> {
                val listener = target as CouponListener
                listener.onCouponSelected((payload as CouponDetailViewHolder).coupon)
            }
            15 -> {
                val view = target as CouponProductFragment
                var couponItem = payload as Coupon
                // Collects right away when FeatureFlags2.isLoggedIn() returns true or the fragment
                // is not in COLLECT mode. Only the remaining case, COLLECT mode with that call
                // returning false, shows the fragment's login dialog.
                if (FeatureFlags2.isLoggedIn() || view.mode != CouponProductMode.COLLECT) {
                    view.presenter().collect(couponItem)
                } else {
                    view.loginDialog.show()
                }
            }
            16 -> {
                val presenter = target as CouponProductPresenter
                presenter.useCoupon(payload as Coupon)
            }
            17 -> {
                val itemView = target as CategoryClickHolder
                val item = payload as CategoryItemWrapper
                // Codes 17, 18 and 19 forward to the holder's listener only when one is set, so a
                // holder without a listener ignores clicks.
                itemView.listener?.let {
                    it.onCategoryClicked(item)
                }
            }
            18 -> {
                val itemView = target as CouponClickHolder
                val item = payload as Coupon
                itemView.listener?.let {
                    it.onCouponClicked(item)
                }
            }
            19 -> {
                val itemView = target as CouponViewHolder.StoreCouponTicketViewHolder
                val item = payload as PhpCouponItem
                itemView.listener?.let {
                    it.onTicketClicked(item)
                }
            }
            20 -> {
                val listener = target as CouponListener
                listener.onCouponSelected((payload as CouponItemData).coupon)
            }
            21 -> {
                // For codes 21 and 23 to 25 the order is reversed: target is the item that owns
                // the coupon and payload is the CouponListener.
                val listener = target as CouponCollectItem
                (payload as CouponListener).onCouponSelected(listener.coupon)
            }
            22 -> {
                val listener = target as CouponOfflineUseView
                val coupon = payload as Coupon
                // Builds the same coupon detail route as code 11, but takes its Context from the
                // offline-use view.
                AppRouter.couponDetail(coupon.collectLimitTime, coupon.exchangePoint, "arg_from_other").start(listener.context, null)
            }
            23 -> {
                val listener = target as CouponCardItem
                (payload as CouponListener).onCouponSelected(listener.coupon)
            }
            24 -> {
                val listener = target as CouponTypeItem
                (payload as CouponListener).onCouponSelected(listener.coupon)
            }
            25 -> {
                val listener = target as CouponTagItem
                (payload as CouponListener).onCouponSelected(listener.coupon)
            }
            26 -> {
                val itemView = target as InfoModuleVideoViewHolder
                // The payload is the media id string, and the holder's itemView gives the Context.
                val mediaId = payload as String
                ActivityLauncher.openVideo(itemView.itemView.context, mediaId)
            }
            27 -> {
                val templateData = target as LayoutTemplateData
                val handler = payload as CouponOriginTypeUtils
                // Nothing opens if no recommendation provider is registered or if it returns no
                // route for this template and the current shop id.
                ModuleRegistryHolder.recommendationProvider?.let {
                    val route = it.routeFor(templateData, AppSettings.getShopId())
                    route?.let {
                        route.navigate(handler.context)
                    }
                }
            }
            28 -> {
                val itemView = target as CountryItemViewHolder
                val listener = payload as CountrySelectedListener
                // Only a holder with a country set notifies the listener.
                itemView.country?.let {
                    listener.onCountrySelected(it)
                }
            }
            else -> {
                // Reached by code 29. The button's own loginListener always runs first, and the
                // optional caller listener runs after it.
                val itemView = target as LineLoginButton
                val listener = payload as View.OnClickListener?
                itemView.loginListener.onClick(view)
                listener?.onClick(view)
            }
        }
    }

    /**
     * The only place fields are set. Every public constructor delegates here with its fixed code.
     */
    private constructor(action: Int, target: Any?, payload: Any?) {
        this.action = action
        this.target = target
        this.payload = payload
    }

    /**
     * The listener comes first and the dialog second in this signature, but they are stored as
     * payload and target, matching branch 1's casts.
     */
    constructor(action: android.view.View.OnClickListener?, dialog: androidx.appcompat.app.AlertDialog) : this(1, dialog, action)

    constructor(view: View, payload: BundleUtils.CategoryBannerHolder) : this(2, view, payload)

    constructor(holder: TagCategoryViewHolder, item: CmsProductMapper) : this(3, holder, item)

    /**
     * A null lambda is allowed here, which leaves branch 7 as a no-op.
     */
    constructor(onProductClick: ((CmsProduct) -> Unit)?, item: CmsProduct) : this(7, onProductClick, item)

    constructor(view: QuickEntryGridView, item: CmsQuickEntryItem) : this(8, view, item)
    constructor(onItemClick: ((Context) -> Unit)?, view: IconTextView) : this(9, onItemClick, view)
    constructor(item: PromotionDiscountItem, holder: DashboardPromotionViewHolder) : this(
        10,
        item,
        holder
    )

    constructor(item: Coupon, context: Context) : this(11, item, context)

    constructor(listener: CouponListener, coupon: Coupon) : this(12, listener, coupon)

    constructor(listener: CouponListener, holder: CouponFooterViewHolder) : this(
        13,
        listener,
        holder
    )

    constructor(listener: CouponListener, payload: CouponDetailViewHolder) : this(
        14,
        listener,
        payload
    )

    constructor(payload: CmsActivityBViewHolder, item: CmsActivityBItem) : this(5, payload, item)
    constructor(listener: LoginButton, item: View.OnClickListener?) : this(0, listener, item)
    /**
     * Uses code 29, which has no branch of its own, so the else branch handles it.
     */
    constructor(listener: LineLoginButton, item: View.OnClickListener?) : this(
        29,
        listener,
        item
    )

    constructor(holder: CouponCollectItem, listener: CouponListener) : this(
        21,
        holder,
        listener
    )

    /**
     * The banner is declared nullable here, while branch 4 casts it to a non-null
     * CmsBannerMaterial.
     */
    constructor(holder: ColumnsViewHolder, payload: CmsBannerMaterial?) : this(4, holder, payload)
    constructor(holder: InfoModuleVideoViewHolder, payload: String) : this(26, holder, payload)

    constructor(holder: IxroRixViewHolder, payload: CmsIxroRixItem) : this(6, holder, payload)
    constructor(holder: CategoryClickHolder, payload: CategoryItemWrapper) : this(17, holder, payload)
    constructor(fragment: CountryItemViewHolder, payload: CountrySelectedListener) : this(
        28,
        fragment,
        payload
    )

    /**
     * The parameter names here do not match their types. The offline-use view becomes the target
     * and the coupon becomes the payload.
     */
    constructor(unsetTextView: CouponOfflineUseView, fragment: Coupon) : this(
        22,
        unsetTextView,
        fragment
    )

    constructor(unsetTextView: CouponProductFragment, fragment: Coupon) : this(15, unsetTextView, fragment)

    constructor(context: CouponProductPresenter, couponItem: Coupon) : this(
        16,
        context,
        couponItem
    )

    constructor(item: LayoutTemplateData, handler: CouponOriginTypeUtils) : this(27, item, handler)
    constructor(listener: CouponListener, item: CouponItemData) : this(20, listener, item)
    constructor(holder: CouponCardItem, listener: CouponListener) : this(23, holder, listener)
    constructor(holder: CouponTypeItem, listener: CouponListener) : this(24, holder, listener)
    constructor(holder: CouponClickHolder, payload: Coupon) : this(18, holder, payload)
    constructor(holder: CouponTagItem, listener: CouponListener) : this(25, holder, listener)
    /**
     * Despite its name, the second argument is the PhpCouponItem that branch 19 passes to
     * onTicketClicked.
     */
    constructor(holder: CouponViewHolder.StoreCouponTicketViewHolder, listener: PhpCouponItem) : this(
        19,
        holder,
        listener
    )
}
