/*
 * Packs one of many click actions into a single View.OnClickListener: each secondary constructor
 * stores a kind code plus a target and an argument, and onClick switches on the kind, casts both
 * back and performs the matching action. Most kinds hand the argument to a listener or callback
 * held by a view holder, view or fragment. Others open web pages, routes, dialogs, a store tree
 * picker or a YouTube video themselves. An instance never changes after construction, so it can be
 * set on a view and fire any number of times.
 */
package app.ui.click

import action.ActionViewHolder
import action.ActionWrapper
import app.analytics.AnalyticsTracker
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import appres.R
import cart.R as CartR
import app.category.list.PxCategoryWrapper as CategoryWrapper
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductDescriptionType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.brivanor.v2.virtualproduct.VirtualProductType
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView
import common.StoreLocation
import common.UrlHelper as YoutubeUrl
import config.AppConfig
import shoppingcart.period.PeriodPickerDialog as DeliveryCountDialog
import shoppingcart.period.PeriodViewHolder as DeliveryCountViewHolder
import model.PeriodData as DeliveryCountOption
import deliverycount.DeliveryCountFormatter
import deliverycount.DeliveryCountSelectAction
import dialog.MessageDialog
import expandabletext.ExpandableTextLayout
import link.LinkViewHolder
import links.LinkSource
import locale.CurrencySetting as LocaleConfig
import navigator.Navigator
import notice.NoticeContentViewHolder
import notice.NoticeFooterViewHolder
import notice.NoticeTitleViewHolder
import noticemodel.NoticeData
import o2o.CityAreaCache
import o2olocation.StoreTreeSelectCallback
import app.sku.ProductSkuOptionWrapper as OptionItem
import app.sku.ProductSkuOptionAdapter as OptionViewHolder
import otheroption.DeliveryOtherOptionViewHolder
import otheroption.DeliveryOtherOptionWrapper
import payment.PaymentMethodViewHolder
import payment.PaymentMethodWrapper
import productscreen.ProductFirstScreenCallback as FirstScreenInfoListener
import app.product.viewholder.ProductPagerViewHolder as ProductInfoViewHolder
import app.product.item.SalePageData as ProductInfoData
import promotion.PromotionViewHolder
import promotion.PromotionWrapper
import promotionitem.PromotionItemViewHolder
import promotionitem.PromotionItemWrapper
import purchase.RegularPurchaseWrapper
import app.product.viewholder2.ReviewFooterViewHolder
import app.product.element.ReviewFooterElement as ReviewSalePage
import app.salepage.DeliveryPaymentSection as RichTextLinkHandler
import app.navigation.RouteAction as IntentRoute
import route.RouteResources
import router.AppRouter as NamedRouter
import router.UrlRouter
import scheme.R as SchemeR
import settings.AppSettings
import selection.SelectionWrapper
import shipping.ShippingDeliveryView
import shipping.ShippingWeightProfile
import shippingarea.ShippingAreaListViewData
import shippingarea.ShippingAreaWrapper
import shippingareaui.ShippingAreaViewHolder
import storetree.StoreTreeAdapter
import storetree.StoreTreeDialog
import storetree.StoreTreeGroupCollapseListener
import storetree.StoreTreeGroupExpandListener
import app.fragment.UrlUtils
import shoppingcart.loyaltypoint.LoyaltyPointFooterViewHolder
import shoppingcart.loyaltypoint.LoyaltyPointInputViewHolder
import shoppingcart.loyaltypoint.RedeemAllPointsViewHolder
import yb.LoyaltyPointItem

/**
 * The primary constructor is private, so kind, target and argument always come from one of the
 * secondary constructors below. Those constructors fix which types each kind carries, and onClick
 * relies on that pairing for its unchecked casts.
 */
class ClickDispatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : View.OnClickListener {

