/*
 * Runs the cart's first checkout step. It shows the cart rows in a list with header, bottom bar
 * and footer views, sends user actions from the adapter listener to a CheckSalePagePresenter, and
 * implements that presenter's view callbacks for dialogs, errors, progress and navigation. The
 * calls must come in order: onAttach captures mContext and the host, onCreate builds the presenter
 * from that host, and onCreateView wires the views, registers this fragment with both PrilaVik
 * presenters and calls presenter.start(). Quantity, optional-type and item-count requests go out
 * as Rx subscriptions held in the inherited disposables container. Their subscribers call back
 * into this fragment, and onDestroyView removes the observer registrations made in onCreateView.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import activityhelper.ActivityHelper
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import config.AppConfig as GsonHolder
import api.ReturnCodeType
import baseres.R as BaseR
import prilavik.PrilaVikCallback
import prilavik.PrilaVikModel
import prilavik.PrilaVikPresenter
import prilavik.PrilaVikSubscriber
import prilavik.PrilaVikView
import prilavik.ThresholdPrilaVikCallback
import prilavik.ThresholdPrilaVikPresenter
import callback.QtyUpdateCallback
import cart.ItemCountSubscriber
import cart.OptionalTypeCheckSubscriber
import cart.OptionalTypeSubscriber
import cart.ShoppingCartHost
import cart.UpdateQtySubscriber
import cart.ShoppingCartActionState as IShoppingCartDataManager
import cartdata.SalePageWrapper
import cartdata.ShoppingCartItem
import cartitems.BuyExtraSalePageItem
import cartitems.ExtraPurchaseSalePageItem
import cartitems.FreeGiftSalePageItem
import cartitems.GiftSalePageItem
import cartitems.NormalSalePageItem
import cartitems.PointsPaySalePageItem
import cartitems.PresentSalePageItem
import cartitems.ThresholdBuyExtraSalePageItem
import cartui.AlertActionListener
import cartui.CancelDeleteListener
import cartui.CheckSalePageAdapter
import cartui.CheckSalePageDialogListener
import cartui.CheckSalePagePresenter
import cartui.CheckSalePagePresenterImpl
import cartui.CheckSalePageView
import cartui.DeleteDialogListener
import cartui.DeleteDismissListener
import cartui.OptionalTypeChangeCallback
import cartui.ShoppingCartItemCountHandler
import cartui.SwipeToDeleteCallback
import cartviews.PrilaVikSection
import cartviews.SoldOutSalePageItem
import cartviews.ThresholdPrilaVikSection
import cartviews.UnMappingSalePageItem
import clicks.ViewClickListener
import com.facebook.appevents.AppEventsLogger
import com.torlanix.data.model.apirequest.ShoppingCartUpdateQtyValue
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment
import com.torlanix.module.shoppingcart.ui.OptionalTypeFlatMapFunction
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreview as PreviewShippingType
import com.torlanix.px.PxNavigation
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.TorlanixEmptyView
import com.torlanix.views.ProgressBarView
import common.RxUtils
import common.WebViewHelper
import component.RouterProvider
import component.ShoppingCartComponent
import settings.AppSettings
import currency.CurrencyMapper
import dialog.DialogUtils
import util.DrawableUtils
import footer.ShippingFooterController
import helpers.FacebookEventHelper
import api.ApiCallExecutor as RxHelper
import listeners.SalePageDialogListener
import loyalty.LoyaltyPointData
import nav.NavigationUtils
import app.util.UrlHelper as UrlChecker
import app.navigation.FragmentNavigator
import app.navigation.RouteAction as IntentNavigator
import navigator.NavigatorHelper
import location.LocationManager as RetailStorePreference
import preference.ShoppingCartPreference
import price.PriceFormatHelper
import priceformat.PriceFormatter
import price.FormattedPrice as PriceText
import router.AppRouter
import routing.toSalePageDetail
import salepage.SalePageRoutes
import api.ShoppingCartRepository
import app.shipping.type.ShippingType as DeliveryMode
import shoppingcart.R
import app.analytics.AnalyticsTracker
import tracking.FacebookTracker
import display.DisplayUtils
import theme.ThemeManager as ThemeColorHelper
import app.fragment.BackPressHandler as BackKeyHandler
import util.StringHelper
import viewdata.AlertInfo
import viewdata.RetailStoreViewData
import web.WebNavigator
import java.math.BigDecimal
import com.torlanix.R as AppR

/**
 * Acts as the view for three presenters at once. It serves the check-sale-page presenter through
 * CheckSalePageView, and the PrilaVik and threshold PrilaVik presenters through PrilaVikView and
 * the model listener. BackKeyHandler lets the host ask it whether to consume a back press.
 */
