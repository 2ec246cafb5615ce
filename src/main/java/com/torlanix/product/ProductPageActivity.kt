/*
 * Shows one sale page and drives everything around it. onCreate reads the navigation arguments and
 * sets up the toolbar and one of two bottom buttons. onResume then calls loadSalePageByKind, and
 * the API result arrives in onSalePageLoaded. That callback stores the SalePageWrapper and related
 * data in fields, derives tags, descriptions, promotions and applicable activities, and passes
 * them as arguments to a first-screen and a second-screen fragment hosted in a ViewDragLayout.
 * setSalePageStatus recomputes the bottom button's mode whenever the page, its stock check or the
 * subscribed SKU ids change. Listeners launch coroutines or dialogs for share, buy, notify and
 * store actions, onStart keeps a capped browsing history, and sendViewItemEvent reports each view
 * to several analytics sinks.
 */
package com.torlanix.product

import app.analytics.AnalyticsTracker
import analytics.FacebookContentHelper
import android.app.AlertDialog as FrameworkAlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.event.AppContextHolder as AppLifecycleTracker
import app.event.IdManager
import app.R
import applicable.ECouponAvailableFilter
import applicable.ECouponDisplayFilter
import applicable.ECouponToActivityModel
import applicable.PointsPayPromotionFilter
import applicable.PointsPayPromotionToActivityModel
import applicable.PromotionToActivityModel
import apprate.AppRateDialogPreferenceHelper
import app.brivono.BackInStockHelper
import base.R as BaseR
import com.facebook.appevents.AppEventsLogger
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.salepage.SalePageNununiData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.salepagev2info.TargetRegionType
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.brivanor.v2.virtualproduct.VirtualProductType
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.firstscreen.GalleryPagerAdapter
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.productplus.ProductPlusWebActivity
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.ui.ProductBottomButton
import u1.FeatureFlags2
import promotion.PromotionRules
import session.UserSessionManager
import datetime.DateUtils
import errorcode.ErrorCodeParser
import helpers.FacebookEventHelper as FacebookEventManager
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import launcher.RateAppClickListener
import launcher.RateLaterClickListener
import launcher.RateNoThanksClickListener
import livedata.NonNullLiveData
import androidx.navigation.NavArgsLazy as ArgsLazy
import navigator.AppResources
import app.navigation.RouteAction as IntentNavigator
import observers.CmsStaffObserver
import shoppingcart.pricehint.ShoppingPriceHintView
import store.RetailStoreType
import settings.AppSettings
import salepage.SalePageAdditionalInfo
import salepage.SalePageHotList
import app.enums.SalePageStatus
import screentracker.ScreenTracker
import share.ShareActionListener
import share.ShareMenuHelper
import shareinfo.ShareInfo
import skuaction.ProductSkuAction
import skuaction.ShoppingCartSkuAction
import product.SoldOutActionType
import display.DisplayUtils
import theme.IconDrawableHelper as DrawableFactory
import ui.ElevationUtils
import theme.ThemeKeys as ThemeColors
import theme.ThemeManager
import utils.CrashLogger
import app.fragment.ImageLoader
import app.fragment.AppInstallChecker as MemoryUtils
import app.fragment.ViewBinder

/**
 * Acts as the view for the sale page load and as the listener for screen, SKU dialog and
 * add-to-cart callbacks. Many fields are filled only after onSalePageLoaded, so code that runs
 * earlier must treat them as possibly null.
 */