    /**
     * Kind codes, one per constructor family; the three loyalty point constructors share
     * LOYALTY_POINT_ITEM. They are only compared in onClick, so they just need to be distinct.
     */
    companion object {
        private const val DECLARATION = 0
        private const val CALLBACK = 1
        private const val URL = 2
        private const val SHIPPING_WEIGHT_PROFILE = 3
        private const val STORE = 4
        private const val DELIVERY_OTHER_OPTION = 5
        private const val TITLE = 6
        private const val VIEW = 7
        private const val ALL_BUTTON = 8
        private const val DIALOG = 9
        private const val DIALOG_CHOSEN = 10
        private const val SHIPPING_AREA = 11
        private const val EXPAND_SHIPPING_AREA = 12
        private const val NTD_DETAIL = 13
        private const val PROMOTION = 14
        private const val PROMOTION_ITEM = 15
        private const val SHOW_STORE_TREE = 16
        private const val REQUEST_AGAIN = 17
        private const val TEXT_VIEW = 18
        private const val ANOTHER_CLICK_LISTENER = 19
        private const val ANOTHER_URL = 20
        private const val VIRTUAL_PRODUCT_DESCRIPTION = 21
        private const val CALLBACK_URL = 22
        private const val YOUTUBE = 23
        private const val SALE_PAGE_REVIEW = 24
        private const val LABEL = 25
        private const val SALE_PAGE_ACTION = 26
        private const val CATEGORY_CLICK_INVOKE = 27
        private const val PAYMENT_METHOD_INFO = 28
        /**
         * No branch in onClick names this kind; it is the only code that reaches the else branch.
         */
        private const val LAYOUT_TEMPLATE = 29
        private const val LOYALTY_POINT_ITEM = 30
    }