class ShoppingCartCheckSalePageFragment : AbsShoppingCartDataFragment(), PrilaVikModel.Listener, PrilaVikView,
    CheckSalePageView, BackKeyHandler {

    /**
     * Built on first access, so ActivityHelper receives whatever activity the fragment holds at
     * that moment.
     */
    private val lazyUnit by lazy { ActivityHelper(activity) }
    /**
     * Both PrilaVik presenters come from the host in onCreateView. They stay null when the host is
     * not a ShoppingCartHost, and every use goes through a safe call, so the page then runs
     * without those sections.
     */
    var prilaVikPresenter: PrilaVikPresenter? = null
    var salePagePresenter: ThresholdPrilaVikPresenter? = null

    /**
     * Set in onAttach only when the attached activity implements ShoppingCartHost. onCreate reads
     * it, so the presenter receives null when the host does not implement that interface.
     */
    var eventListener: ShoppingCartHost? = null

    /**
     * Shadows the inherited presenter, which is reached as super.presenter. It is built in
     * onCreate and must exist before onCreateView calls start().
     */
    lateinit var presenter: CheckSalePagePresenter

    /**
     * Assigned in onAttach. onCreateView, the button-colour methods and the dialogs read it, so
     * none of them may run before the fragment is attached.
     */
    lateinit var mContext: Context

    /**
     * Created from the root view in onCreateView and handed to the presenter through
     * getFooterController. Back presses and showEmptyView also act on its shipping-fee layout.
     */
    lateinit var shippingFooterController: ShippingFooterController

    /**
     * All lateinit views are assigned in onCreateView. Touching one before that throws
     * UninitializedPropertyAccessException, so view callbacks must not arrive before the view
     * exists.
     */
    lateinit var mRecyclerView: RecyclerView
    lateinit var mShoppingCartBottomNextStep: Button
    lateinit var mBottomErrorText: TextView
    lateinit var mBottomErrorNoSpaceText: TextView
    lateinit var mTopLayout: LinearLayout
    lateinit var mStep1Text: TextView
    lateinit var mStep1Progress: View
    lateinit var mBottomLayout: LinearLayout
    lateinit var mEmptyView: TorlanixEmptyView
    lateinit var mProgressBarView: ProgressBarView
    /**
     * Assembled by hand in onCreateView from a container, a decoration line and an inflated
     * TextView, rather than looked up by a single id.
     */
    lateinit var mShoppingCartTopBar: ShoppingCartTopBar

    /**
     * Shown or hidden by showBubbleHint, hideBubbleHint and showEmptyView. It is never shown while
     * the empty view is visible.
     */
    lateinit var mBubbleHintLayout: ConstraintLayout
    lateinit var mRetailStoreInfo: ShoppingCartRetailStoreSelector

    lateinit var mFooterLoyaltyPoint: LoyaltyPointFooterView

    /**
     * Created only after both PrilaVik presenters are fetched, so the adapter receives them,
     * possibly null. The item decoration and the swipe callback both read its items list by
     * adapter position.
     */
    lateinit var mAdapter: CheckSalePageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built here, after onAttach has set eventListener and before
        // onCreateView calls presenter.start(). Moving this later would leave the lateinit
        // presenter unset at start.
        presenter = CheckSalePagePresenterImpl(this, super.presenter, eventListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val rootView = inflater.inflate(R.layout.shoppingcart_check_salepage, container, false)

        // The WebView from the layout is set up and loaded here with a list page for the current
        // shop. The fragment keeps no reference to it after this method.
        val browser = rootView.findViewById<View>(R.id.preload_webview) as WebView
        browser.webViewClient = WebViewClient()
        browser.requestFocus(View.FOCUS_DOWN)
        browser.settings.setSupportZoom(false)
        browser.settings.builtInZoomControls = false
        browser.settings.javaScriptEnabled = true
        browser.settings.domStorageEnabled = true
        browser.settings.loadWithOverviewMode = true
        browser.settings.useWideViewPort = true
        // MIXED_CONTENT_NEVER_ALLOW stops the HTTPS page from loading any plain-HTTP subresources.
        browser.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        WebViewHelper.setup(browser)
        val url = run {
            // The custom domain is used only when all three checks pass: one exists, it is
            // enabled, and it is non-empty. An enabled custom domain that is empty, for example,
            // falls back to getWebDomain().
            val apiDomain =
                if (AppSettings.hasCustomDomain() && AppSettings.isCustomDomainEnabled() && AppSettings.getCustomDomain().isNotEmpty()) {
                    AppSettings.getCustomDomain()
                } else {
                    AppSettings.getWebDomain()
                }
            "https://$apiDomain/V2/TelriNex/TelriNexList?&shopId=${AppSettings.getShopId()}"
        }
        browser.loadUrl(url)

        shippingFooterController = ShippingFooterController(rootView)

        mFooterLoyaltyPoint = rootView.findViewById(R.id.shoppingcartLoyaltyFooter)
        // The footer view receives the divider so that it can be hidden together with the footer.
        // showEmptyView hides the divider through this reference.
        mFooterLoyaltyPoint.dividerView = rootView.findViewById(R.id.shopping_cart_footer_layout_divider)

        mRecyclerView = rootView.findViewById(R.id.shoppingcart_recycler_view)
        mBottomErrorText = rootView.findViewById(R.id.bottom_error_text)
        mBottomErrorNoSpaceText = rootView.findViewById(R.id.bottom_error_nospace_text)
        mProgressBarView = rootView.findViewById(R.id.shoppingcart_progressbar_view)

        // The header container's existing children are cleared and replaced with one freshly
        // inflated general-error TextView, so showTopError only has to set text on that single
        // view. The view is inflated with attachToRoot false and then added explicitly.
        val headerContainer = ShoppingCartTopBar()
        val headerContainerView: FrameLayout = rootView.findViewById(R.id.top_error_container)
        val bottomLine: View = rootView.findViewById(R.id.top_error_text_bg_line)
        headerContainer.container = headerContainerView
        headerContainer.decoView = bottomLine
        headerContainer.textView = LayoutInflater.from(headerContainerView.context)
            .inflate(R.layout.shoppingcart_top_error_view_general, headerContainer.container, false) as TextView
        headerContainer.container.removeAllViews()
        headerContainer.container.addView(headerContainer.textView)
        mShoppingCartTopBar = headerContainer

        mTopLayout = rootView.findViewById(R.id.top_info_layout)
        mStep1Text = rootView.findViewById(R.id.tv_shoppingcart_step1)
        mStep1Progress = rootView.findViewById(R.id.view_shoppingcart_step1_progress)
        // The regular red is passed to the theme helper, and the returned colour tints both the
        // step-one label and its progress bar so that the two always match.
        mStep1Text.setTextColor(
            ThemeColorHelper.getInstance()
                .getThemeColor(
                    ContextCompat.getColor(mContext, R.color.cms_color_regularRed)
                )
        )
        mStep1Progress.setBackgroundColor(
            ThemeColorHelper.getInstance()
                .getThemeColor(
                    ContextCompat.getColor(mContext, R.color.cms_color_regularRed)
                )
        )
        mBottomLayout = rootView.findViewById(R.id.bottom_info_layout)
        mEmptyView = rootView.findViewById(R.id.shoppingcart_empty_view)
        mShoppingCartBottomNextStep = rootView.findViewById(R.id.shoppingcart_next_step_button)
        mBubbleHintLayout = rootView.findViewById(R.id.shoppingcart_check_salepage_bubble_hint)
        mRetailStoreInfo = rootView.findViewById(R.id.shopping_cart_check_sale_page_retail_store_info)

        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // Gaps are computed per row. Position 0 gets no top gap, every other row asks its own item
        // for getTopOffset(), and only the last row gets 10dp at the bottom. With three rows, row
        // 0 gets top 0 and bottom 0, while row 2 gets items[2].getTopOffset() on top and 10dp
        // below. A negative position, such as a view being removed, skips outRect.set entirely.
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildAdapterPosition(view)
                // DEFAULT_INDEX doubles as position zero and as a zero pixel offset throughout
                // this decoration.
                if (itemPosition >= DEFAULT_INDEX) {
                    val offsetTop = if (itemPosition == DEFAULT_INDEX) {
                        DEFAULT_INDEX
                    } else {
                        // Reads the adapter's items list by the same adapter position, so that
                        // list must match what the adapter currently reports.
                        mAdapter.items[parent.getChildAdapterPosition(view)].getTopOffset()
                    }
                    // Only the last item gets extra space at the bottom
                    val offsetBottom =
                        if (itemPosition == mAdapter.itemCount - 1) {
                            DisplayUtils.dpToPx(10f, resources.displayMetrics)
                        } else {
                            DEFAULT_INDEX
                        }
                    outRect.set(
                        DEFAULT_INDEX,
                        offsetTop,
                        DEFAULT_INDEX,
                        offsetBottom
                    )
                }
            }
        })

        // The next-step button routes through ViewClickListener with this fragment as the target.
        mShoppingCartBottomNextStep.setOnClickListener(ViewClickListener(this))

        // Registers this fragment as an observer and as the view of the presenter. onDestroyView
        // removes the registration again, so each view lifetime adds this fragment once.
        prilaVikPresenter = eventListener?.getPrilaVikPresenter()
        prilaVikPresenter?.let { it.observers.items.add(this) }
        prilaVikPresenter?.view = this

        salePagePresenter = eventListener?.getThresholdPrilaVikPresenter()
        salePagePresenter?.let { it.observers.items.add(this) }
        salePagePresenter?.view = this

        // The adapter receives both PrilaVik presenters, either of which may be null when the host
        // does not supply it.
        mAdapter = CheckSalePageAdapter(activity, prilaVikPresenter, salePagePresenter)
        mRecyclerView.adapter = mAdapter

        // Swipes are routed through the adapter. The onSwiped method of the listener installed in
        // renderShoppingCart decides what a swipe does for each row type.
        val callback = SwipeToDeleteCallback(mAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mRecyclerView)

        // The item-count request goes out before the presenter starts, and both run on every view
        // creation.
        fetchShoppingCartItemCount()
        presenter.start()
        return rootView
    }

    /**
     * Requests the item count for the current shop as a string id. ItemCountSubscriber receives
     * this fragment and the ShoppingCartItemCountHandler object, and the subscription is added to
     * the inherited composite disposable with the other requests.
     */
    fun fetchShoppingCartItemCount() {
        val model = ShoppingCartItemCountHandler
        val shopId = getShopId()
        disposables.compositeDisposable.add(
            RxHelper.applySchedulers(
                TorlaNixApiClient.apiServices.shoppingCartService.getShoppingCartItemCount(shopId.toString())
            )
                .subscribeWith(
                    ItemCountSubscriber(
                        this,
                        model
                    )
                )
        )
    }

    /**
     * The context is cast to Activity, so attaching to a non-Activity context throws
     * ClassCastException. eventListener stays null unless that activity implements
     * ShoppingCartHost.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        val activity = context as Activity
        if (activity is ShoppingCartHost) {
            this.eventListener = activity
        }
    }

    /**
     * Sends the screen and view-cart events on every start, so coming back from a later step
     * reports them again. The view-cart tracking is skipped while the presenter has no current
     * cart, and missing totals become 0.0 and 0.
     */
    override fun onStart() {
        super.onStart()
        this.setActionBarTitle(getString(AppR.string.actionbar_title_cart))

        tracker().sendGaScreen(getString(AppR.string.ga_shoppingcart_check_salepage))

        val analyticsTracker = tracker()
        analyticsTracker.sendFaScreen(
            getString(R.string.fa_shopping_cart),
            null,
            null,
            false
        )

        tracker().sendFaCustomEvent(
            1,
            getString(R.string.fa_view_cart)
        )
        val viewCartAnalytics = tracker()
        val shoppingCart = presenter.getCurrentShoppingCart()
        if (shoppingCart != null) {
            val totalPayment = shoppingCart.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
            val totalQty = shoppingCart.shoppingCartData?.totalQty ?: 0
            viewCartAnalytics.viewCartTracker?.trackViewCart(totalPayment, totalQty)
        }
    }

    /**
     * Rebinds every row. renderShoppingCart and the successful quantity update both rely on this
     * full refresh rather than on per-item notifications.
     */
    fun refreshList() {
        mAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        this.presenter.resume()
    }

    /**
     * Reports how far the user scrolled through the PrilaVik list. It sends only when a position
     * was recorded (-1 means none), the data is fetched and the list exists. The action text uses
     * a one-based position and the list size: lastViewedPosition 2 out of 8 items sends 3 and 8.
     */
    override fun onPause() {
        super.onPause()
        prilaVikPresenter?.let {
            val lastPosition = it.lastViewedPosition
            if (lastPosition != -1 && it.isFetched() && it.prilaVikData.telreMex != null) {
                AnalyticsTracker.getInstance().sendGaAction(
                    it.context.getString(AppR.string.ga_navibar_action_shoppingcart),
                    it.context.getString(
                        AppR.string.ga_action_buy_extra_view,
                        lastPosition + 1,
                        it.prilaVikData.telreMex.size
                    )
                )
            }
        }
    }

    /**
     * Undoes the observer registrations made in onCreateView. The contains check makes removal a
     * no-op when this fragment was never added.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        prilaVikPresenter?.let {
            val observers = it.observers
            if (observers.items.contains(this)) {
                observers.items.remove(this)
            }
        }

        salePagePresenter?.let {
            val observers = it.observers
            if (observers.items.contains(this)) {
                observers.items.remove(this)
            }
        }
    }

    /**
     * Returns true only when an expanded shipping-fee panel was collapsed, which consumes the back
     * press. Otherwise it clears the stored shipping type and returns false, leaving the back
     * press to the host. With no stored type, isDataReady can reuse PrilaVik data already fetched.
     */
    override fun handleBackPressed(): Boolean {
        var hasExtend = false
        if (shippingFooterController.shippingFeeLayout.isExpanded()) {
            shippingFooterController.shippingFeeLayout.collapse()
            hasExtend = true
        }

        if (!hasExtend) {
            ShoppingCartPreference.getInstance(mContext)
                .setShippingType(null)
        }

        return hasExtend
    }

    /**
     * Re-parses the arguments on every render, replaces the adapter's items, installs a new
     * listener bound to this fragment, and then rebinds the whole list. The listener is recreated
     * each time instead of being set once in onCreateView.
     */
    override fun renderShoppingCart(shoppingCartDataList: ArrayList<ShoppingCartItem>) {
        presenter.parseArguments(this.arguments)

        mAdapter.items = shoppingCartDataList
        mAdapter.listener = object : CheckSalePageAdapter.Listener {
            // Passes the PromotionEngine name as the type string so that navigateToPromotion picks
            // the engine-detail branch.
            override fun onPromotionEngineClick(promotionId: Int) {
                navigateToPromotion(promotionId, PromotionTypeDef.PromotionEngine.name)
            }

            override fun onSalePageClick(salePageItem: TelreMex) {
                NavigatorHelper.toSalePage(
                    context,
                    salePageItem.salePageId.toInt()
                )
            }

            // Adds the coupon selector on top of this page in shoppingcart_content_frame and puts
            // it on the back stack, tagged with this class's simple name.
            override fun onCouponSelectClick() {
                val fragment = CouponSelectorFragment()
                val navigator = FragmentNavigator()
                navigator.transactionType = FragmentNavigator.TransactionType.AddStack
                navigator.fragment = fragment
                navigator.tag = ShoppingCartCheckSalePageFragment::class.java.simpleName
                navigator.containerId = R.id.shoppingcart_content_frame
                navigator.commit(activity)
            }

            override fun onDeliveryPeriodSelected(selectedDeliveryPeriod: SelectedDeliveryPeriod) {
                presenter.selectDeliveryPeriod(selectedDeliveryPeriod)
            }

            // The progress bar is shown before the presenter call. The failure paths in updateQty
            // hide it again.
            override fun onIncreaseQty(wrapper: SalePageWrapper) {
                showProgressBar()

                tracker().sendGaEvent(
                    getString(AppR.string.ga_category_shoppingcart),
                    getString(AppR.string.ga_btn_press),
                    getString(AppR.string.ga_lable_shoppingcart_change_saleitem_number)
                )
                presenter.increaseQty(wrapper)
            }

            // Each swipe-deletable row type passes a fixed code as the viewType to the delete
            // dialog. restoreSwipedItem matches the same set of codes to redraw the row when
            // deletion is cancelled. Sold-out and unmapped rows skip the dialog and are removed at
            // once by sale page id. Other row types are ignored here.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                val item = mAdapter.items[position]
                tracker().sendGaEvent(
                    getString(AppR.string.ga_category_shoppingcart),
                    getString(AppR.string.ga_btn_press),
                    getString(AppR.string.ga_shoppingcart_swipe_remove)
                )
                when (item) {
                    is NormalSalePageItem -> showDeleteDialog(item, 3, position)
                    is GiftSalePageItem -> showDeleteDialog(item, 4, position)
                    is FreeGiftSalePageItem -> showDeleteDialog(item, 7, position)
                    is PointsPaySalePageItem -> showDeleteDialog(item, 28, position)
                    is ExtraPurchaseSalePageItem -> showDeleteDialog(item, 17, position)
                    is PresentSalePageItem -> showDeleteDialog(item, 25, position)
                    is SoldOutSalePageItem -> presenter.removeSalePage(
                        item.salePageItem.salePageId.toInt()
                    )
                    is UnMappingSalePageItem -> presenter.removeSalePage(
                        item.salePageItem.salePageId.toInt()
                    )
                    is BuyExtraSalePageItem -> showDeleteDialog(item, 27, position)
                    is ThresholdBuyExtraSalePageItem -> showDeleteDialog(item, 29, position)
                }
            }

            // Logs the claim-all click with the cart screen as its context, then lets the
            // presenter claim the coupons.
            override fun onClaimAllCoupons() {
                tracker().sendFaClickEvent(
                    context?.getString(R.string.fa_claim_all_coupon),
                    null,
                    context?.getString(R.string.fa_claim_all_coupon_item),
                    context?.getString(R.string.fa_shopping_cart),
                    null,
                    null
                )

                presenter.claimAllCoupons()
            }

            // Only logs an analytics event; the listener performs no navigation or state change
            // here.
            override fun onShippingClick() {
                tracker().sendGaEvent(
                    getString(AppR.string.ga_category_shoppingcart),
                    getString(AppR.string.ga_btn_press),
                    getString(AppR.string.ga_lable_shoppingcart_shipping)
                )
            }

            // isMatch only selects which analytics label is sent; navigation is the same in both
            // cases.
            override fun onPromotionClick(promotionId: Int, promotionType: String, isMatch: Boolean) {
                if (isMatch) {
                    tracker().sendGaEvent(
                        context?.getString(AppR.string.ga_category_shoppingcart),
                        context?.getString(AppR.string.ga_btn_press),
                        context?.getString(AppR.string.ga_lable_shoppingcart_promotion_match)
                    )
                } else {
                    tracker().sendGaEvent(
                        context?.getString(AppR.string.ga_category_shoppingcart),
                        context?.getString(AppR.string.ga_btn_press),
                        context?.getString(AppR.string.ga_lable_shoppingcart_promotion_non_match)
                    )
                }
                navigateToPromotion(promotionId, promotionType)
            }

            // Shows a confirmation with the item's title as the message. The delete button goes to
            // SalePageDialogListener for that item, the cancel button has no listener, and the
            // dialog is cancelable.
            override fun onDeleteUnavailableItem(salePageItem: TelreMex) {
                DialogUtils.showDialog(
                    context,
                    context?.getString(R.string.move_to_fav_and_delete_item_dialog_title),
                    salePageItem.title,
                    context?.getString(R.string.shoppingcart_delete),
                    SalePageDialogListener(this@ShoppingCartCheckSalePageFragment, salePageItem),
                    context?.getString(R.string.shoppingcart_cancel),
                    null,
                    true,
                    null
                )
            }

            // Opens the sale page detail with the row's id, code and kind. The true flag is passed
            // as given to the route builder.
            override fun onSalePageItemClick(wrapper: SalePageWrapper) {
                tracker().sendGaEvent(
                    getString(AppR.string.ga_category_shoppingcart),
                    getString(AppR.string.ga_btn_press),
                    getString(AppR.string.ga_lable_shoppingcart_saleitem)
                )
                SalePageRoutes.toSalePageDetail(
                    wrapper.getSalePageId(),
                    wrapper.salePage.code,
                    true,
                    wrapper.salePage.salePageKindDef
                )
                    .navigate(activity, null)
            }

            // Uses the row's own view type and -1 as the position, because this dialog is opened
            // by a button rather than by a swipe.
            override fun onDeleteClick(wrapper: SalePageWrapper) {
                tracker().sendGaEvent(
                    getString(AppR.string.ga_category_shoppingcart),
                    getString(AppR.string.ga_btn_press),
                    getString(AppR.string.ga_lable_shoppingcart_cancel_btn)
                )
                this@ShoppingCartCheckSalePageFragment.showDeleteDialog(wrapper, wrapper.getViewType(), -1)
            }

            override fun onActivityWordClick(promotionId: Int, promotionType: String) {
                tracker().sendGaEvent(
                    context?.getString(AppR.string.ga_category_shoppingcart),
                    context?.getString(AppR.string.ga_btn_press),
                    context?.getString(AppR.string.ga_lable_shoppingcart_activity_word_mention)
                )
                navigateToPromotion(promotionId, promotionType)
            }

            // Mirrors onIncreaseQty: progress is shown first, the same change-number label is
            // logged, and the presenter then lowers the quantity.
            override fun onDecreaseQty(wrapper: SalePageWrapper) {
                showProgressBar()

                tracker().sendGaEvent(
                    getString(AppR.string.ga_category_shoppingcart),
                    getString(AppR.string.ga_btn_press),
                    getString(AppR.string.ga_lable_shoppingcart_change_saleitem_number)
                )
                presenter.decreaseQty(wrapper)
            }

            override fun onMaxDeliveryCountSelected(selectedMaxDeliveryCount: SelectedMaxDeliveryCount) {
                presenter.selectMaxDeliveryCount(selectedMaxDeliveryCount)
            }
        }

        refreshList()
    }

    /**
     * Maps the promotion type string to a destination. ReachQty builds an ACTION_VIEW intent from
     * the reach-qty scheme, the three total-based types open the promotion detail, and
     * PromotionEngine opens the engine detail. Any other or unknown type does nothing.
     */
    fun navigateToPromotion(promotionId: Int, promotionType: String) {
        when (PromotionTypeDef.from(promotionType)) {
            PromotionTypeDef.ReachQty -> {
                val activity = activity
                val bundle = Bundle()
                // The extra key is a literal string, so it must stay identical wherever this
                // promotion id is read back.
                bundle.putInt(
                    "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId",
                    promotionId
                )
                val scheme = NavigatorHelper.resources.getString(BaseR.string.scheme_shoppingcart_reachqty)
                val intent = Intent(Intent.ACTION_VIEW)
                // The URI comes from formatting the reach-qty scheme into
                // IntentNavigator.uriFormat. The intent gets the default category so that it can
                // match implicit-intent filters.
                intent.data = Uri.parse(String.format(IntentNavigator.uriFormat, scheme))
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.putExtras(bundle)
                IntentNavigator(intent).navigate(activity)
            }

            PromotionTypeDef.TotalPrice,
            PromotionTypeDef.TotalQty,
            PromotionTypeDef.TotalPriceFreeGift -> NavigatorHelper.toPromotionDetail(activity, promotionId, true)

            PromotionTypeDef.PromotionEngine -> NavigatorHelper.toPromotionEngineDetail(activity, promotionId, true)

            else -> Unit
        }
    }

    override fun showAlertDialog(message: String, listener: DialogInterface.OnClickListener?) {
        DialogUtils
            .showAlert(context, message, listener)
    }

    /**
     * The listener code 0 tells this dialog apart from the other CheckSalePageDialogListener uses:
     * 1 in showErrorDialog and 2 in showCanNotShippingDialog.
     */
    override fun showStep1ApiError() {
        DialogUtils
            .showAlertWithButton(
                context,
                getString(R.string.shoppingcart_step1_api_error_message),
                false,
                getString(R.string.ok),
                CheckSalePageDialogListener(this, 0)
            )
    }

    override fun hideProgressBar() {
        mProgressBarView.visibility = View.GONE
    }

    override fun showProgressBar() {
        mProgressBarView.visibility = View.VISIBLE
    }

    override fun showCouponReceiveSuccess() {
        Toast.makeText(
            context,
            getString(R.string.coupon_receive_success),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Logs the next-step click, then fires checkout-start events to Facebook, to Firebase and to
     * the tracker's eventTracker, and finally pushes the checkout-and-delivery fragment onto the
     * back stack. The Facebook bundle and the eventTracker send share one eventId.
     */
    override fun goToCheckoutAndDelivery(list: ShoppingCartV4) {
        tracker().sendGaEvent(
            getString(AppR.string.ga_category_shoppingcart),
            getString(AppR.string.ga_btn_press),
            getString(AppR.string.ga_lable_shoppingcart_next_step)
        )
        val eventId = AnalyticsTracker.getInstance().newEventId()

        val firebaseAnalytics = tracker()
        val shoppingCartWrapperList = firebaseAnalytics.getSalePageIds(list)
        val skuWrapperList = firebaseAnalytics.getSalePageTitles(list)
        // Missing totals fall back to 0 and 0.0. The Facebook value uses subTotalPayment, while
        // the begin_checkout events below use totalPayment.
        val qty = list.shoppingCartData?.totalQty ?: 0
        val itemIds = firebaseAnalytics.joinContentIds(shoppingCartWrapperList)
        val description = firebaseAnalytics.buildContentDescription(skuWrapperList, shoppingCartWrapperList)
        val currencyType = firebaseAnalytics.getCurrencyCode()
        val value = list.shoppingCartData?.subTotalPayment?.toDouble() ?: 0.0
        val bundle = Bundle()
        bundle.putString("fb_content_type", FacebookTracker.CONTENT_TYPE)
        bundle.putString("fb_content_id", itemIds)
        bundle.putString("fb_description", description)
        bundle.putInt("fb_num_items", qty)
        bundle.putString("fb_currency", currencyType)

        FacebookEventHelper.getInstance()
            .appendEventId(bundle, eventId)

        // AppEventsLogger.logEvent takes the event name, a value to sum and the parameter bundle,
        // so the subtotal travels as the event's value.
        AppEventsLogger.newLogger(requireContext())
            .logEvent("fb_mobile_initiated_checkout", value, bundle)

        // Begin-checkout event, one per sale page group
        val beginCheckoutTracker = tracker()
        val totalPayment = list.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
        // Each sale page group sends its own begin_checkout event, and every event carries the
        // whole cart's totalPayment. Two groups with a total of 500 produce two events, each with
        // value 500 and only that group's items. With no firebaseTracker, the continue skips every
        // group.
        for (salePageGroup in list.shoppingCartData?.salePageGroupList ?: emptyList()) {
            val firebaseTracker = beginCheckoutTracker.firebaseTracker ?: continue
            val telreMex = salePageGroup.telreMex
            val currency = beginCheckoutTracker.getCurrencyCode()
            // The array is sized to the group's item count, and forEachIndexed fills every slot,
            // so no null reaches putParcelableArray.
            val items = arrayOfNulls<Bundle>(telreMex.size)
            telreMex.forEachIndexed { index, salePage ->
                items[index] = firebaseTracker.createItemBundle(
                    salePage.title,
                    salePage.salePageId.toString(),
                    salePage.qty.toLong(),
                    salePage.totalPayment.toDouble(),
                    salePage.saleProductSKUId.toString(),
                    salePage.getSKUPropertyDisplay()
                )
            }
            val params = Bundle()
            params.putDouble("value", totalPayment)
            params.putString("currency", currency)
            params.putParcelableArray("items", items)
            firebaseTracker.getAnalytics().logEvent("begin_checkout", params)
        }
        // Unlike the Firebase loop, this path builds one begin_checkout payload, adds the items of
        // all groups to it, and sends it once with the shared eventId.
        val eventTracker = beginCheckoutTracker.eventTracker
        if (eventTracker != null) {
            val currency = beginCheckoutTracker.getCurrencyCode()
            val builder = eventTracker.EventPayload()
            builder.putParam("currency", currency)
            builder.setEventName("begin_checkout")
            val params = builder.buildParams()
            for (salePageGroup in list.shoppingCartData.salePageGroupList) {
                eventTracker.addSalePageItems(params, salePageGroup)
            }
            eventTracker.sender.send(params, eventId)
        }

        // Pushes the next checkout step into the same content frame and back stack as the coupon
        // selector, so back returns to this page.
        val fragment = ShoppingCartCheckoutAndDeliveryFragment()
        val navigator = FragmentNavigator()
        navigator.transactionType = FragmentNavigator.TransactionType.AddStack
        navigator.fragment = fragment
        navigator.tag = ShoppingCartCheckSalePageFragment::class.java.simpleName
        navigator.containerId = R.id.shoppingcart_content_frame
        navigator.commit(activity)
    }

    /**
     * TopErrorType.from classifies the cart. Unmapping builds phase-one text, the shipping name in
     * red and phase-two text with the unmapped count. Overweight shows the server message only
     * when it is present and non-empty. NoMessage hides both the container and its line, and any
     * other type leaves the bar as it is.
     */
    override fun showTopError(shoppingCartV4: ShoppingCartV4) {
        val topBar = mShoppingCartTopBar
        when (ShoppingCartTopBar.TopErrorType.from(shoppingCartV4)) {
            ShoppingCartTopBar.TopErrorType.Unmapping -> {
                val displayShippingType = shoppingCartV4.shoppingCartData.selectedCheckoutShippingTypeGroup
                // When the selected group has no name, the label falls back to the wording for its
                // shipping profile type.
                val displayShipping = if (StringHelper.isEmpty(displayShippingType.name)) {
                    val profileTypeDef = displayShippingType.shippingProfileTypeDef
                    DeliveryMode.from(profileTypeDef)
                        .getWording(topBar.container.context)
                } else {
                    displayShippingType.name
                }
                val shippingWithStyle = SpannableString(displayShipping)

                val textColor = ContextCompat.getColor(
                    topBar.container.context,
                    R.color.cms_color_regularRed
                )
                // The span covers the whole shipping name, from 0 to its length, so only that part
                // of the hint turns red.
                shippingWithStyle.setSpan(
                    ForegroundColorSpan(textColor),
                    0,
                    shippingWithStyle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val itemCount: Int = shoppingCartV4.shoppingCartData.unMappingCheckoutTelreMex.size
                // The unmapped item count is formatted into the phase-two string; with 3 unmapped
                // items, for example, its placeholder is filled with 3.
                val style = String.format(
                    topBar.container.context.getString(R.string.shoppingcart_top_error_text_phase_two),
                    itemCount
                )
                // TextUtils.concat keeps the colour span, which plain string concatenation would
                // drop.
                val hintText = TextUtils.concat(
                    topBar.container.context.getString(R.string.shoppingcart_top_error_text_phase_one),
                    shippingWithStyle,
                    style
                )
                topBar.textView.text = hintText
                topBar.show()
            }

            ShoppingCartTopBar.TopErrorType.Overweight -> {
                // Either return leaves the whole method, so missing overweight data or a missing
                // message leaves the bar unchanged.
                val overweight = shoppingCartV4.shoppingCartData?.overweight ?: return
                val overweightMessage = overweight.overweightMessage ?: return

                if (overweightMessage.isNotEmpty()) {
                    topBar.textView.text = overweightMessage
                    topBar.show()
                }
            }

            ShoppingCartTopBar.TopErrorType.NoMessage -> {
                topBar.container.visibility = View.GONE
                topBar.decoView.visibility = View.GONE
            }

            else -> Unit
        }
    }

    override fun showSystemBusyDialog(listener: DialogInterface.OnClickListener?) {
        DialogUtils
            .showAlert(
                context,
                getString(R.string.alert_system_busy), listener
            )
    }

    /**
     * Handles each PrilaVik presenter in turn. When its data is ready it renders at once;
     * otherwise it requests the data and leaves rendering to the callback. The threshold presenter
     * stores the unreached amount before either path, so its renderer and callback read the new
     * value from the presenter.
     */
    override fun updatePrilaVik(unReachPurchaseExtraAmount: BigDecimal) {
        salePagePresenter?.let {
            it.unReachPurchaseExtraAmount = unReachPurchaseExtraAmount

            if (isDataReady(it)) {
                it.renderer?.render(it.data, it.unReachPurchaseExtraAmount)
                this.renderThresholdPrilaVik()
            } else {
                val repository = it.repository
                val callback = ThresholdPrilaVikCallback(it)
                // Requests the threshold list with the repository's shop and group ids. The
                // subscription is held in the repository's disposables rather than in this
                // fragment's.
                val flowable = RxHelper.applySchedulers(
                    TorlaNixApiClient.apiServices.prilaVikService.getThresholdPrilaVik(
                        repository.shopId,
                        repository.getGroupId()
                    )
                )
                repository.disposables.compositeDisposable.add(
                    flowable.subscribeWith(PrilaVikSubscriber(repository, callback))
                )
            }
        }

        prilaVikPresenter?.let {
            // The plain PrilaVik section carries no amount, so when ready it only inserts its row.
            if (isDataReady(it)) {
                this.renderPrilaVik()
            } else {
                val repository = it.repository
                val callback = PrilaVikCallback(it)
                val flowable = RxHelper.applySchedulers(
                    TorlaNixApiClient.apiServices.prilaVikService.getPrilaVik(
                        repository.shopId,
                        repository.getGroupId()
                    )
                )
                repository.disposables.compositeDisposable.add(
                    flowable.subscribeWith(PrilaVikSubscriber(repository, callback))
                )
            }
        }
    }

    /**
     * popBackStackImmediate runs the pop synchronously, so the fragment is gone from the stack
     * when this returns.
     */
    override fun popBackStack() {
        this.parentFragmentManager.popBackStackImmediate()
    }

    override fun hideRetailStoreInfo() {
        mRetailStoreInfo.visibility = View.GONE
    }

    /**
     * Shows the message and greys the button, but only its colours change. isEnabled is set by
     * disableNextStep and enableNextStep, not here.
     */
    fun showBottomError(priceInfo: String) {
        mBottomErrorText.visibility = View.VISIBLE
        mBottomErrorText.text = priceInfo

        mShoppingCartBottomNextStep.setBackgroundColor(
            ContextCompat.getColor(mContext, AppR.color.shoppingcart_non_use_next_step)
        )
        mShoppingCartBottomNextStep.setTextColor(
            ContextCompat.getColor(mContext, R.color.cms_color_white)
        )
    }

    /**
     * An empty title is passed. The positive listener gets code 0 and the negative gets code 1,
     * each with its own AlertInfo button data.
     */
    override fun showAlertInfoDialog(wrapper: AlertInfo) {
        val noText = wrapper.negative
        val yesText = wrapper.positive
        DialogUtils
            .showDialog(
                mContext,
                "",
                wrapper.message,
                yesText.text,
                AlertActionListener(this, yesText, 0),
                noText.text,
                AlertActionListener(this, noText, 1),
                false,
                null
            )
    }

    /**
     * Single OK button. The listener code 1 identifies this dialog within
     * CheckSalePageDialogListener.
     */
    override fun showErrorDialog(message: String) {
        DialogUtils
            .showDialog(
                mContext,
                "",
                message,
                context?.getString(BaseR.string.ok),
                CheckSalePageDialogListener(this, 1),
                null,
                null,
                false,
                null
            )
    }

    /**
     * Reapplying the theme replaces the tinted background that disableNextStep installed, before
     * the button is enabled again.
     */
    override fun enableNextStep() {
        ThemeColorHelper.getInstance()
            .applyButtonTheme(mShoppingCartBottomNextStep)
        mShoppingCartBottomNextStep.isEnabled = true
    }

    override fun hideBottomNoSpaceError() {
        mBottomErrorNoSpaceText.visibility = View.GONE
    }

    override fun showBottomNoSpaceError() {
        mBottomErrorNoSpaceText.visibility = View.VISIBLE
        mBottomErrorNoSpaceText.text =
            getString(R.string.shoppingcart_bottom_error_nospace)
    }

    override fun hideBottomError() {
        mBottomErrorText.visibility = View.GONE
    }

    /**
     * Builds a rounded background tinted with the inactive colour in both colour slots, sets white
     * text and then disables the button.
     */
    override fun disableNextStep() {
        val errorBackgroundDrawable = DrawableUtils.createTintedDrawable(
            AppR.drawable.bg_round_corner_submit_btn,
            ContextCompat.getColor(
                mContext,
                AppR.color.shoppingcart_non_use_next_step
            ),
            ContextCompat.getColor(mContext, AppR.color.shoppingcart_non_use_next_step)
        )
        mShoppingCartBottomNextStep.background = errorBackgroundDrawable
        mShoppingCartBottomNextStep.setTextColor(
            ContextCompat.getColor(mContext, R.color.cms_color_white)
        )

        mShoppingCartBottomNextStep.isEnabled = false
    }

    /**
     * Tells the host the cart page stopped on every onStop, whether or not the host implements
     * ShoppingCartHost.
     */
    override fun onStop() {
        super.onStop()
        eventListener?.onCartStop()
    }

    /**
     * Uses listener code 2 so that the shared dialog listener can tell this alert apart from the
     * others.
     */
    override fun showCanNotShippingDialog() {
        val message = getString(R.string.shoppingcart_can_not_shipping_message)
        showAlertDialog(message, CheckSalePageDialogListener(this, 2))
    }

    /**
     * The hint stays hidden while the empty view is visible, so an empty cart never shows it.
     * Otherwise the message is set and the arrow's outline provider is installed again on each
     * call.
     */
    override fun showBubbleHint(message: String) {
        if (mEmptyView.visibility == View.VISIBLE) {
            mBubbleHintLayout.visibility = View.GONE
        } else {
            mBubbleHintLayout.visibility = View.VISIBLE
            val messageView = mBubbleHintLayout.findViewById<View>(R.id.bottom_right_bubble_hint_message) as TextView
            messageView.text = message

            val arrow = mBubbleHintLayout.findViewById<View>(R.id.bubble_hint_triangle_down) as ImageView
            // The triangular outline gives the arrow's elevation shadow the same shape as its
            // image.
            arrow.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Downward triangle matching the bubble arrow
                    val path = Path()
                    path.moveTo(0f, 0f)
                    path.lineTo(view.width.toFloat(), 0f)
                    path.lineTo(view.width / 2f, view.height.toFloat())
                    path.close()
                    outline.setConvexPath(path)
                }
            }
        }
    }

    /**
     * Formats priceLimit in the configured currency with its symbol and shows the result as the
     * over-limit bottom error. checkNotNull throws IllegalStateException with the given message
     * when PriceFormatHelper has not been initialised. Both lookups read the same instance.
     */
    override fun showOverShippingLimit(priceLimit: BigDecimal) {
        val formatHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val priceFormat = PriceFormatter(
            CurrencyMapper.toCurrency(formatHelper.currencySetting.getCurrencyCode())
        )
        val rateHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val currencySetting = rateHelper.currencySetting
        val exceedLimitPriceStyle = PriceText(
            priceFormat,
            priceLimit,
            CurrencyMapper.getExchangeRate(currencySetting, currencySetting.getCurrencyCode())
        )
        exceedLimitPriceStyle.showCurrencySymbol = true
        val hintText = getString(R.string.shoppingcart_totalprice_overshippinglimit, exceedLimitPriceStyle.toString())
        showBottomError(hintText)
    }

    /**
     * Hands the data to the footer and forwards the presenter's change callback unchanged, so
     * footer edits reach the presenter directly.
     */
    override fun setLoyaltyPointData(
        data: LoyaltyPointData,
        onDataChanged: (Boolean, BigDecimal, BigDecimal) -> Unit
    ) {
        mFooterLoyaltyPoint.setData(data)
        mFooterLoyaltyPoint.setOnDataChanged(onDataChanged)
    }

    override fun hideBubbleHint() {
        mBubbleHintLayout.visibility = View.GONE
    }

    /**
     * Same formatting as showOverShippingLimit; only the string resource differs, and it reports
     * the under-limit case.
     */
    override fun showUnderShippingLimit(priceLimit: BigDecimal) {
        val formatHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val priceFormat = PriceFormatter(
            CurrencyMapper.toCurrency(formatHelper.currencySetting.getCurrencyCode())
        )
        val rateHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val currencySetting = rateHelper.currencySetting
        val exceedLimitPriceStyle = PriceText(
            priceFormat,
            priceLimit,
            CurrencyMapper.getExchangeRate(currencySetting, currencySetting.getCurrencyCode())
        )
        exceedLimitPriceStyle.showCurrencySymbol = true
        val hintText = getString(R.string.shoppingcart_totalprice_undershippinglimit, exceedLimitPriceStyle.toString())
        showBottomError(hintText)
    }

    override fun showNotSelectedShippingDialog() {
        val message = getString(R.string.shoppingcart_not_selected_shipping_message)
        showAlertDialog(message)
    }

    override fun goToLogin() {
        NavigationUtils.goToLogin(activity)
    }

    /**
     * Redraws a swiped row after its delete dialog is cancelled or dismissed. The accepted codes
     * are exactly the ones onSwiped passes to showDeleteDialog. Sold-out and unmapped rows never
     * open the dialog, so they are not listed.
     */
    fun restoreSwipedItem(viewType: Int, position: Int) {
        // Only swipe-deletable rows need to be redrawn
        when (viewType) {
            3, 4, 7, 17, 25, 27, 28, 29 -> mAdapter.notifyItemChanged(position)
            else -> return
        }
    }

    /**
     * Fetches the sale page's optional data first, then flatMaps into the change request that
     * OptionalTypeFlatMapFunction builds from the row's ids. The callback is tagged 1.
     * changeOptionalType instead tags its callback 0 and calls the change API directly.
     */
    override fun changeOptionalTypeWithCheck(
        wrapper: SalePageWrapper,
        optionalTypeDef: String,
        optionalTypeId: Int,
        position: Int
    ) {
        val callback = OptionalTypeChangeCallback(this, wrapper, position, 1)
        val shopId = getShopId()
        val salePageId = wrapper.getSalePageId()
        val skuId = wrapper.getSkuId()
        val groupSeq = wrapper.getGroupSeq()
        disposables.compositeDisposable.add(
            TorlaNixApiClient.getSalePageOptional(salePageId, shopId)
                .flatMap(
                    OptionalTypeFlatMapFunction(
                        this,
                        shopId,
                        salePageId,
                        skuId,
                        groupSeq,
                        optionalTypeDef,
                        optionalTypeId
                    )
                )
                .subscribeWith(OptionalTypeCheckSubscriber(this, callback))
        )
    }

    override fun showToast(message: String, duration: Int) {
        Toast.makeText(context, message, duration)
            .show()
    }

    /**
     * Both listeners are supplied by the caller; this method only forwards them to the shared
     * dialog helper.
     */
    override fun showConfirmDialog(
        message: String,
        positiveClick: DialogInterface.OnClickListener,
        neutralClick: DialogInterface.OnClickListener
    ) {
        DialogUtils.showConfirmDialog(
            context,
            message,
            positiveClick,
            neutralClick
        )
    }

    /**
     * Lets the presenter reach the shipping footer created in onCreateView, so it must not be
     * called before the view exists.
     */
    override fun getFooterController(): ShippingFooterController {
        return shippingFooterController
    }

    /**
     * The selector shows only when retail store is enabled and the stored shipping type equals
     * RetailStore, ignoring case; otherwise it is hidden. Delivery mode shows the address, an
     * optional time and the store row. Pickup puts the store in the title and hides the store row.
     * Any other mode hides the selector, but the change-button code below still runs.
     */
    override fun showRetailStoreInfo(wrapper: RetailStoreViewData) {
        val selector = mRetailStoreInfo
        if (AppSettings.isRetailStoreEnabled()) {
            val shippingType = ShoppingCartPreference.getInstance(selector.context).getShippingType()
            if (shippingType.equals(PreviewShippingType.RetailStore.value, ignoreCase = true)) {
                selector.visibility = View.VISIBLE
                // The time row is hidden first, so it reappears only when the wrapper carries a
                // delivery time.
                selector.timeLayout.visibility = View.GONE
                selector.currentMode =
                    DeliveryMode.from(RetailStorePreference.getInstance(selector.context).selectedMode)
                when (selector.currentMode) {
                    DeliveryMode.RetailStoreDelivery -> {
                        selector.titleText.text = selector.context.getString(
                            R.string.shoppingcart_check_sale_page_retail_store_info_title_delivery,
                            RetailStorePreference.getInstance(selector.context).getDeliveryAddress()
                        )
                        val deliveryTime = wrapper.deliveryTime
                        if (deliveryTime != null) {
                            selector.timeLayout.visibility = View.VISIBLE
                            selector.timeText.text = selector.context.getString(
                                R.string.shoppingcart_check_sale_page_retail_store_info_delivery_time,
                                deliveryTime
                            )
                        }
                        selector.storeLayout.visibility = View.VISIBLE
                        selector.storeText.text = selector.context.getString(
                            R.string.shoppingcart_check_sale_page_retail_store_info_delivery_store,
                            StringHelper.orEmpty(RetailStorePreference.getInstance(selector.context).getStoreName())
                        )
                    }

                    DeliveryMode.RetailStorePickup -> {
                        selector.titleText.text = selector.context.getString(
                            R.string.shoppingcart_check_sale_page_retail_store_info_pickup_title,
                            StringHelper.orEmpty(RetailStorePreference.getInstance(selector.context).getStoreName())
                        )
                        val deliveryTime = wrapper.deliveryTime
                        if (deliveryTime != null) {
                            selector.timeLayout.visibility = View.VISIBLE
                            selector.timeText.text = selector.context.getString(
                                R.string.shoppingcart_check_sale_page_retail_store_info_pickup_time,
                                deliveryTime
                            )
                        }
                        selector.storeLayout.visibility = View.GONE
                    }

                    else -> selector.visibility = View.GONE
                }
                // Both branches return, so the final GONE is reached only when retail store is
                // disabled or the stored type is not RetailStore.
                if (wrapper.isChangeable) {
                    selector.changeButton.visibility = View.VISIBLE
                    selector.changeButton.setOnClickListener(ViewClickListener(selector))
                    return
                }
                selector.changeButton.visibility = View.GONE
                return
            }
        }
        selector.visibility = View.GONE
    }

    /**
     * Three buttons: delete (action 0), move to favourites (action 1) and cancel. The cancel and
     * dismiss listeners receive viewType and position so that a swiped row can be restored by
     * restoreSwipedItem.
     */
    override fun showDeleteDialog(wrapper: SalePageWrapper, viewType: Int, position: Int) {
        DialogUtils.showThreeButtonDialog(
            context,
            wrapper.getDeleteTitle(),
            getString(R.string.shoppingcart_delete),
            DeleteDialogListener(this, wrapper, viewType, 0),
            getString(R.string.shoppingcart_move_to_fav),
            DeleteDialogListener(this, wrapper, viewType, 1),
            getString(R.string.shoppingcart_cancel),
            CancelDeleteListener(this, viewType, position),
            DeleteDismissListener(this, viewType, position)
        )
    }

    /**
     * The count is passed as text into the message. Continue hands the whole sold-out list to
     * SalePageDialogListener, and the neutral cancel button has no listener.
     */
    override fun showSoldOutDialog(soldOutList: List<TelreMex>) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.shoppingcart_has_soldout, soldOutList.size.toString()))
            .setPositiveButton(getString(R.string.shoppingcart_continue), SalePageDialogListener(this, soldOutList))
            .setNeutralButton(getString(R.string.shoppingcart_cancel), null)
            .show()
    }

    /**
     * Calls the change API directly with the app's shop id. The callback is tagged 0, unlike the
     * checked variant, which uses 1.
     */
    override fun changeOptionalType(
        wrapper: SalePageWrapper,
        optionalTypeDef: String,
        optionalTypeId: Int,
        position: Int
    ) {
        val callback = OptionalTypeChangeCallback(this, wrapper, position, 0)
        val shopId = AppSettings.getShopId()
        disposables.compositeDisposable.add(
            TorlaNixApiClient.changeOptionalType(
                shopId,
                wrapper.getSalePageId(),
                wrapper.getSkuId(),
                wrapper.getGroupSeq(),
                optionalTypeDef,
                optionalTypeId
            )
                .subscribeWith(OptionalTypeSubscriber(this, callback))
        )
    }

    /**
     * Sends the wrapper's current quantity as JSON, and count is the value to restore. On a
     * network failure, or any code other than API0001, the wrapper is reset to count and the
     * progress bar hidden; a rejected code also shows the server message. For example, a wrapper
     * raised to 3 with count 2 returns to 2. On success the row is updated, the list rebinds and
     * the cart reloads.
     */
    override fun updateQty(
        wrapper: SalePageWrapper,
        count: Int
    ) {
        val updateCallback = object : QtyUpdateCallback {
            override fun onFailure() {
                wrapper.setQty(count)
                hideProgressBar()
            }

            override fun onResponse(returnCode: ReturnCode) {
                if (ReturnCodeType.API0001.name == returnCode.ReturnCode) {
                    presenter.updateSalePage(wrapper)
                    refreshList()
                    presenter.refreshShoppingCart()
                } else {
                    wrapper.setQty(count)
                    hideProgressBar()
                    showAlertDialog(returnCode.Message)
                }
            }
        }
        val value = ShoppingCartUpdateQtyValue()
        value.SalePageId = wrapper.getSalePageId()
        value.ShopId = AppSettings.getShopId()
        value.SaleProductSKUId = wrapper.getSkuId()
        value.SalePageGroupSeq = wrapper.getGroupSeq()
        value.Qty = wrapper.getQty()
        // PointsPay rows send the PointsPay type and their optional type id; all other rows send
        // an empty type and id 0.
        value.OptionalTypeDef = if (wrapper.isPointsPay()) "PointsPay" else ""
        value.OptionalTypeId = if (wrapper.isPointsPay()) wrapper.getOptionalTypeId() else 0
        // The request body is the value serialized with the shared Gson instance.
        val qty = GsonHolder.gson.toJson(value)
        disposables.compositeDisposable.add(
            ShoppingCartRepository.service.updateShoppingCartQty(qty)
                .compose(RxUtils.schedulersHandling())
                .subscribeWith(UpdateQtySubscriber(this, updateCallback))
        )
    }

    /**
     * Records GetShoppingCart as the action on the shared cart data manager, then opens the store
     * picker with the shopping-cart source, DEFAULT_INDEX and the Back back mode.
     */
    override fun goToSelectRetailStore() {
        ShoppingCartComponent
            .getInstance()
            .getShoppingCartDataManager()
            .setAction(
                IShoppingCartDataManager.Action.GetShoppingCart
            )
        val dashboard = NavigatorHelper.toSelectRetailStore(
            SelectRetailStoreFragment.Source.fromShoppingCart(),
            DEFAULT_INDEX,
            PxNavigation.BackMode.Back.value
        )
        dashboard.navigate(mContext)
    }

    /**
     * Tries the app router first. handled is non-null only when a router exists and resolves the
     * URL, because the inner let returns Unit after navigating. Otherwise, internal URLs open in
     * the in-app web navigator and all others in the external browser.
     */
    override fun openRedirectUrl(redirectUrl: String) {
        val handled = RouterProvider.router?.let { router ->
            (router as AppRouter).resolve(redirectUrl)?.let { route ->
                route.navigate(requireContext())
                Unit
            }
        }
        if (handled == null) {
            if (UrlChecker.isInternalUrl(redirectUrl, false)) {
                WebNavigator.openUrl(activity, redirectUrl)
            } else {
                NavigationUtils.openBrowser(requireContext(), redirectUrl, false)
            }
        }
    }

    /**
     * Reload goes back to the presenter's full cart load rather than refreshing only the adapter.
     */
    override fun reload() {
        presenter.loadShoppingCart()
    }

    /**
     * Hides every content area, the footers and the bubble hint, then shows the empty view and
     * stops the progress bar. A later showBubbleHint call also stays hidden because it checks the
     * empty view's visibility.
     */
    override fun showEmptyView() {
        mTopLayout.visibility = View.GONE
        mRecyclerView.visibility = View.GONE
        mBottomLayout.visibility = View.GONE
        shippingFooterController.divider.visibility = View.GONE
        shippingFooterController.shippingFeeLayout.visibility = View.GONE
        hideBubbleHint()
        mRetailStoreInfo.visibility = View.GONE
        mEmptyView.visibility = View.VISIBLE
        mFooterLoyaltyPoint.dividerView?.visibility = View.GONE
        mFooterLoyaltyPoint.visibility = View.GONE
        hideProgressBar()
    }

    /**
     * Inserts the threshold section right after the last row with code 13, only when that position
     * is above 0. A last row at position 4 puts the section at 5 and notifies that single
     * insertion. A result of 0 or below inserts nothing.
     */
    override fun renderThresholdPrilaVik() {
        val lastPosition = presenter.findLastPosition(13)
        if (lastPosition > 0) {
            val insertPosition = lastPosition + 1
            presenter.insertItem(insertPosition, ThresholdPrilaVikSection(activity))
            mAdapter.notifyItemInserted(insertPosition)
        }
    }

    override fun renderPrilaVik() {
        // The same insertion rule as renderThresholdPrilaVik, but the search covers codes 16 and
        // 13.
        var lastPosition = presenter.findLastPosition(16, 13)
        if (lastPosition > 0) {
            lastPosition++
            presenter.insertItem(lastPosition, PrilaVikSection(activity))
            mAdapter.notifyItemInserted(lastPosition)
        }
    }

    /**
     * Data counts as ready only when it is fetched, non-empty and no shipping type is stored.
     * While a shipping type is stored, updatePrilaVik always fetches again.
     */
    fun isDataReady(model: PrilaVikModel): Boolean {
        if (model.isFetched() && model.hasData()) {
            if (!ShoppingCartPreference.getInstance(mContext).hasShippingType()) {
                return true
            }
        }
        return false
    }

    /**
     * Every analytics call here goes through this shared AnalyticsTracker instance rather than a
     * cached field.
     */
    fun tracker(): AnalyticsTracker {
        return AnalyticsTracker.getInstance()
    }

    companion object {
        /**
         * Serves as zero for adapter positions, pixel offsets and the store-picker argument.
         */
        const val DEFAULT_INDEX = 0
    }
}