class ProductPageActivity : AbsDataDroidProductActivity(),
    ProductPageView,
    ProductScreenListener,
    SkuDialogListener,
    ShoppingCartAddShoppingCartBtn.OnAddShoppingCartListener {

    companion object {
        /**
         * onCreateOptionsMenu compares this with viewDragLayout.currentPageIndex to decide whether
         * toolbar elevation follows the first screen's scroll fraction.
         */
        const val ZERO_INDEX = 0
    }

    /**
     * Copy of the wrapper's serviceTye taken in onSalePageLoaded. While it is null,
     * showPriceHintView does nothing.
     */
    private var serviceType: String? = null
    /**
     * Holds the SKU dialog that was shown last, so showSkuDialog can dismiss it before opening a
     * new one.
     */
    private var skuDialog: ProductSKUDialogFragment? = null

    private var firstScreenFragment: ProductFirstScreenFragment? = null

    private var secondScreenFragment: ProductSecondScreenFragment? = null

    private var floatingView: ShoppingPriceHintView? = null

    @JvmField
    var salePageWrapper: SalePageWrapper? = null

    /**
     * Passed along with salePageWrapper to the bottom button and the SKU dialog. Its provider also
     * goes into the first fragment's arguments.
     */
    private var regularOrder: SalePageRegularOrder? = null

    @JvmField
    var ixroRixItems: List<CmsIxroRixItem>? = null

    @JvmField
    var nununiData: SalePageNununiData? = null

    private var searchString: String? = null
    private var htmlContent: String? = null
    /**
     * Saved and restored with the instance state. In onResume it marks the share-like item as
     * shared and is passed to the bottom button.
     */
    internal var sharedToFacebook = false
    /**
     * Taken from the navigation arguments in onCreate. It selects which bottom button stub is
     * inflated, the navigation icon, the SKU action, how product-plus content is opened, and
     * whether applicable activities and the category tree are dropped.
     */
    private var isFromShoppingCart = false

    private lateinit var productToolbarHelper: ProductToolbarController

    @JvmField
    var applicableActivities: ArrayList<ProductApplicableActivityDetailModel>? = null

    /**
     * Kept from the last onSalePageLoaded call. It is only stored here.
     */
    var hotList: SalePageHotList? = null

    /**
     * Set by loadSalePageByKind. It chooses the analytics view type in sendViewItemEvent and hides
     * the share menu for Hidden pages.
     */
    private var kindDef: SalePageKindDef? = null

    /**
     * Filled by onSubscribedSkuIdsLoaded. setSalePageStatus checks the first SKU id of a page
     * without SKUs against this list to choose between the back-in-stock and cancel modes.
     */
    private var subscribedSkuIds: List<String> = emptyList()

    @JvmField
    var loadingState = NonNullLiveData(false)

    /**
     * Each view is looked up lazily through ViewBinder on first access. Reading these before
     * setContentView in onCreate would find no view.
     */
    private val progressBarLazy = ViewBinder.bind<ProgressBar>(this, R.id.product_progressbar)
    private val maskViewLazy = ViewBinder.bind<View>(this, R.id.product_maskview)
    private val toolbarLazy = ViewBinder.bind<Toolbar>(this, R.id.product_toolbar)
    private val dragLayoutLazy =
        ViewBinder.bind<ViewDragLayout>(this, R.id.product_view_drag_layout)
    private val bottomButtonLazy =
        ViewBinder.bind<ProductPageBottomButton>(this, R.id.product_product_page_bottom_button)
    private val analyticsTrackerLazy = lazy { AnalyticsTracker.instance }
    /**
     * Read once and cached, so isPriceHintEnabled gives the same answer for the life of this
     * activity.
     */
    private val featureEnabledLazy = lazy { FeatureFlags2.isStockCheckEnabled() }

    /** The shop the sale page queries name. */
    private val productIdLazy = lazy { AppSettings.shopId }

    /**
     * A single instance reused each time the shopping-cart click shows it while the calendar event
     * is prepared.
     */
    internal val loadingDialog = LoadingDialogFragment()

    private val tracker: AnalyticsTracker
        get() = analyticsTrackerLazy.value

    private val bottomButton: ProductPageBottomButton
        get() = bottomButtonLazy.value

    private val viewDragLayout: ViewDragLayout
        get() = dragLayoutLazy.value

    private val maskView: View
        private get() = maskViewLazy.value

    private val progressBar: ProgressBar
        private get() = progressBarLazy.value

    private val productToolbar: Toolbar
        private get() = toolbarLazy.value

    /**
     * Returning DontChange leaves toolbar elevation to this class, which sets it through
     * elevateToolbar and ElevationUtils.elevate.
     */
    override fun getToolbarElevation(): ElevationUtils {
        return ElevationUtils.DontChange
    }

    /**
     * Cleared on the first onSalePageLoaded and saved in the instance state. onResume only resends
     * the view event once it is false, because onSalePageLoaded already sends it for the first
     * load.
     */
    private var firstLoad = true
    private var firstResume = true

    /**
     * Reports one item view to Facebook, the crash logger, Firebase, the custom event tracker, the
     * product view tracker and the recent view tracker. Nothing is sent before a wrapper is
     * loaded. One generated eventId is attached to both the Facebook bundle and the custom event,
     * so both carry the same id.
     */
    fun sendViewItemEvent() {
        val salePageWrapper = this.salePageWrapper ?: return

        // Normal and Hidden pages map to their own screen names. Any other kind, including null
        // before loadSalePageByKind runs, yields an empty view type.
        val viewType = when (kindDef) {
            SalePageKindDef.Normal -> getString(R.string.fa_sale_page)
            SalePageKindDef.Hidden -> getString(R.string.fa_hidden_sale_page)
            else -> ""
        }

        val eventId = AnalyticsTracker.eventIdGenerator().generate()

        // Facebook Analytics
        val price = salePageWrapper.price.toDouble()
        val salePageId = salePageWrapper.salePageId
        val title = salePageWrapper.title
        val searchString = this.searchString
        val bundle = Bundle()
        bundle.putString("fb_content_type", FacebookContentHelper.CONTENT_TYPE)
        bundle.putInt("fb_content_id", salePageId)
        bundle.putString("fb_description", title)
        bundle.putString("fb_currency", tracker.currencyCode())
        if (searchString != null) {
            bundle.putString("fb_search_string", searchString)
        }
        // The content string is built for one unit at the page price. The same price is also
        // passed as the value of the logged content view.
        bundle.putString("fb_content", FacebookContentHelper.buildContent(salePageId, 1, price))
        FacebookEventManager.getInstance().addEventId(bundle, eventId)
        AppEventsLogger.newLogger(this).logEvent("fb_mobile_content_view", price, bundle)

        // Crashlytics
        CrashLogger.getInstance().log(Log.INFO, "salepage_id", salePageId.toString() + "_" + title)

        // Firebase Analytics
        val itemTracker = tracker
        val itemName = salePageWrapper.title
        val itemId = salePageWrapper.salePageId.toString()
        val itemPrice = salePageWrapper.price.toDouble()
        val shopCategoryText = salePageWrapper.shopCategoryText
        // Uses the first main image URL, or an empty string when the list is empty.
        val imageUrl = salePageWrapper.mainImageList.firstOrNull()?.PicUrl ?: ""

        val firebaseTracker = itemTracker.firebaseTracker
        if (firebaseTracker != null) {
            val currency = itemTracker.currencyCode()
            // viewFrom is read here before it is overwritten at the end of this method, so the
            // event reports the previous screen's view type.
            val viewFrom = itemTracker.viewFrom
            firebaseTracker.firebaseAnalytics()
                .setCurrentScreen(AppLifecycleTracker.currentActivity, viewType, null)
            val item = firebaseTracker.createItemBundle(itemName, itemId, price = itemPrice)
            val params = Bundle()
            params.putString("currency", currency)
            params.putDouble("value", itemPrice)
            params.putString("view_from", viewFrom)
            params.putString("view_type", viewType)
            params.putParcelableArray("items", arrayOf(item))
            firebaseTracker.firebaseAnalytics().logEvent("view_item", params)
        }

        val customEventTracker = itemTracker.customEventTracker
        if (customEventTracker != null) {
            val currency = itemTracker.currencyCode()
            val viewFrom = itemTracker.viewFrom
            val builder = customEventTracker.EventPayload()
            builder.putParam("item_name", itemName)
            builder.putParam("item_id", itemId)
            builder.putParam("currency", currency)
            builder.putParam("price", itemPrice)
            builder.putParam("view_from", viewFrom)
            builder.putParam("view_type", viewType)
            builder.setEventName("view_item")
            val eventMap = builder.buildParams()
            customEventTracker.sender.send(eventMap, eventId)
        }

        // Both trackers are optional and are skipped when null.
        itemTracker.productViewTracker?.sendViewItem(itemName, itemId, itemPrice, shopCategoryText, imageUrl)
        itemTracker.recentViewTracker?.trackViewItem(itemId)
        // Stores this page's view type so the next event sent through the tracker reports this
        // page as its origin.
        itemTracker.viewFrom = viewType
    }

    /**
     * The toolbar is raised to LevelOne only once the first screen is fully scrolled, at an offset
     * of 1 or more. Any smaller fraction, for example 0.6, keeps it flat at LevelZero.
     */
    fun elevateToolbar(offset: Float) {
        if (offset >= 1) {
            ElevationUtils.elevate(productToolbar, ElevationUtils.LevelOne)
        } else {
            ElevationUtils.elevate(productToolbar, ElevationUtils.LevelZero)
        }
    }

    /**
     * Keeps the non-empty entries in their order. For example, ["A", "", "B", ""] becomes ["A",
     * "B"]. Splitting on "</li>" leaves such empty trailing pieces.
     */
    private fun filterEmptyStrings(stringArray: Array<String>): Array<String> {
        val tempList = ArrayList<String>()
        for (str in stringArray) {
            if (str.isNotEmpty()) {
                tempList.add(str)
            }
        }
        return tempList.toTypedArray()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_plus_plus)

        // App rate dialog
        val preferenceHelper = AppRateDialogPreferenceHelper.getInstance(this)
        // Two opt-out flags are checked, one in the helper and one in the rater preferences. The
        // launch is counted only when neither is set.
        if (!preferenceHelper.isDoNotShowRateDialogAgain) {
            val ratePref = getSharedPreferences("com.torlanix.utils.appRater", Context.MODE_PRIVATE)
            if (!ratePref.getBoolean("dontShowAgain", false)) {
                val editor = ratePref.edit()
                // Each onCreate adds one to the stored count. The first-launch time is written
                // only while it is still 0.
                val launchCount = ratePref.getLong("launchCount", 0L) + 1L
                editor.putLong("launchCount", launchCount)
                var dateFirstLaunch = ratePref.getLong("dateFirstLaunch", 0L)
                if (dateFirstLaunch == 0L) {
                    dateFirstLaunch = System.currentTimeMillis()
                    editor.putLong("dateFirstLaunch", dateFirstLaunch)
                }
                // With a stored count of 19, this call makes it 20 and shows the dialog, provided
                // the current time is past the first launch time. The three listeners receive the
                // same editor that is applied below.
                if (launchCount >= 20L && System.currentTimeMillis() > dateFirstLaunch + 0L) {
                    val builder = FrameworkAlertDialog.Builder(this)
                    builder.setTitle(R.string.app_rate_dialog_title)
                    builder.setMessage(getString(R.string.app_rate_dialog_description, getString(R.string.app_name)))
                    builder.setPositiveButton(R.string.app_rate_dialog_rate, RateAppClickListener(this, editor))
                    builder.setNeutralButton(R.string.app_rate_dialog_later, RateLaterClickListener(editor))
                    builder.setNegativeButton(R.string.app_rate_dialog_no_thanks, RateNoThanksClickListener(editor))
                    builder.show()
                }
                // Applied after the dialog is shown, so the new count and first-launch time are
                // persisted whether or not the dialog appeared.
                editor.apply()
            }
        }

        // These argument fields are copied into the page fields as written: salePageId into
        // pageIndex, navFrom into searchString, guid into salePageId and kind into salePageTitle.
        // loadSalePageByKind later reads pageIndex, salePageId and salePageTitle.
        val navArgs = ArgsLazy(ProductPageActivityArgs::class, ActivityIntentExtrasProvider(this))
        isFromShoppingCart = navArgs.value.isFromShoppingCart
        pageIndex = navArgs.value.salePageId
        searchString = navArgs.value.navFrom
        salePageId = navArgs.value.guid
        salePageTitle = navArgs.value.kind

        findViewById<View>(R.id.product_root_view).setBackgroundColor(ThemeColors.getBackgroundColor())

        // The progress bar and a click-swallowing mask cover the page until onSalePageLoaded hides
        // them, or until a restored first fragment shows data is already present.
        progressBar.visibility = View.VISIBLE
        maskView.visibility = View.VISIBLE
        maskView.setOnClickListener(NoOpProductClickListener.instance)

        bottomButton.let {
            // Only one of the two stubs is inflated, so exactly one of bottomButton and
            // addToCartButton is set. The safe calls below therefore attach a listener only to the
            // button that exists.
            if (!isFromShoppingCart) {
                it.findViewById<ViewStub>(R.id.layout_product_bottom_button_stub_bottom_button)
                    .inflate()

                it.bottomButton = it.findViewById(
                    R.id.layout_product_bottom_button_stub_bottom_button_bottomButton
                )
            } else {
                it.findViewById<ViewStub>(R.id.layout_product_bottom_button_stub_add_shopping_cart_button)
                    .inflate()

                it.addToCartButton = it.findViewById(
                    R.id.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button
                )
            }
        }

        val pageBottomButton = bottomButton
        pageBottomButton.bottomButton?.setOnButtonClickListener(bottomButtonListener)
        pageBottomButton.addToCartButton?.setOnAddShoppingCartListener(shoppingCartListener)

        // The screen name is the serial string followed by the numeric page index.
        ScreenTracker.getInstance().trackScreen(this, getString(R.string.product_plus_serial) + pageIndex)

        val inflater = LayoutInflater.from(this)
        val toolbarImage = inflater.inflate(R.layout.product_customtoolbar, null) as ImageView
        toolbarImage.setOnClickListener(ProductPageViewClickListener(this, 0))
        val navIcon: LayerDrawable
        val headerBackListener: ProductPageViewClickListener
        // From the shopping cart, the navigation icon is a themed back icon layered over the round
        // background and inset on every side. Otherwise the inherited navIconDrawable is layered
        // over the same background. Each branch also gets its own listener mode.
        if (isFromShoppingCart) {
            val backIcon = DrawableFactory.createStateListDrawable(
                this,
                iconRes = R.string.icon_common_back,
                normalColor = ThemeManager.getInstance()
                    .getColor(ThemeColors.subThemeColor(), R.color.default_sub_theme_color)
            )
            navIcon = LayerDrawable(arrayOf(getDrawable(R.drawable.btn_product_plus_plus_navi_background), backIcon))
            val inset = DisplayUtils.dimenToPx(R.dimen.icon_layer_inset)
            navIcon.setLayerInset(1, inset, inset, inset, inset)
            headerBackListener = ProductPageViewClickListener(this, 1)
        } else {
            navIcon = LayerDrawable(
                arrayOf(getDrawable(R.drawable.btn_product_plus_plus_navi_background), navIconDrawable)
            )
            headerBackListener = ProductPageViewClickListener(this, 2)
        }

        productToolbarHelper =
            ProductToolbarController(this, productToolbar, toolbarImage, isFromShoppingCart, headerBackListener)
        // The toolbar starts with a transparent background and title, and alpha 0. Scrolling later
        // fades it in through updateToolbarAlpha.
        productToolbar.setBackgroundColor(0)
        productToolbar.setTitleTextColor(0)
        productToolbar.navigationIcon = navIcon
        productToolbarHelper.updateToolbarAlpha(0f)
        // A first fragment restored from the saved state means content already exists, so the
        // loading overlay is hidden right away.
        if (savedInstanceState != null) {
            firstScreenFragment = supportFragmentManager
                .getFragment(savedInstanceState, "saved.state.key.first.fragment") as? ProductFirstScreenFragment
        }

        if (firstScreenFragment != null) {
            progressBar.visibility = View.GONE
            maskView.visibility = View.GONE
        }

        if (savedInstanceState != null) {
            secondScreenFragment = supportFragmentManager
                .getFragment(savedInstanceState, "saved.state.key.second.fragment") as? ProductSecondScreenFragment
        }

        // Rebuilding the menu on every page switch lets onCreateOptionsMenu recompute elevation
        // for the new page index.
        viewDragLayout.setOnScreenSelectedListener {
            invalidateOptionsMenu()
        }

        // The floating toolbox is hidden when the page comes from the shopping cart or when the
        // price hint feature is on.
        if (isFromShoppingCart || isPriceHintEnabled()) {
            val floatToolbox: FloatingToolbox = findViewById(R.id.product_floating_toolbox)
            floatToolbox.visibility = View.GONE
        }

        if (isPriceHintEnabled()) {
            UserSessionManager.loginState.observe(this, CmsStaffObserver(this))
        }
    }

    /**
     * Reads back the keys written in onSaveInstanceState. A missing url key becomes an empty
     * string, so the url check in onResume stays false.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.run {
            pageIndex = getInt("saved.state.key.salepage.id")
            salePageId = getString("saved.state.key.salepage.code")
            sharedToFacebook = getBoolean("saved.state.key.share.to.facebook")
            firstLoad = getBoolean("saved.state.key.sent.ga")
            htmlContent = getString("saved.state.key.html.content")
            url = getString("saved.state.key.url").orEmpty()
        }
    }

    /**
     * Fragments are stored through the fragment manager so that onCreate can get them back by key.
     * Only non-null fragments are written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (firstScreenFragment != null) {
            supportFragmentManager.putFragment(
                outState, "saved.state.key.first.fragment",
                firstScreenFragment as ProductFirstScreenFragment
            )
        }
        if (secondScreenFragment != null) {
            supportFragmentManager.putFragment(
                outState, "saved.state.key.second.fragment",
                secondScreenFragment as ProductSecondScreenFragment
            )
        }
        outState.putBoolean("saved.state.key.share.to.facebook", sharedToFacebook)
        outState.putInt("saved.state.key.salepage.id", pageIndex)
        outState.putString("saved.state.key.salepage.code", salePageId)
        outState.putBoolean("saved.state.key.sent.ga", firstLoad)
        outState.putString("saved.state.key.html.content", htmlContent)
        outState.putString("saved.state.key.url", url)
    }

    /**
     * Hidden pages get no share menu. For the others, the share helper becomes the toolbar's fade
     * target and starts fully transparent, so toolbar alpha changes also fade the share icons.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (kindDef == SalePageKindDef.Hidden) return true
        val shareMenuHelper = ShareMenuHelper(this, menu, shareListener)
        productToolbarHelper.fadeTargets = shareMenuHelper
        shareMenuHelper.updateAlpha(0f)
        val fragment = firstScreenFragment
        if (fragment != null) {
            val offset = fragment.scrollFraction
            val position = viewDragLayout.currentPageIndex
            // The value is true only when HTML content exists and the page was not opened from the
            // shopping cart. Only then are the first screen's elevation and alpha reapplied to the
            // new menu.
            val isSalePageIdNull = hasHtmlContent()
            if (isSalePageIdNull) {
                if (position == ZERO_INDEX) {
                    elevateToolbar(offset)
                } else {
                    ElevationUtils.elevate(productToolbar, ElevationUtils.LevelZero)
                }
                productToolbarHelper.updateToolbarAlpha(offset)
            }
        }
        return true
    }

    /**
     * Also decides whether the second fragment enables its tab.
     */
    private fun hasHtmlContent(): Boolean {
        return htmlContent != null && !isFromShoppingCart
    }

    private fun isPriceHintEnabled(): Boolean {
        return featureEnabledLazy.value
    }

    /**
     * Runs only for pages not opened from the shopping cart, once a service type is known and the
     * feature is on. The hint view is created once and attached to the root layout, centered and
     * 18dp above the bottom button. Later calls only update its service type.
     */
    private fun showPriceHintView() {
        if (!isFromShoppingCart && serviceType != null) {
            if (isPriceHintEnabled()) {
                if (floatingView == null) {
                    val rootLayout =
                        findViewById<RelativeLayout>(R.id.product_root_view)
                    floatingView = ShoppingPriceHintView(this).apply {
                        viewFrom = getString(R.string.fa_sale_page)
                        rootLayout.addView(this)
                        val param = layoutParams as RelativeLayout.LayoutParams
                        param.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        param.addRule(
                            RelativeLayout.ABOVE,
                            R.id.product_product_page_bottom_button
                        )
                        param.bottomMargin = DisplayUtils.dpToPx(
                            18f,
                            resources.displayMetrics
                        )
                    }
                }
                // Every call passes the current service type. loadingState is posted only when it
                // has observers, so a view that is shown with no listeners leaves the value
                // unchanged.
                floatingView?.setServiceType(
                    RetailStoreType.from(serviceType),
                    onShown = {
                        if (loadingState.hasObservers()) {
                            loadingState.postValue(true)
                        }
                    }
                )
            }
        }
    }

    /**
     * Opens the calendar event for the sale page, falling back to
     * "android.intent.action.INSERT" when the given action fails.
     *
     * @param action the action of the intent
     */
    fun openCalendarEvent(
        action: String?,
        salePageWrapper: SalePageWrapper?,
        userEmail: String?,
        accessToken: String?
    ) {
        try {
            ActivityLauncher.openCalendar(
                this, action, salePageWrapper, userEmail,
                accessToken
            )
        } catch (e: Exception) {
            if (action == "android.intent.action.INSERT") {
                e.printStackTrace()
            } else {
                // The retry always uses the INSERT action, and a failure of that action only
                // prints the stack trace. So there are at most two launch attempts.
                openCalendarEvent(
                    "android.intent.action.INSERT",
                    salePageWrapper, userEmail, accessToken
                )
            }
        }
    }

    /**
     * Set [SalePageStatus] by the [status] to show the status dialog if needed.
     *
     *
     * If the [status] is [SalePageStatus.IsClosed] or
     * [SalePageStatus.UnListing], it means this product
     * is no longer available, we should show a AlertDialog to tell
     * users and hide the bottom button.
     *
     * @param status a SalePageStatus
     */
    private fun setSalePageStatus(status: SalePageStatus) {
        // Shows the unavailable dialog for closed or unlisted pages, then picks the bottom button
        // mode. Lookup by tag together with executePendingTransactions keeps only one dialog
        // showing. onSalePageLoaded calls this twice in a row (once through
        // refreshSalePageStatus), and the second call finds the dialog by tag and skips it.
        var isSubscribed = false
        if ((status == SalePageStatus.IsClosed
            || status == SalePageStatus.UnListing)
            && supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") == null
        ) {
            val dialogMessage = getString(R.string.salepage_not_available)
            val listener = ProductPageDialogClickListener(this, 2)
            val positiveText = getString(R.string.ok)
            val dialog = AlertDialogFragment()
            val args = Bundle()
            args.putString("title", null)
            args.putString("message", dialogMessage)
            args.putBoolean("cancelable", false)
            args.putString("positiveButtonText", positiveText)
            args.putString("negativeButtonText", null)
            dialog.arguments = args
            dialog.positiveClickListener = listener
            dialog.negativeClickListener = null
            dialog.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            // Runs the show transaction now, so the tag lookup above already finds the dialog on
            // the next call.
            supportFragmentManager.executePendingTransactions()
        }
        bottomButton.setIsHiddenSalePage(salePageWrapper?.isHiddenSalePage ?: false)
        val pageBottomButton = bottomButton
        val soldOutActionType = salePageWrapper?.soldOutActionType
        val wrapper = salePageWrapper
        // Subscription state is checked only for pages without SKU choices, using the first SKU
        // id. Pages with SKUs always count as not subscribed.
        if (wrapper != null && !wrapper.hasSKU()) {
            val skuId = wrapper.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString()
            if (subscribedSkuIds.contains(skuId)) {
                isSubscribed = true
            }
        }
        val serviceType = salePageWrapper?.serviceTye
        val productBottomButton = pageBottomButton.bottomButton
        // When the page came from the shopping cart, only the add-to-cart button exists, this is
        // null, and no mode is set.
        if (productBottomButton != null) {
            if (status != SalePageStatus.IsClosed && status != SalePageStatus.UnListing) {
                if (status == SalePageStatus.NoStart) {
                    productBottomButton.setMode(ProductBottomButton.ButtonMode.Not_Start)
                } else if (status == SalePageStatus.SoldOut) {
                    // A retail store page whose sold-out action is NO_RESTOCK, RESTOCK or
                    // OUT_OF_STOCK offers nearby stores. Otherwise the raw action string is
                    // compared without case, and any unmatched action falls back to plain
                    // Sold_Out.
                    if (RetailStoreType.from(serviceType) == RetailStoreType.RetailStore
                        && (SoldOutActionType.from(soldOutActionType) == SoldOutActionType.NO_RESTOCK
                            || SoldOutActionType.from(soldOutActionType) == SoldOutActionType.RESTOCK
                            || SoldOutActionType.from(soldOutActionType) == SoldOutActionType.OUT_OF_STOCK)
                    ) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out_Choose_Nearby_Retail_Store)
                    } else if (soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true)) {
                        if (isSubscribed) {
                            productBottomButton.setMode(ProductBottomButton.ButtonMode.Cancel_Back_In_Stock_Alert)
                        } else {
                            productBottomButton.setMode(ProductBottomButton.ButtonMode.Back_In_Stock_Alert)
                        }
                    } else if (soldOutActionType.equals(SoldOutActionType.NO_RESTOCK.value, ignoreCase = true)) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out_No_Restock)
                    } else if (soldOutActionType.equals(SoldOutActionType.RESTOCK.value, ignoreCase = true)) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out_Restock)
                    } else {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out)
                    }
                } else if (status == SalePageStatus.Normal) {
                    // A Normal page in share-to-buy uses Share2Buy mode. Statuses other than
                    // NoStart, SoldOut and Normal leave the current mode unchanged.
                    if (productBottomButton.salePage != null && productBottomButton.salePage.isShareToBuy) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Share2Buy)
                    } else {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Normal)
                    }
                }
            } else {
                // Closed or unlisted pages hide the button entirely instead of setting a mode.
                productBottomButton.visibility = View.GONE
            }
        }
    }

    /**
     * Receives one loaded sale page and all derived data. It stores the data in fields, refreshes
     * the status and bottom button, builds text arrays, the applicable activities and the tags,
     * updates the toolbar image and price hint, then binds or creates the two fragments and sends
     * the view event.
     */
    override fun onSalePageLoaded(
        salePageWrapper: SalePageWrapper, layoutTemplateTitles: List<String>, salePageHotList: SalePageHotList,
        ixroRixRelatedWorks: List<CmsIxroRixItem>, nununiData: SalePageNununiData?,
        salePageReviewPreview: SalePageReviewPreview, additionalInfo: SalePageAdditionalInfo, stockQty: Int,
        regularOrder: SalePageRegularOrder?
    ) {
        if (firstLoad) {
            firstLoad = false
        }

        progressBar.visibility = View.GONE
        maskView.visibility = View.GONE

        this.salePageWrapper = salePageWrapper
        this.regularOrder = regularOrder
        // pageIndex is replaced with the loaded salePageId, so later saves, history records and
        // API calls use the id the server returned.
        pageIndex = salePageWrapper.salePageId

        refreshSalePageStatus()

        this.ixroRixItems = ixroRixRelatedWorks
        this.nununiData = nununiData
        this.hotList = salePageHotList

        bottomButton.setSalePage(salePageWrapper, regularOrder, this)
        setSalePageStatus(SalePageStatus.valueOf(salePageWrapper.statusDef))
        /*
          Get ad description for scrolling action bar
         */
        val translatedShortDescription = salePageWrapper.shortDescription.replace("<ul>", "")
            .replace("</ul>", "").replace("<li>", "")
        val adTextArray = filterEmptyStrings(
            translatedShortDescription.split(Regex("</li>")).toTypedArray()
        )
        val adTextArray2 = layoutTemplateTitles.toTypedArray()

        /*
          Get sale information for stamp image textview
         */
        val translatedSubDescript = salePageWrapper.subDescript.replace("<ul>", "")
            .replace("</ul>", "").replace("<li>", "")
        val saleInformationArray = translatedSubDescript.split(Regex("</li>")).toTypedArray()
        val saleInfoArray = filterEmptyStrings(saleInformationArray)
        /*
          Get html content for sale information second tab
         */
        val html = additionalInfo.detail.htmlContent
        // HTML content is kept only when it is non-empty and is not an empty body. Otherwise
        // htmlContent keeps its earlier value, for example one restored from the saved state.
        if (!TextUtils.isEmpty(html) && !html.contains("<body></body>")) {
            htmlContent = html
        }
        /*
           Filter promotion rules
         */
        val tempNormalPromotionList = ArrayList<Promotion>()
        val promotionListMap: MutableMap<String, ArrayList<Promotion>> =
            HashMap()
        val promotions = salePageWrapper.promotions
        if (promotions != null) for (p in promotions) {
            // Only promotions whose start and end times enclose the present are considered. Engine
            // promotions and the discount, reach-quantity, reach-price, free-gift and bundle kinds
            // are kept; any other kind is dropped.
            if (DateUtils.isInPeriod(p.startDateTime.timeLong, p.endDateTime.timeLong)) {
                if (p.isPromotionEngine) {
                    tempNormalPromotionList.add(p)
                } else if (PromotionRules.isDiscountPromotion(
                        p.typeDef.name,
                        p.discountTypeDef.name
                    )
                ) {
                    tempNormalPromotionList.add(p)
                } else if (PromotionRules.isReachQtyPromotion(
                        p.typeDef.name,
                        p.discountTypeDef.name
                    )
                    || PromotionRules.isReachPricePromotion(
                        p.typeDef.name,
                        p.discountTypeDef.name
                    )
                ) {
                    tempNormalPromotionList.add(p)
                } else if (PromotionRules.isFreeGiftPromotion(
                        p.typeDef.name,
                        p.discountTypeDef.name
                    )
                ) {
                    tempNormalPromotionList.add(p)
                } else if (PromotionRules.isBundlePromotion(
                        p.typeDef.name,
                        p.discountTypeDef.name
                    )
                ) {
                    tempNormalPromotionList.add(p)
                }
            }
        }
        promotionListMap["NormalPromotion"] = tempNormalPromotionList
        // This reads back the list just stored under "NormalPromotion", so it is never null here.
        val validPromotions = promotionListMap["NormalPromotion"]
        val applicableList = ArrayList<ProductApplicableActivityDetailModel>()

        // Filter Available Promotions
        //1. gifts
        val promotionTitleGift = getString(R.string.promotion_type_gift)
        // The list order is all gifts first, then coupons, then promotions, each gift labelled
        // with the gift promotion title.
        applicableList.addAll(salePageWrapper.gifts.map { g -> ProductApplicableActivityDetailModel(g, promotionTitleGift) })

        //2. coupons
        if ((salePageWrapper.pointsPayPairs.firstOrNull()?.pairsPoints ?: 0) <= 0) {
            val couponModels = salePageWrapper.eCoupons?.firstOrNull()?.ECouponList
                ?.asSequence()
                ?.filter(ECouponAvailableFilter.INSTANCE)
                ?.filter(ECouponDisplayFilter.INSTANCE)
                ?.map(ECouponToActivityModel(this))
                ?.toList()
            applicableList.addAll(couponModels ?: emptyList())
        }

        //3. promotion
        val promotionModels = if ((salePageWrapper.pointsPayPairs.firstOrNull()?.pairsPoints ?: 0) > 0) {
            validPromotions?.asSequence()
                ?.filter(PointsPayPromotionFilter.INSTANCE)
                ?.map(PointsPayPromotionToActivityModel.INSTANCE)
        } else {
            validPromotions?.asSequence()
                ?.map(PromotionToActivityModel.INSTANCE)
        }
        applicableList.addAll(promotionModels?.toList() ?: emptyList())
        this.applicableActivities = applicableList
        /**
         * Product tags.
         */
        val gifts = salePageWrapper.gifts
        val productTags = ArrayList<String>()

        /* Type: [Target Region]
         * Condition: 'promotionList' includes any one whose target region type is 'CountryRegion'
         * */
        val isAppOnlyPromotion = salePageWrapper.promotions.any { TargetRegionType.from(it.targetRegionTypeDef) == TargetRegionType.CountryRegion }
        if (isAppOnlyPromotion) { productTags.add(getString(R.string.product_tags_target_region)) }

        /* Type: [Member Loyalty]
         * Condition: 'promotionList' includes any one that 'Promotion/PromotionTargetMemberTierList/Length' > 0
         * */
        fun getMemberLoyalty(): String {
            // No promotion with member tiers gives no tag. Exactly one gives a tag naming the
            // first tier's card of that promotion. Two or more give a tag using the generic
            // loyalty word.
            val promotionList = salePageWrapper.promotions.filter { it.promotionTargetMemberTierList.isNotEmpty() }
            return when (promotionList.size) {
                0 -> ""
                1 -> getString(R.string.promotion_member_loyalty, PromotionRules.formatMemberCardName(this, promotionList.first().promotionTargetMemberTierList.first().crmShopMemberCardName))
                else -> getString(R.string.promotion_member_loyalty, getString(R.string.loyalty))
            }
        }
        getMemberLoyalty().run { if (isNotEmpty()) productTags.add(this) }

        /* Type: [Points Pay]
         * Condition: "IsPointsPayProduct": true,
         * */
        if (salePageWrapper.isPointsPayProduct) {
            productTags.add(getString(R.string.product_tags_points_pay))
        }

        /*  Type: [APP-Only]
         * */
        if (salePageWrapper.isAPPOnlyPromotion) {
            productTags.add(getString(R.string.product_tags_app_only_promotion))
        }

        /*  Type: [Hidden Salepage]
         * */
        if (salePageWrapper.isHiddenSalePage) {
            productTags.add(getString(R.string.product_tag_exclusives))
        }

        // Each tag check compares the first major item's ShippingTypeDef with a fixed value. An
        // empty majorList adds neither tag.
        val isRegularOrder = salePageWrapper.majorList.firstOrNull()?.ShippingTypeDef == 7
        if (isRegularOrder) {
            productTags.add(getString(R.string.product_tag_regular_order))
        }

        val isPartialPickup = salePageWrapper.majorList.firstOrNull()?.ShippingTypeDef == 8
        if (isPartialPickup) {
            productTags.add(getString(R.string.product_tag_partial_pickup))
        }

        /*  Type: [Gift With Purchase]
         * Condition: the sale page has gifts
         * */
        if (gifts.isNotEmpty()) {
            productTags.add(getString(R.string.product_tag_gift_with_purchase))
        }

        /*  Type: [Free Shipping]
          */
        salePageWrapper.freeShippingTag?.let { productTags.add(it) }

        if (salePageWrapper.isPurchaseExtra) {
            productTags.add(getString(R.string.product_tag_purchase_extra))
        }

        val canOverseaShipping = salePageWrapper.canOverseaShipping
        if (canOverseaShipping) {
            productTags.add(getString(R.string.product_tag_oversea_shipping))
        }

        // Only virtual products get a tag here. EVoucher and NFT map to their own strings, and an
        // unrecognized display type (null) adds nothing.
        if (salePageWrapper.productType === ProductTypeDef.Virtual) {
            when (VirtualProductType.findByName(salePageWrapper.majorList.firstOrNull()?.VirtualProductDisplayTypeDef)) {
                VirtualProductType.EVoucher -> R.string.product_tag_e_voucher
                VirtualProductType.NFT -> R.string.product_tag_nft
                null -> null
            }?.let { getString(it) }?.let { productTags.add(it) }
        }
        // From the shopping cart, the activities built above are discarded, so the fragment sees
        // an empty list.
        if (isFromShoppingCart) {
            applicableActivities?.clear()
        }

        // The first image URL is kept in url so that onResume and the saved state can show the
        // same toolbar image again.
        if (this.salePageWrapper != null && salePageWrapper.imageList.isNotEmpty()) {
            url = GalleryPagerAdapter.imageUrl(salePageWrapper.imageList.firstOrNull()?.PicUrl)
            productToolbarHelper.showImage(ImageLoader.getInstance(this), url)
        }

        serviceType = salePageWrapper.serviceTye
        showPriceHintView()

        // When both fragments already exist, for example after restore, they are rebound to the
        // new data instead of being replaced. Otherwise both are created with their arguments.
        if (firstScreenFragment != null && secondScreenFragment != null) {
            firstScreenFragment!!.bindItems()
            secondScreenFragment?.setupAdapter()
        }
        else {
            val firstFragmentArgs: Bundle = Bundle().also {
                it.putBoolean(ProductFirstScreenFragment.KEY_IS_SHOPPING_CART, isFromShoppingCart)
                it.putInt(ProductFirstScreenFragment.KEY_SALE_PAGE_ID, pageIndex)
                it.putStringArrayList(ProductFirstScreenFragment.KEY_TAGS, productTags)
                it.putStringArray(ProductFirstScreenFragment.KEY_DESCRIPTIONS, adTextArray)
                it.putStringArray(ProductFirstScreenFragment.KEY_ADS, adTextArray2)
                it.putParcelable(ProductFirstScreenFragment.KEY_REVIEW_PREVIEW, salePageReviewPreview)
                it.putInt(ProductFirstScreenFragment.KEY_STOCK_QTY, stockQty)
                it.putSerializable(
                    ProductFirstScreenFragment.KEY_REGULAR_ORDER_PROVIDER,
                    regularOrder?.regularOrderProvider)
            }

            firstScreenFragment = ProductFirstScreenFragment().also {
                it.arguments = firstFragmentArgs
            }

            // The category tree and hot sales are disabled for shopping-cart pages. The tab is
            // enabled only when hasHtmlContent is true.
            val enableCategoryTree = !isFromShoppingCart
            val enableTab = hasHtmlContent()
            val enableHotSale = !isFromShoppingCart
            val youtubeVideoId = additionalInfo.video.youtubeUrl
            val saleId = pageIndex
            val shopCategoryId = salePageWrapper.shopCategoryId
            val shopCategoryText = salePageWrapper.shopCategoryText
            val notKeyPropertyList = ArrayList(additionalInfo.notKeyProperties)
            val secondFragmentArgs: Bundle = Bundle().also {
                it.putInt(ProductSecondScreenFragment.SALE_PAGE_ID_KEY, saleId)
                it.putString(ProductSecondScreenFragment.YOUTUBE_URL_KEY, youtubeVideoId)
                it.putStringArray(ProductSecondScreenFragment.SALE_INFO_KEY, saleInfoArray)
                it.putString(ProductSecondScreenFragment.HTML_CONTENT_KEY, htmlContent)
                it.putInt(ProductSecondScreenFragment.SHOP_CATEGORY_ID_KEY, shopCategoryId)
                it.putString(ProductSecondScreenFragment.SHOP_CATEGORY_TEXT_KEY, shopCategoryText)
                it.putBoolean(ProductSecondScreenFragment.ENABLE_CATEGORY_TREE_KEY, enableCategoryTree)
                it.putBoolean(ProductSecondScreenFragment.ENABLE_TAB_KEY, enableTab)
                it.putBoolean(ProductSecondScreenFragment.ENABLE_HOT_SALE_KEY, enableHotSale)
                it.putParcelableArrayList(ProductSecondScreenFragment.ENABLE_NOT_KEY_PROPERTY_KEY, notKeyPropertyList)
                it.putParcelable(ProductSecondScreenFragment.REVIEW_PREVIEW_KEY, salePageReviewPreview)
            }

            secondScreenFragment = ProductSecondScreenFragment().also {
                it.arguments = secondFragmentArgs
            }
            // Both fragments are added in one transaction. commitAllowingStateLoss lets this
            // commit proceed even when the load finishes after the state was saved, instead of
            // throwing.
            supportFragmentManager.beginTransaction()
                .add(R.id.product_first_screen_framelayout, firstScreenFragment!!)
                .add(R.id.product_second_screen_framelayout, secondScreenFragment!!)
                .commitAllowingStateLoss()
        }
        // Runs on every load, including reloads. onResume covers later visits once firstLoad is
        // false.
        sendViewItemEvent()
    }

    /**
     * A new subscription list can change the back-in-stock mode, so the status is applied again
     * once a page is present.
     */
    override fun onSubscribedSkuIdsLoaded(subscribedSkuIdList: List<String>) {
        subscribedSkuIds = subscribedSkuIdList
        val wrapper = salePageWrapper
        if (wrapper != null) {
            setSalePageStatus(SalePageStatus.valueOf(wrapper.statusDef))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only to the first screen fragment.
        firstScreenFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClose() {
        AlertDialog.Builder(this)
            .setMessage(R.string.salepage_not_available)
            .setPositiveButton(
                R.string.ok,
                ProductPageDialogClickListener(this, 3)
            )
            .show()
    }

    /**
     * The page kind comes from salePageTitle. Normal pages load by numeric pageIndex and Hidden
     * pages by the salePageId string; a Hidden page without that string loads nothing. Unknown
     * shows the error dialog with no code, and any other kind does nothing.
     */
    internal fun loadSalePageByKind() {
        val kindDef = SalePageKindDef.from(salePageTitle)
        this.kindDef = kindDef
        when(kindDef) {
            SalePageKindDef.Normal -> callSalePageApi(productIdLazy.value, pageIndex.toString())
            SalePageKindDef.Hidden -> salePageId?.let { salePageId -> callSalePageApi(productIdLazy.value, salePageId) }
            SalePageKindDef.Unknown -> showSalePageError(null)
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The page reloads whenever there is no first fragment or no loaded wrapper, so a failed
        // or pending load is retried on every resume.
        if (firstScreenFragment == null || salePageWrapper == null) {
            loadSalePageByKind()
        }
        UserSessionManager.setPageInfoEventWhen(null)
        val fragment = firstScreenFragment
        if (fragment != null && sharedToFacebook) {
            val shareLikeItem = fragment.shareLikeItem
            // When the first screen has an enabled share-like item and the page was shared to
            // Facebook, the item is marked shared. The matching adapter row is found by identity
            // and refreshed alone.
            if (shareLikeItem != null && fragment.isShareLikeEnabled) {
                shareLikeItem.isShared = true
                val items = fragment.adapter.viewTypeRegistry.items
                for (index in items.indices) {
                    if (items[index] === fragment.shareLikeItem) {
                        fragment.adapter.notifyItemChanged(index)
                        break
                    }
                }
            }
        }
        bottomButton.setIsShared(sharedToFacebook)
        val wrapper = salePageWrapper
        if (wrapper != null) {
            // The bottom button gets the current wrapper again on each resume, followed by a
            // status refresh.
            bottomButton.setSalePage(wrapper, regularOrder, this)
        }
        refreshSalePageStatus()
        if (url.isNotEmpty()) {
            productToolbarHelper.showImage(ImageLoader.getInstance(this), url)
        }
        if (salePageWrapper != null && !firstLoad) {
            sendViewItemEvent()
        }
    }

    /**
     * From the shopping cart, the content goes to a web view reached through an implicit VIEW
     * intent built from a scheme and sent through the navigator. Otherwise it is passed to
     * ProductPlusWebActivity.
     */
    override fun openProductPlusContent(content: String) {
        if (isFromShoppingCart) {
            val bundle = Bundle()
            bundle.putString(
                "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content",
                content
            )
            val scheme = AppResources.resources.getString(BaseR.string.scheme_shoppingcart_product_webview)
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(String.format(IntentNavigator.SCHEME_FORMAT, scheme))
            intent.addCategory("android.intent.category.DEFAULT")
            intent.putExtras(bundle)
            IntentNavigator(intent).navigate(this)
        }
        else {
            val bundle = Bundle().also {
                it.putString("com.torlanix.product.productplus.webviewContent", content)
            }
            val intent = Intent(
                this@ProductPageActivity,
                ProductPlusWebActivity::class.java
            )
            intent.putExtras(bundle)
            // When memory is low, memory is released and a toast is shown first. Both branches
            // start the same intent.
            if (MemoryUtils.isLowMemory()) {
                ActivityLauncher.releaseMemory(this@ProductPageActivity)
                Toast.makeText(
                    this@ProductPageActivity,
                    getString(R.string.low_memory),
                    Toast.LENGTH_SHORT
                ).show()
                startActivity(intent)
            } else {
                startActivity(intent)
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        // With no first fragment the offset defaults to 1, which gives the elevated, fully
        // scrolled toolbar state.
        val offset = firstScreenFragment?.scrollFraction ?: 1f
        elevateToolbar(offset)
        productToolbarHelper.updateToolbarAlpha(offset)
    }

    /**
     * Keeps a comma-separated list of viewed page ids, oldest first and capped at 20. For example,
     * stored "3,5,9" with id 5 becomes "3,9,5", and id 9 leaves the list unchanged.
     */
    override fun onStart() {
        super.onStart()
        // For browsing history
        val id = pageIndex
        val pref = getSharedPreferences(
            "com.torlanix.shared.preference",
            Context.MODE_MULTI_PROCESS
        )
        val salePageIdSet = pref.getString(
            "com.torlanix.browse.record",
            ""
        ) ?: ""
        val idStr = id.toString()
        // The list is not rewritten when this page is already the most recent entry.
        if (salePageIdSet.substringAfterLast(",") == idStr) {
            return
        }
        var salePageIdList: String? = ""
        salePageIdList = if (salePageIdSet.isEmpty()) {
            "" + id
        } else {
            val ids = salePageIdSet.split(Regex(","))
            // LinkedHashSet keeps insertion order and removes duplicate ids, so the first element
            // is always the oldest entry.
            val tempList: MutableSet<String> =
                LinkedHashSet(
                    ArrayList(
                        listOf(
                            *ids.toTypedArray()
                        )
                    )
                )
            // A known id is removed so that adding it again moves it to the end. A new id when the
            // set is full evicts the oldest element first.
            if (tempList.contains(idStr)) {
                tempList.remove(idStr)
            } else if (tempList.size == 20) {
                // The loop removes the first element and then breaks at once, so the iterator is
                // never advanced after the set changed.
                for (ot in tempList) {
                    tempList.remove(ot)
                    break
                }
            }
            tempList.add(idStr)
            val sb = StringBuffer()
            val iter = tempList.iterator()
            while (iter.hasNext()) {
                sb.append(iter.next())
                if (iter.hasNext()) {
                    sb.append(",")
                }
            }
            sb.toString()
        }
        pref.edit().putString("com.torlanix.browse.record", salePageIdList).apply()
    }


    /**
     * For a sold-out page without SKUs, with the stock check enabled, a coroutine checks the real
     * sold-out state in the background. The status stored in the wrapper is applied right away in
     * every case.
     */
    private fun refreshSalePageStatus() {
        val salePageWrapper = this.salePageWrapper
        if (salePageWrapper != null) {
            if (FeatureFlags2.isStockCheckEnabled() && !salePageWrapper.hasSKU() && SalePageStatus.valueOf(
                    salePageWrapper.statusDef
                ) == SalePageStatus.SoldOut) {
                // Checks the real sold-out status of a sale page without SKU
                val memberCode = IdManager().memberCode
                lifecycleScope.launch(
                    block = SoldOutCheckCoroutine(true, this@ProductPageActivity, memberCode, pageIndex.toString())
                )
            }
            setSalePageStatus(SalePageStatus.valueOf(salePageWrapper.statusDef))
        }
    }

    /**
     * Shows progress, sends a GA share event whose category depends on whether the page came from
     * the shopping cart, sends a Firebase click event, then launches the share coroutine with the
     * page title and index.
     */
    private val shareListener = object : ShareActionListener {
        override fun onShareClick() {
            progressBar.visibility = View.VISIBLE

            if (isFromShoppingCart) {
                tracker.sendGaEvent(
                    resources.getString(R.string.ga_category_share_shopppingcart_product_page),
                    resources.getString(R.string.ga_action_share),
                    pageIndex.toString()
                )
            } else {
                tracker.sendGaEvent(
                    resources.getString(R.string.ga_category_share_product_page),
                    resources.getString(R.string.ga_action_share),
                    pageIndex.toString()
                )
            }

            tracker.sendFirebaseClickEvent(
                resources.getString(R.string.fa_share_button),
                null,
                null,
                resources.getString(R.string.fa_sale_page),
                pageIndex.toString(),
                null
            )

            val shareText = ShareInfo.SalePage(salePageWrapper?.title, pageIndex)

            lifecycleScope.launch(
                block = SalePageShareCoroutine(false, shareText, this@ProductPageActivity)
            )
        }
    }

    private val bottomButtonListener = object : ProductBottomButton.OnButtonClickListener {

        // First records the page id in the calendaredSalePageIds preference set. Then, when a
        // selling start time exists, shows the loading dialog and launches the calendar coroutine
        // with that start time in milliseconds as a string.
        override fun onShoppingCartClick(view: View) {
            val salePageWrapper = this@ProductPageActivity.salePageWrapper
            if (salePageWrapper != null) {
                val pref = getSharedPreferences(
                    "com.torlanix.shared.preference",
                    MODE_PRIVATE
                )
                // The stored set is copied into a new HashSet before it is changed, because the
                // set returned by getStringSet must not be modified.
                val calendaredSalePageIds = HashSet(
                    pref.getStringSet(
                        "calendaredSalePageIds",
                        HashSet()
                    ) ?: HashSet()
                )

                if (calendaredSalePageIds.contains(salePageWrapper.salePageId.toString()).not()) {
                    calendaredSalePageIds.add(salePageWrapper.salePageId.toString())
                    pref.edit().putStringSet("calendaredSalePageIds", calendaredSalePageIds).apply()
                }

                if (salePageWrapper.sellingStartDateTime != null) {
                    val startTime = salePageWrapper.sellingStartDateTime.timeLong.toString()
                    loadingDialog.show(
                        supportFragmentManager, ""
                    )

                    lifecycleScope.launchSalePageCalendarEvent(
                            false,
                            this@ProductPageActivity,
                            salePageWrapper,
                            startTime
                    )
                }
            }
        }

        // Pages with SKU choices open the SKU dialog. Others check the back-in-stock email with
        // the first SKU id, or an empty string. The progress bar is shown and hidden within this
        // one call.
        override fun onBuyNowClick(view: View) {
            progressBar.visibility = View.VISIBLE

            val salePageWrapper = this@ProductPageActivity.salePageWrapper
            if (salePageWrapper != null) {
                if (salePageWrapper.hasSKU()) {
                    showSkuDialog()
                } else {
                    val skuId = salePageWrapper.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString() ?: ""
                    BackInStockHelper(this@ProductPageActivity).checkEmail(
                        pageIndex.toString(),
                        skuId,
                        SubscribeBackInStockCallback(this@ProductPageActivity)
                    )
                }
            }

            progressBar.visibility = View.GONE
        }

        // Removes the back-in-stock subscription for the first SKU id, or an empty string when
        // there is none.
        override fun onNotifyClick(view: View) {
            val helper = BackInStockHelper(this@ProductPageActivity)
            val skuId = salePageWrapper?.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString() ?: ""
            helper.deleteBackInStock(
                pageIndex.toString(),
                skuId,
                UnsubscribeBackInStockCallback(this@ProductPageActivity)
            )
        }

        // Asks through a question dialog with the share-to-buy title, message and share button.
        // Only the positive button gets a listener.
        override fun onBackInStockClick(view: View) {
            val title = getString(R.string.share_to_buy_dialog_title)
            val content = getString(R.string.share_to_buy_dialog_message)
            val mode = ProductPageDialogClickListener(
                this@ProductPageActivity,
                4
            )
            val positiveText = getString(R.string.share_to_buy_dialog_share)
            val negativeText = getString(R.string.cancel)
            val dialog = QuestionDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", content)
            args.putString("positiveButtonText", positiveText)
            args.putString("negativeButtonText", negativeText)
            dialog.arguments = args
            dialog.positiveClickListener = mode
            dialog.negativeClickListener = null
            dialog.show(
                supportFragmentManager,
                "com.torlanix.dialog.questionDialog"
            )
        }

        // Opens the nearby retail store stocks popup with the page id, title and picture. Nothing
        // happens before a page has loaded.
        override fun onLoginRequired() {
            // Show nearby retail store stocks popup.
            val salePageWrapper = this@ProductPageActivity.salePageWrapper ?: return
            val cnsSalePageId = salePageWrapper.salePageId
            val cnsSalePageTitle = salePageWrapper.title
            val cnsSalePageImage = salePageWrapper.picURL
            val npd = NearbyRetailStoreStocksPopup.newInstance(
                cnsSalePageId,
                cnsSalePageTitle,
                cnsSalePageImage
            )
            npd.storeSelectListener = StoreStockListener(this@ProductPageActivity)
            npd.show(
                supportFragmentManager,
                "NearbyRetailStoreStocksPopup"
            )
        }

    }

    private val shoppingCartListener = ShoppingCartAddListener()

    internal var url = ""

    /**
     * Slides the first screen back to the top. postInvalidateOnAnimation requests a redraw on the
     * next animation frame so the drag helper's slide is drawn, and the layout is then marked as
     * page 1.
     */
    override fun scrollToTop() {
        val layout = viewDragLayout
        layout.dragHelper.smoothSlideViewTo(layout.firstScreenView, 0, 0)
        ViewCompat.postInvalidateOnAnimation(layout)
        layout.setCurrentPage(1)
    }

    /**
     * Any previous SKU dialog is dismissed before a new one opens. Shopping-cart pages use
     * ShoppingCartSkuAction and others use ProductSkuAction.
     */
    override fun showSkuDialog() {
        if (skuDialog != null) skuDialog!!.dismiss()

        val fragment =
            if (isFromShoppingCart) ProductSKUDialogFragment.newInstance(
                salePageWrapper,
                regularOrder,
                ShoppingCartSkuAction(),
                null
            ) else ProductSKUDialogFragment.newInstance(
                salePageWrapper,
                regularOrder,
                ProductSkuAction(),
                null
            )
        skuDialog = fragment
        fragment.show(supportFragmentManager, "TagSKU")
    }

    override fun showSalePageError(resultEventString: String?) {
        // The error code is the third capture group when the whole string matches the parser
        // pattern. For example, code "05" gives the not-started message, "01" and "02" give
        // not-exist-or-closed, and no match or any other code gives the generic error text.
        val m = ErrorCodeParser.pattern.matcher(resultEventString ?: "")
        val code = if (m.matches()) m.group(3) else null
        val errorCode = code ?: ""
        var msg: String? = null
        when (errorCode) {
            "01" -> msg = getString(R.string.salepage_not_exist_or_closed)
            "02" -> msg = getString(R.string.salepage_not_exist_or_closed)
            "05" -> msg = getString(R.string.salepage_not_start)
            else -> {}
        }
        if (msg == null) msg = resources.getString(R.string.salepage_error_message)
        // The message is the chosen text followed by the error code label and the full result
        // string in parentheses. The dialog cannot be cancelled, so one of its two buttons must be
        // used.
        val message = (
            msg + "(" + resources.getString(R.string.alert_error_code) +
                    ":" + resultEventString + ")"
        ).trimIndent()
        val reloadListener = ProductPageDialogClickListener(this, 0)
        val positiveText = getString(R.string.action_reload)
        val backListener = ProductPageDialogClickListener(this, 1)
        val negativeText = getString(R.string.action_back)
        val alertDialog = AlertDialogFragment()
        val args = Bundle()
        args.putString("title", null)
        args.putString("message", message)
        args.putBoolean("cancelable", false)
        args.putString("positiveButtonText", positiveText)
        args.putString("negativeButtonText", negativeText)
        alertDialog.arguments = args
        alertDialog.positiveClickListener = reloadListener
        alertDialog.negativeClickListener = backListener
        alertDialog.show(
            supportFragmentManager,
            "com.torlanix.dialogs.alertDialog"
        )
    }
}