    /**
     * Casts to function types cannot be checked at runtime because of type erasure, which is why
     * the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // Each branch first casts target and argument back to the types its constructor stored.
        // Those casts also smart-cast the values for the rest of the branch.
        when (kind) {
            DECLARATION -> {
                target as DeclarationView
                argument as String
                target.listener?.onDeclarationClick(argument)
            }

            CALLBACK -> {
                target as SelectionWrapper
                argument as Function1<Any?, Unit>
                // An "all" selection reports 0L to the callback instead of its own id, so the
                // callback must read 0 as "all".
                if (target.isAll) {
                    argument.invoke(0L)
                } else {
                    argument.invoke(target.id)
                }
            }

            URL -> {
                target as LinkViewHolder
                argument as String
                target.listener.onLinkClick(argument)
            }

            SHIPPING_WEIGHT_PROFILE -> {
                target as ShippingWeightProfile
                argument as ShippingDeliveryView
                // The page address is built from the web host, the shop id and this profile's
                // shipping id. It opens in the context of the delivery view passed as the
                // argument, with the third flag set to true.
                val currentUrl = UrlUtils.getShippingWeightProfileUrl(AppConfig.getWebHost(), AppSettings.getShopId(), target.shippingId)
                Navigator.openWebPage(argument.context, currentUrl, true)
            }

            STORE -> {
                target as ShippingDeliveryView
                val storeListType = argument as StoreListType
                val context = target.context
                val value = storeListType.value
                val bundle = Bundle()
                // The store list type travels as its int value, under a key made from the argument
                // provider's fully qualified name.
                bundle.putInt(
                    "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type",
                    value
                )
                val scheme = RouteResources.resources.getString(SchemeR.string.scheme_shoppingcart_store_list)
                val intent = Intent("android.intent.action.VIEW")
                // The scheme string is formatted into IntentRoute.uriFormat to form the VIEW
                // intent's data. The intent gets the DEFAULT category and the bundle, and
                // IntentRoute starts it from the view's context.
                intent.data = Uri.parse(String.format(IntentRoute.uriFormat, scheme))
                intent.addCategory("android.intent.category.DEFAULT")
                intent.putExtras(bundle)
                IntentRoute(intent).start(context)
            }

            DELIVERY_OTHER_OPTION -> {
                target as DeliveryOtherOptionViewHolder
                argument as DeliveryOtherOptionWrapper
                // the view holder's listener holds the fragment that owns the adapter
                val fragment = (target.listener as listeners.ScreenCallback).screen as ShoppingCartDeliveryOtherOptionFragment
                // Acts like a radio group: within the clicked option's group, each wrapper is
                // selected only when its data id equals the clicked one. Wrappers in other groups
                // keep their state.
                for (wrapper in fragment.mAdapter.deliveryTypeList) {
                    if (wrapper.group == argument.group) {
                        wrapper.data.setIsSelected(wrapper.data.id == argument.data.id)
                    }
                }
                // Several rows can change at once, so the whole adapter is refreshed.
                fragment.mAdapter.notifyDataSetChanged()
            }

            TITLE -> {
                target as NoticeTitleViewHolder
                argument as NoticeData
                // With title "Note" and content "Body" the listener gets "Note\n\nBody". With an
                // empty title it gets the content alone.
                val text = if (argument.title.isNotEmpty()) {
                    "${argument.title}\n\n${argument.content}"
                } else {
                    argument.content
                }
                target.listener.onContentClick(text)
            }

            VIEW -> {
                target as NoticeContentViewHolder
                argument as NoticeData
                target.listener.onContentClick(argument.content)
            }

            ALL_BUTTON -> {
                target as NoticeFooterViewHolder
                argument as NoticeData
                target.listener.onNoticeClick(argument)
            }

            DIALOG -> {
                target as RegularPurchaseView
                argument as RegularPurchaseWrapper
                val context = target.context
                val formatter = DeliveryCountFormatter()
                val deliveryInfo = argument.deliveryInfo
                // With no current selection this is 0, and since options start at 2, no option is
                // marked selected.
                val selectedCount = deliveryInfo.selectedMaxDeliveryCount?.maxDeliverCount ?: 0
                val maxCount = deliveryInfo.maxDeliveryCount
                // one option for each delivery count from 2 up to the maximum
                val options: List<DeliveryCountOption>? = if (maxCount >= 2) {
                    // Example: maxCount 5 gives size 4 and options for counts 2, 3, 4 and 5. A
                    // maxCount below 2 gives null, and the dialog then opens with an empty list.
                    val size = maxCount - 1
                    val list = ArrayList<DeliveryCountOption>(size)
                    for (index in 0 until size) {
                        val count = index + 2
                        list.add(
                            DeliveryCountOption(
                                count.toString(),
                                formatter.format(context, count),
                                count == selectedCount
                            )
                        )
                    }
                    list
                } else {
                    null
                }
                val title = context.getString(CartR.string.shoppingcart_regular_order_select_delivery_count)
                // DeliveryCountSelectAction receives the same formatter, the wrapper and the view
                // so it can apply the chosen count.
                DeliveryCountDialog(
                    context,
                    title,
                    options ?: emptyList(),
                    DeliveryCountSelectAction(formatter, argument, target)
                ).show()
            }

            DIALOG_CHOSEN -> {
                target as DeliveryCountViewHolder
                argument as DeliveryCountOption
                // Hands the chosen option to the view holder's own callback, which the holder
                // supplies.
                target.onPeriodSelected.invoke(argument)
            }

            SHIPPING_AREA -> {
                target as Function1<Any?, Unit>
                argument as ShippingAreaWrapper
                target.invoke(argument)
            }

            EXPAND_SHIPPING_AREA -> {
                target as ShippingAreaViewHolder
                argument as ShippingAreaListViewData
                // Toggles the panel. Expanding first loads the data into areaListView, installs it
                // as content and makes the layout visible. Collapsing leaves the loaded data in
                // place.
                if (target.expandLayout.isExpanded()) {
                    target.expandLayout.collapse()
                } else {
                    target.areaListView.setData(argument)
                    target.expandLayout.setContentView(target.areaListView)
                    target.expandLayout.visibility = View.VISIBLE
                    target.expandLayout.expand()
                }
            }

            NTD_DETAIL -> {
                target as View
                // The message text is a string resource formatted with the configured currency
                // name; the dialog gets no third argument.
                argument as LocaleConfig
                MessageDialog.show(
                    target.context,
                    target.context.getString(CartR.string.shopping_cart_pay_use_ntd_detail, argument.currencyName()),
                    null
                )
            }

            PROMOTION -> {
                target as PromotionViewHolder
                argument as PromotionWrapper
                // Reports the promotion id, the name of its type enum and whether its condition is
                // met.
                target.listener.onPromotionClick(
                    argument.promotion.promotionId,
                    argument.getPromotionType().name,
                    argument.promotion.isPromotionMatchCondition
                )
            }

            PROMOTION_ITEM -> {
                target as PromotionItemViewHolder
                argument as PromotionItemWrapper
                // Same listener call as PROMOTION, with the values read from the item wrapper's
                // own fields.
                target.listener.onPromotionClick(argument.promotionId, argument.promotionType.name, argument.isMatchCondition)
            }

            SHOW_STORE_TREE -> {
                target as O2OLocationListFragment
                argument as StoreLocation
                // Without a loaded city area tree the click does nothing.
                val root = target.viewModel.cityAreaListRoot
                if (root != null) {
                    val context = target.requireContext()
                    val storeTreeDialog = StoreTreeDialog(
                        context,
                        root,
                        target.viewModel.selectedId,
                        target.viewModel.selectedType,
                        StoreTreeSelectCallback(target, argument)
                    )
                    // No dialog is built when the root's list is null or empty.
                    val lists = storeTreeDialog.root.cityAreaListData.lists
                    if (!lists.isNullOrEmpty()) {
                        // The dialog is stored in StoreTreeDialog's static field and shown before
                        // its window content is replaced. An AlertDialog installs its own layout
                        // when first shown, so content set earlier would be overwritten.
                        val dialog = AlertDialog.Builder(storeTreeDialog.context).create().apply {
                            setCanceledOnTouchOutside(true)
                            show()
                            StoreTreeDialog.dialog = this
                        }
                        val window = dialog.window
                        if (window != null) {
                            val dialogView = LayoutInflater.from(storeTreeDialog.context).inflate(R.layout.store_tree_layout, null)
                            window.setContentView(dialogView)
                            val ctListView = window.findViewById<ExpandableListView>(R.id.store_tree_expandable_list)
                            val adapter = StoreTreeAdapter(
                                storeTreeDialog.root,
                                storeTreeDialog.selectedId,
                                storeTreeDialog.selectedType,
                                storeTreeDialog.onSelected
                            )
                            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                            val inflater = storeTreeDialog.context.getSystemService("layout_inflater") as LayoutInflater
                            adapter.inflater = inflater
                            adapter.listView = ctListView
                            ctListView.setAdapter(adapter)
                            adapter.notifyDataSetChanged()
                            // The expand and collapse listeners receive the same dialog, list,
                            // adapter, inflated view and window that the initial height update
                            // below uses.
                            ctListView.setOnGroupExpandListener(
                                StoreTreeGroupExpandListener(storeTreeDialog, ctListView, adapter, dialogView, window)
                            )
                            ctListView.setOnGroupCollapseListener(
                                StoreTreeGroupCollapseListener(storeTreeDialog, ctListView, adapter, dialogView, window)
                            )
                            // Sizes the window once, before any group is expanded.
                            storeTreeDialog.updateWindowHeight(ctListView, adapter, dialogView, window, -1)

                            // locate the group and child position of the selected area
                            val selectedId = storeTreeDialog.selectedId
                            val selectedType = storeTreeDialog.selectedType
                            var groupPosition = 0
                            var childPosition = -1
                            var groupIndex = 0
                            // Searches CityAreaCache, not the dialog's root. A city match gives
                            // its group index with child -1. An area match gives both indexes and
                            // leaves both loops through the label. Example: if the selection is
                            // the second area of the third city, groupPosition is 2 and
                            // childPosition is 1. If nothing matches, the values stay at group 0
                            // and child -1.
                            search@ for (city in CityAreaCache.getInstance().cityAreaList) {
                                if (city.id == selectedId && city.type == selectedType) {
                                    groupPosition = groupIndex
                                    childPosition = -1
                                    break
                                }
                                val areas = city.cityAreaDataAreaLists
                                if (areas != null) {
                                    var childIndex = 0
                                    for (area in areas) {
                                        if (area.id == selectedId && area.type == selectedType) {
                                            groupPosition = groupIndex
                                            childPosition = childIndex
                                            break@search
                                        }
                                        childIndex++
                                    }
                                }
                                groupIndex++
                            }

                            // A city-level or unmatched selection only scrolls to the group and
                            // returns, so no group is expanded.
                            if (childPosition == -1) {
                                ctListView.setSelection(groupPosition)
                                return
                            }
                            // For an area, the child is selected and its group is expanded when it
                            // has children. The group is recorded in adapter.expandedGroup so the
                            // adapter knows which group is open.
                            ctListView.setSelectedChild(groupPosition, childPosition, true)
                            if (adapter.getChildrenCount(groupPosition) > 0) {
                                adapter.listView?.expandGroup(groupPosition)
                                adapter.expandedGroup = groupPosition
                            }
                        }
                    }
                }
            }

            REQUEST_AGAIN -> {
                target as O2OLocationListFragment
                argument as Function0<*>
                // The fragment's error view reference is cleared before the retry function runs.
                target.errorView = null
                argument.invoke()
            }

            TEXT_VIEW -> {
                target as RichTextLinkHandler
                argument as String
                // An empty url is ignored; any other is routed with the DEFAULT link source from
                // the handler's context.
                if (argument.isNotEmpty()) {
                    UrlRouter.fromUrl(LinkSource.DEFAULT, argument, false).navigate(target.mContext, null)
                }
            }

            ANOTHER_CLICK_LISTENER -> {
                target as View.OnClickListener?
                argument as ExpandableTextLayout
                // The wrapped listener runs first, and a null listener is skipped. The layout is
                // then toggled only if it is expandable.
                target?.onClick(v)
                if (argument.isExpandable) {
                    if (argument.isExpanded) {
                        argument.collapse()
                    } else {
                        argument.expand()
                    }
                }
            }

            ANOTHER_URL -> {
                target as TextView
                argument as String
                // The url is routed with the DEFAULT link source from the text view's context,
                // with no empty check.
                UrlRouter.fromUrl(LinkSource.DEFAULT, argument, false).navigate(target.context, null)
            }

            VIRTUAL_PRODUCT_DESCRIPTION -> {
                target as VirtualProductType
                argument as VirtualProductDescriptionView
                // Maps the product type to its description type. Because this when is used as an
                // expression over the enum, a new VirtualProductType value will not compile until
                // it gets a branch here.
                val vpBundle = when (target) {
                    VirtualProductType.EVoucher -> VirtualProductArgs(VirtualProductDescriptionType.EVoucherDescription).toBundle()
                    VirtualProductType.NFT -> VirtualProductArgs(VirtualProductDescriptionType.NFTDescription).toBundle()
                }
                // The route name is the args class's fully qualified name, and the view's context
                // starts it.
                NamedRouter.createRoute("com.torlanix.base.router.args.virtualproduct.VirtualProduct", vpBundle)
                    .navigate(argument.context, null)
            }

            CALLBACK_URL -> {
                target as ProductInfoViewHolder
                argument as String
                // Nothing happens when the holder has no callback or the fragment has no activity.
                // Otherwise the url opens using the fragment's openInAppBrowser setting.
                val callback = target.viewCallback
                if (callback != null) {
                    val fragment = (callback as FirstScreenInfoListener).fragment
                    val activity = fragment.activity
                    if (activity != null) {
                        Navigator.openWebPage(activity, argument, fragment.openInAppBrowser)
                    }
                }
            }

            YOUTUBE -> {
                target as ProductInfoViewHolder
                argument as ProductInfoData
                val callback = target.viewCallback
                if (callback != null) {
                    // youtubeUrl takes precedence over videoUrl, and at least one of them must be
                    // non-null.
                    val url = (argument.youtubeUrl ?: argument.videoUrl)!!
                    val fragment = (callback as FirstScreenInfoListener).fragment
                    val activity = fragment.activity
                    if (activity != null) {
                        // The analytics event is sent before the video id is parsed, so it is
                        // recorded even when no video opens.
                        AnalyticsTracker.getInstance().sendEvent(
                            fragment.getString(R.string.ga_category_product_page),
                            fragment.getString(R.string.ga_action_product_page_click_youtube)
                        )
                        // An empty parsed id becomes null, so a url without a video id opens
                        // nothing.
                        val videoId = YoutubeUrl(url).videoId.ifEmpty { null }
                        if (videoId != null) {
                            Navigator.openYoutubeVideo(activity, videoId)
                        }
                    }
                }
            }

            SALE_PAGE_REVIEW -> {
                target as ReviewFooterViewHolder
                argument as ReviewSalePage?
                AnalyticsTracker.getInstance().sendClickEvent(
                    target.context.getString(R.string.fa_salepage_review_content),
                    null,
                    target.footerText.text.toString(),
                    target.context.getString(R.string.fa_sale_page),
                    argument?.salePageId?.toString() ?: "",
                    UrlUtils.formatId(argument?.salePageId?.toString() ?: "")
                )
                // Uses the clicked view's context, so the click must supply a non-null view.
                Navigator.openSalePageReview(v!!.context, argument?.salePageId?.toString() ?: "")
            }

            LABEL -> {
                target as OptionViewHolder
                argument as OptionItem
                // Each of these holder callbacks is nullable, so a holder without one ignores the
                // click.
                target.onSelect?.invoke(argument)
            }

            SALE_PAGE_ACTION -> {
                target as ActionViewHolder
                argument as ActionWrapper
                target.onClick?.invoke(argument)
            }

            CATEGORY_CLICK_INVOKE -> {
                target as Function1<Any?, Unit>?
                argument as CategoryWrapper
                // A null callback ignores the click; otherwise it receives only the wrapper's
                // category id.
                target?.invoke(argument.categoryId)
            }

            LOYALTY_POINT_ITEM -> {
                argument as LoyaltyPointItem
                // Each of the three holder types has its own listener field, so the call is
                // repeated per type. Any other target is ignored.
                when (target) {
                    is LoyaltyPointFooterViewHolder -> target.listener.onItemAction(argument)
                    is LoyaltyPointInputViewHolder -> target.listener.onItemAction(argument)
                    is RedeemAllPointsViewHolder -> target.listener.onItemAction(argument)
                }
            }

            PAYMENT_METHOD_INFO -> {
                target as PaymentMethodViewHolder
                argument as PaymentMethodWrapper
                // Passes the wrapper's payment method, not the wrapper itself.
                target.onInfoClick?.invoke(argument.paymentMethod)
            }

            else -> {
                // Only LAYOUT_TEMPLATE reaches this branch; the nullable callback receives the
                // whole template data.
                target as Function1<Any?, Unit>?
                argument as LayoutTemplateData
                target?.invoke(argument)
            }
        }
    }

    /**
     * The outer listener is stored as the target and the layout as the argument, so
     * ANOTHER_CLICK_LISTENER can run both.
     */
    constructor(listener: View.OnClickListener?, layout: ExpandableTextLayout) : this(
        ANOTHER_CLICK_LISTENER,
        listener,
        layout
    )

