/*
 * Routes clicks from several unrelated screens through one View.OnClickListener class. Each
 * constructor stores a fixed type code from 1 to 10 alongside three untyped slots, and onClick
 * switches on that code to cast the slots back to the types that constructor took. The handlers
 * cover a ribbon link, copying text to the clipboard, opening a delivery period picker, preview
 * and promotion clicks, a sale page product callback and four side bar item kinds. Because the
 * primary constructor is private, only these constructors set the code, so the code tells onClick
 * what each slot holds.
 */
package app.cms.viewholder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.event.StringRes2
import app.modules.ModuleRegistryHolder
import deeplink.DeepLinkNavigator as LinkNavigator
import e4.ixrorix.CmsProductMapper
import app.promotion.PromotionContract
import app.salepage.promotion.PromotionViewHolder
import app.telremex.SalePageViewHolder
import shoppingcart.period.PeriodPickerDialog
import app.shoppingcart.preview.PreviewWrapper
import app.shoppingcart.regular.PeriodSelectListener
import app.shoppingcart.regular.PeriodSelectionHelper
import model.PeriodData as PeriodItem
import za.RString
import app.shoppingcart.wrapper.RegularOrderWrapper
import sidebar.SideBarAdapter
import launcher.ActivityLauncher
import app.util.UrlHelper
import com.torlanix.cms.views.CmsTopMsgView
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment
import com.torlanix.sidebar.events.SideBarViewItemClickEvnet
import de.greenrobot.event.EventBus

/**
 * type selects the branch in onClick, while target, payload and extra keep whatever the matching
 * constructor was given, so their meaning differs per type.
 */