    /**
     * All three loyalty point constructors share one kind; onClick tells them apart by the
     * target's type.
     */
    internal constructor(viewHolder: LoyaltyPointFooterViewHolder, item: LoyaltyPointItem) : this(
        LOYALTY_POINT_ITEM,
        viewHolder,
        item
    )

    internal constructor(viewHolder: LoyaltyPointInputViewHolder, item: LoyaltyPointItem) : this(
        LOYALTY_POINT_ITEM,
        viewHolder,
        item
    )

    internal constructor(viewHolder: RedeemAllPointsViewHolder, item: LoyaltyPointItem) : this(
        LOYALTY_POINT_ITEM,
        viewHolder,
        item
    )

    constructor(itemView: View, localeConfig: LocaleConfig) : this(
        NTD_DETAIL,
        itemView,
        localeConfig
    )

    constructor(viewHolder: ReviewFooterViewHolder, salePage: ReviewSalePage?) : this(
        SALE_PAGE_REVIEW,
        viewHolder,
        salePage
    )

    constructor(type: VirtualProductType, view: VirtualProductDescriptionView) : this(
        VIRTUAL_PRODUCT_DESCRIPTION,
        type,
        view
    )

    constructor(view: RegularPurchaseView, wrapper: RegularPurchaseWrapper) : this(
        DIALOG,
        view,
        wrapper
    )

    constructor(fragment: O2OLocationListFragment, requestAgainInvokable: Function0<*>) : this(
        REQUEST_AGAIN,
        fragment,
        requestAgainInvokable
    )

    constructor(fragment: O2OLocationListFragment, location: StoreLocation) : this(
        SHOW_STORE_TREE,
        fragment,
        location
    )

    constructor(viewHolder: OptionViewHolder, option: OptionItem) : this(
        LABEL,
        viewHolder,
        option
    )

    constructor(view: DeclarationView, declaration: String) : this(
        DECLARATION,
        view,
        declaration
    )

    constructor(viewHolder: DeliveryCountViewHolder, data: DeliveryCountOption) : this(
        DIALOG_CHOSEN,
        viewHolder,
        data
    )

    /**
     * The url comes first in the parameters but is stored as the argument, with the text view as
     * the target.
     */
    constructor(url: String, textView: TextView) : this(
        ANOTHER_URL,
        textView,
        url
    )

    /**
     * The listener is stored untyped and later invoked with a Long: 0L for "all", else the
     * wrapper's id.
     */
    constructor(wrapper: SelectionWrapper, onClickListener: Function1<*, *>) : this(
        CALLBACK,
        wrapper,
        onClickListener
    )

    /**
     * A null callback is allowed and makes the click do nothing.
     */
    constructor(onClick: Function1<*, *>?, data: LayoutTemplateData) : this(
        LAYOUT_TEMPLATE,
        onClick,
        data
    )