class CmsActionClickListener private constructor(val type: Int, val target: Any?, val payload: Any?, val extra: Any?) :
    View.OnClickListener {

    constructor(target: View, payload: String?, extra: InviteCodeFragment) : this(2, target, payload, extra)

    constructor(target: CmsTopMsgView, payload: String?, extra: TopMessageData) : this(1, target, payload, extra)

    constructor(target: RegularPurchaseView, payload: TextView, extra: RegularOrderWrapper) : this(3, target, payload, extra)

    constructor(target: ShoppingCartPreviewFragment, payload: Context, extra: PreviewWrapper) : this(4, target, payload, extra)

    /**
     * Code 6 wraps a nullable three-argument callback, and when it is null the click does nothing.
     */
    internal constructor(target: Function3<Any?, Any?, Int, Unit>?, payload: CmsProductMapper, extra: SalePageViewHolder) :
        this(6, target, payload, extra)

    constructor(target: PromotionViewHolder, payload: SalePagePromotionList, extra: PromotionContract.Listener) :
        this(5, target, payload, extra)

    /**
     * Codes 7 to 10 share this slot layout for the four side bar holder kinds. The listener is
     * declared nullable here, but onClick casts it to non-null, so it must be set.
     */
    constructor(target: SideBarAdapter.OnlineCrmViewHolder, payload: SideBarAdapter.NavigationListener?, extra: View) :
        this(7, target, payload, extra)

    constructor(target: SideBarAdapter.SimpleItemViewHolder, payload: SideBarAdapter.NavigationListener?, extra: View) :
        this(8, target, payload, extra)

    constructor(target: SideBarAdapter.PlainItemViewHolder, payload: SideBarAdapter.NavigationListener?, extra: View) :
        this(9, target, payload, extra)

    constructor(target: SideBarAdapter.BaseItemViewHolder, payload: SideBarAdapter.NavigationListener?, extra: View) :
        this(10, target, payload, extra)

    /**
     * Only the code 7 branch uses v, which it forwards in the posted event.
     */
    override fun onClick(v: View?) {
        when(type){
            1-> {
                target as CmsTopMsgView
                payload as String?
                extra as TopMessageData

                // Nothing happens, not even tracking, unless the view reports a link for this
                // payload.
                if (target.hasLinkUrl(payload)) {
                    // The click is tracked before navigating, with the ribbon text as the label
                    // and the payload as the destination.
                    AnalyticsTracker.getInstance().trackClickEvent(
                        target.context.getString(StringRes2.fa_ribbon_bar),
                        null,
                        extra.text,
                        target.context.getString(StringRes2.fa_home),
                        null,
                        payload
                    )
                    if (!payload.isNullOrEmpty()) {
                        // Navigation tries three routes in order: a registered module handler for
                        // the link, then in-app deep link navigation for URLs that UrlHelper
                        // accepts, and otherwise launching the URL. With no registry instance, the
                        // click stops after tracking.
                        ModuleRegistryHolder.instance?.let {
                            val moduleHandler = it.findHandler(payload)
                            if (moduleHandler != null) {
                                moduleHandler.navigate(target.context)
                            } else if (UrlHelper.isNavigableUrl(payload, false)) {
                                // This route needs the view's context to be a FragmentActivity,
                                // since the cast throws otherwise.
                                LinkNavigator.navigate(target.context as FragmentActivity, payload)
                            } else {
                                ActivityLauncher.launchUrl(target.context, payload, false)
                            }
                        }
                    }
                }
            }
            2->{
                target as View
                payload as String?
                extra as InviteCodeFragment
                // The clipboard service may be unavailable, in which case nothing is copied but
                // the toast still shows.
                val clipboard = ContextCompat.getSystemService(target.context, ClipboardManager::class.java)
                // The clip gets no label, so only the payload text is copied.
                val clip = ClipData.newPlainText(null, payload)
                clipboard?.setPrimaryClip(clip)
                extra.toast.show()
            }
            3->{
                target as RegularPurchaseView
                payload as TextView
                extra as RegularOrderWrapper
                val context = payload.context
                // One helper instance both finds the current period and is handed to the listener,
                // so the picker's result goes through the same helper.
                val selectionHelper = PeriodSelectionHelper()
                val selectedPeriod = selectionHelper.getSelectedPeriod(extra)

                PeriodPickerDialog(
                    context,
                    context.getString(RString.shoppingcart_regular_order_select_period),
                    extra.periodInfo.deliveryPeriodList.map {
                        PeriodItem(
                            it.periodValue.toString(),
                            it.periodName,
                            selectedPeriod?.value == it.periodValue.toString()
                        )
                    },
                    PeriodSelectListener(selectionHelper, extra, target)
                ).show()
            }
            4->{
                target as ShoppingCartPreviewFragment
                payload as Context
                extra as PreviewWrapper
                // Codes 4 and 5 only forward the stored objects to the owning view model or
                // holder.
                target.viewModel.handlePreviewClick(payload, extra.previewData)
            }
            5->{
                target as PromotionViewHolder
                payload as SalePagePromotionList
                extra as PromotionContract.Listener
                target.onPromotionClick(payload, extra)
            }
            6->{
                target as Function3<Any?, Any?, Int, Unit>?
                payload as CmsProductMapper
                extra as SalePageViewHolder
                // The id and title come from the mapper, and the position is read at click time,
                // so it is the holder's current adapter position.
                target?.invoke(payload.id, payload.title, extra.adapterPosition)
            }
            7->{
                target as SideBarAdapter.OnlineCrmViewHolder
                payload as SideBarAdapter.NavigationListener
                extra as View

                // Each side bar branch first logs an action under the nav menu category and then
                // navigates. Code 7 uses a fixed label, while codes 8 to 10 use the item's
                // sideBarTitle.
                payload.onAction(
                    extra.context.getString(StringRes2.fa_side_bar_nav_menu), null,
                    extra.context.getString(StringRes2.ga_sidebar_label_add_to_line),
                    null
                )
                // The item at the holder's position must have a non-null navigateName, because the
                // !! throws otherwise.
                payload.onNavigate(target.items[target.position].navigateName!!, target.items[target.position].bundle,
                    target.position
                )

                // Only code 7 also posts a click event on the default EventBus, carrying the
                // clicked view, its position and false.
                EventBus
                    .getDefault()
                    .post(SideBarViewItemClickEvnet(v, target.position, false))
            }
            8->{
                target as SideBarAdapter.SimpleItemViewHolder
                payload as SideBarAdapter.NavigationListener
                extra as View

                payload.onAction(
                    extra.context.getString(StringRes2.fa_side_bar_nav_menu), null,
                    target.items[target.position]
                        .sideBarTitle,
                    null
                )
                payload.onNavigate(target.items[target.position].navigateName!!, target.items[target.position].bundle,
                    target.position
                )
            }
            9->{
                target as SideBarAdapter.PlainItemViewHolder
                payload as SideBarAdapter.NavigationListener
                extra as View

                payload.onAction(
                    extra.context.getString(StringRes2.fa_side_bar_nav_menu), null,
                    target.items[target.position]
                        .sideBarTitle,
                    null
                )
                payload.onNavigate(target.items[target.position].navigateName!!, target.items[target.position].bundle,
                    target.position
                )
            }
            else->{
                // Code 10 lands here, and so would any other code, though the constructors only
                // produce 1 to 10.
                target as SideBarAdapter.BaseItemViewHolder
                payload as SideBarAdapter.NavigationListener
                extra as View

                payload.onAction(
                    extra.context.getString(StringRes2.fa_side_bar_nav_menu), null,
                    target.items[target.position]
                        .sideBarTitle,
                    null
                )
                payload.onNavigate(target.items[target.position].navigateName!!, target.items[target.position].bundle,
                    target.position
                )
            }
        }
    }
}