    constructor(onClick: Function1<*, *>, wrapper: ShippingAreaWrapper) : this(
        SHIPPING_AREA,
        onClick,
        wrapper
    )

    constructor(onClick: Function1<*, *>?, wrapper: CategoryWrapper) : this(
        CATEGORY_CLICK_INVOKE,
        onClick,
        wrapper
    )

    constructor(viewHolder: LinkViewHolder, url: String) : this(
        URL,
        viewHolder,
        url
    )

    constructor(viewHolder: ShippingAreaViewHolder, data: ShippingAreaListViewData) : this(
        EXPAND_SHIPPING_AREA,
        viewHolder,
        data
    )

    constructor(view: ShippingDeliveryView, storeListType: StoreListType) : this(
        STORE,
        view,
        storeListType
    )

    /**
     * The profile is the target and the view only supplies the context.
     */
    constructor(profile: ShippingWeightProfile, view: ShippingDeliveryView) : this(
        SHIPPING_WEIGHT_PROFILE,
        profile,
        view
    )

    constructor(viewHolder: ActionViewHolder, wrapper: ActionWrapper) : this(
        SALE_PAGE_ACTION,
        viewHolder,
        wrapper
    )

    constructor(viewHolder: DeliveryOtherOptionViewHolder, wrapper: DeliveryOtherOptionWrapper) : this(
        DELIVERY_OTHER_OPTION,
        viewHolder,
        wrapper
    )

    constructor(viewHolder: PromotionViewHolder, wrapper: PromotionWrapper) : this(
        PROMOTION,
        viewHolder,
        wrapper
    )

    constructor(viewHolder: PromotionItemViewHolder, wrapper: PromotionItemWrapper) : this(
        PROMOTION_ITEM,
        viewHolder,
        wrapper
    )

    constructor(handler: RichTextLinkHandler, url: String) : this(
        TEXT_VIEW,
        handler,
        url
    )

    constructor(viewHolder: ProductInfoViewHolder, url: String) : this(
        CALLBACK_URL,
        viewHolder,
        url
    )

    /**
     * This shares its parameter types except the second with the url constructor above. The second
     * parameter's type selects YOUTUBE instead of CALLBACK_URL.
     */
    constructor(viewHolder: ProductInfoViewHolder, data: ProductInfoData) : this(
        YOUTUBE,
        viewHolder,
        data
    )

    constructor(viewHolder: PaymentMethodViewHolder, wrapper: PaymentMethodWrapper) : this(
        PAYMENT_METHOD_INFO,
        viewHolder,
        wrapper
    )

    constructor(viewHolder: NoticeTitleViewHolder, data: NoticeData) : this(
        TITLE,
        viewHolder,
        data
    )

    constructor(viewHolder: NoticeContentViewHolder, data: NoticeData) : this(
        VIEW,
        viewHolder,
        data
    )

    constructor(viewHolder: NoticeFooterViewHolder, data: NoticeData) : this(
        ALL_BUTTON,
        viewHolder,
        data
    )
}
