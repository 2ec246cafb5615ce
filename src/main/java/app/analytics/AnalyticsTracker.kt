package app.analytics

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.event.AppContextHolder
import com.facebook.appevents.AppEventsConstants
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.util.UUID

/**
 * The app's one analytics entry point. Screen views, clicks and commerce events go to Firebase
 * Analytics; cart and checkout steps and the member's user data also go to Facebook app events.
 *
 * Three event shapes are used:
 * - GA-style events: category, action and label, logged as "ga_event".
 * - Click events: category, action, label, channel (the screen it happened on), value and link
 *   url, logged as "click".
 * - Screen views: view type, title, id and a popup flag, logged as "view" or "popup_view"; the
 *   view type becomes [viewFrom] for the events that follow.
 *
 * Callers reach the one instance under several names ([getInstance], [instance], [tracker], ...).
 */
object AnalyticsTracker {

    @JvmField
    val instance: AnalyticsTracker = this

    @JvmField
    val DEFAULT: AnalyticsTracker = this

    @JvmStatic
    fun getInstance(): AnalyticsTracker = this

    @JvmStatic
    fun instance(): AnalyticsTracker = this

    @JvmStatic
    fun getTracker(): AnalyticsTracker = this

    @JvmStatic
    fun tracker(): AnalyticsTracker = this

    @JvmStatic
    fun get(): AnalyticsTracker = this

    @JvmStatic
    fun e(): AnalyticsTracker = this

    @JvmStatic
    fun getDefaultInstance(): AnalyticsTracker = this

    /** Makes the ids that tie one Facebook event to the matching custom event. */
    class EventIdGenerator {
        fun generate(): String = UUID.randomUUID().toString()
    }

    private val eventIds = EventIdGenerator()

    @JvmStatic
    fun eventIdGenerator(): EventIdGenerator = eventIds

    fun newEventId(): String = eventIds.generate()

    /** One id per app process; the cart and checkout events of a visit carry it. */
    private val session: String by lazy { UUID.randomUUID().toString() }

    val sessionId: String
        @JvmName("sessionIdValue") get() = session

    fun getSessionId(): String = session

    /** The cart events' id is the session id. */
    val cartId: String
        get() = session

    /** The view type of the last screen view, sent as view_from with the events after it. */
    var viewFrom: String? = null

    /** Where the user came from: the last screen view's type, or "" before any. */
    val source: String
        get() = viewFrom ?: ""

    /** The last screen name set through [setScreenName] and its aliases. */
    var screenName: String? = null
        private set

    /** Set by [init]; the member's fields for Facebook's user data. */
    var memberProfile: MemberProfile? = null
        private set

    private val analytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(AppContextHolder.getAppContext())

    /**
     * Starts the Facebook SDK (app id and client token from the manifest) and its app event
     * logging for the app, and makes the member profile available.
     */
    fun init(application: Application) {
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(application)
        AppEventsLogger.activateApp(application)
        memberProfile = MemberProfile()
    }

    // ---- GA-style events: category, action, label ----

    private fun logGaEvent(category: String?, action: String?, label: String?, value: String? = null) {
        val params = Bundle()
        params.putString("category", category)
        params.putString("action", action)
        params.putString("label", label)
        value?.let { params.putString("value", it) }
        analytics.logEvent("ga_event", params)
    }

    fun sendEvent(category: String?, action: String?, label: String? = null) = logGaEvent(category, action, label)

    fun trackEvent(category: String?, action: String?, label: String?) = logGaEvent(category, action, label)

    fun trackGaEvent(category: String?, action: String?, label: String?) = logGaEvent(category, action, label)

    /** Home-section events carry only a label. */
    fun trackGaEvent(label: String?) = logGaEvent(null, null, label)

    fun sendGaEvent(category: String?, action: String?, label: String?) = logGaEvent(category, action, label)

    fun sendGaAction(category: String?, action: String?) = logGaEvent(category, action, null)

    fun trackAction(category: String?, action: String?) = logGaEvent(category, action, null)

    fun trackCategory(category: String?, label: String?) = logGaEvent(category, null, label)

    fun sendEventWithValue(category: String?, action: String?, value: String?) =
        logGaEvent(category, action, null, value)

    fun trackCartAction(screenName: String?, screenClass: String?, salePageId: String?) =
        logGaEvent(screenName, screenClass, salePageId)

    fun trackSortOrder(orderType: String?, viewFrom: String?) = logGaEvent(viewFrom, "sort", orderType)

    // ---- Click events: category, action, label, channel, value, link url ----

    private fun logClick(
        category: String?,
        action: String?,
        label: String?,
        channel: String?,
        value: String?,
        linkUrl: String?,
    ) {
        val params = Bundle()
        params.putString("category", category)
        params.putString("action", action)
        params.putString("label", label)
        params.putString("view_from", channel)
        value?.let { params.putString("value", it) }
        linkUrl?.let { params.putString("link_url", it) }
        analytics.logEvent("click", params)
    }

    fun trackEvent(
        category: String?,
        action: String?,
        label: String?,
        channel: String?,
        value: String? = null,
        linkUrl: String? = null,
    ) = logClick(category, action, label, channel, value, linkUrl)

    fun sendEvent(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun logEvent(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun tracking(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun trackFaEvent(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    /** Home items: the section's label and its 1-based position on the page. */
    fun trackFaEvent(channel: String?, label: String?, position: Int?, linkUrl: String?) =
        logClick(null, null, label, channel, position?.toString(), linkUrl)

    fun trackSelectItem(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun trackClickEvent(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun sendClickEvent(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun sendFaClickEvent(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun sendFirebaseClickEvent(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun trackCmsClick(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun sendAll(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun trackReviewClick(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun trackShare(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun trackPromotionClick(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun trackTabClick(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    fun sendEcommerce(category: String?, action: String?, label: String?, channel: String?, value: String?, linkUrl: String?) =
        logClick(category, action, label, channel, value, linkUrl)

    // ---- Screen views ----

    private fun logScreenView(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) {
        AppContextHolder.currentActivity?.let { analytics.setCurrentScreen(it, viewType, null) }
        val params = Bundle()
        params.putString("view_type", viewType)
        params.putString("view_title", viewTitle)
        params.putString("view_id", viewId)
        params.putString("view_from", viewFrom)
        analytics.logEvent(if (isPopup) "popup_view" else "view", params)
        viewFrom = viewType
    }

    fun sendScreenView(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun trackScreen(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun trackScreenView(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun trackView(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun logPageView(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun trackPageView(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun trackPage(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun sendCategoryScreenEvent(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun sendFaEvent(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun sendFaScreen(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun trackFbEvent(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun setScreenName(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun sendEvent(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    fun trackEvent(viewType: String?, viewTitle: String?, viewId: String?, isPopup: Boolean) =
        logScreenView(viewType, viewTitle, viewId, isPopup)

    /** A named screen: kept as [screenName] and logged as Firebase's screen_view. */
    fun setScreenName(name: String?) {
        screenName = name
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    fun trackScreen(name: String?) = setScreenName(name)

    fun sendScreenView(name: String?) = setScreenName(name)

    fun setPageName(name: String?) = setScreenName(name)

    fun sendGaScreen(name: String?) = setScreenName(name)

    /** A page opened in the in-app browser; type says whether it is on the shop's own site. */
    fun sendPageView(type: String?, url: String?, previousUrl: String?, title: String?) {
        val params = Bundle()
        params.putString("view_type", type)
        params.putString("view_title", title)
        url?.let { params.putString("view_url", it) }
        previousUrl?.let { params.putString("view_previous_url", it) }
        analytics.logEvent("view", params)
    }

    fun trackAppLink(uri: Uri) {
        val params = Bundle()
        params.putString("link_url", uri.toString())
        analytics.logEvent("app_link", params)
    }

    fun sendFilterEvent(
        keyword: String?,
        categories: String?,
        minPrice: Double?,
        maxPrice: Double?,
        sortType: String?,
        currency: String?,
        viewFrom: String?,
    ) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, keyword)
        params.putString("categories", categories)
        minPrice?.let { params.putDouble("min_price", it) }
        maxPrice?.let { params.putDouble("max_price", it) }
        params.putString("sort_type", sortType)
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        params.putString("view_from", viewFrom ?: this.viewFrom)
        analytics.logEvent("filter", params)
    }

    /** The pay type chosen at checkout, sent with the order; set through [setPaymentType]. */
    var paymentType: String? = null
        private set

    /** The shipping type chosen at checkout, sent with the order; set through [setShippingType]. */
    var shippingType: String? = null
        private set

    /** The checkout's pay type was chosen: add_payment_info with the pay type and [sessionId]. */
    fun trackPaymentType(context: Context?, payType: String, sessionId: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, payType)
        params.putString("session_id", sessionId)
        analytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, params)
    }

    /** Keeps the checkout's pay type for the order event. */
    fun setPaymentType(payType: String, sessionId: String) {
        paymentType = payType
    }

    /** Keeps the checkout's shipping type for the order event. */
    fun setShippingType(type: String) {
        shippingType = type
    }

    /**
     * An order was placed: purchase with the order code as transaction id, the cart's total
     * payment, the kept pay and shipping types and [sessionId].
     */
    fun trackOrder(context: Context, cart: ShoppingCartV4, orderCode: String, sessionId: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderCode)
        cart.shoppingCartData?.totalPayment?.let { params.putDouble(FirebaseAnalytics.Param.VALUE, it.toDouble()) }
        params.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentType)
        params.putString(FirebaseAnalytics.Param.SHIPPING_TIER, shippingType)
        params.putString("session_id", sessionId)
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }

    fun trackStep(step: Int, option: String?) {
        val params = Bundle()
        params.putLong("checkout_step", step.toLong())
        params.putString("checkout_option", option)
        analytics.logEvent("checkout_progress", params)
    }

    // ---- Products and cart ----

    private fun logItem(event: String, itemId: String?, itemName: String?) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        analytics.logEvent(event, params)
    }

    /** The sale page the user is about to put in the cart. */
    fun trackSalePageView(salePageId: Int, title: String?) =
        logItem(FirebaseAnalytics.Event.SELECT_ITEM, salePageId.toString(), title)

    fun trackSalePage(salePageId: Int, title: String?) =
        logItem(FirebaseAnalytics.Event.SELECT_ITEM, salePageId.toString(), title)

    fun setProductInfo(salePageId: Int, title: String?) =
        logItem(FirebaseAnalytics.Event.SELECT_ITEM, salePageId.toString(), title)

    /** A sale page taken off the wish list. */
    fun trackFavoriteRemoved(salePageId: String?, title: String?, price: Double, category: String?, imageUrl: String?) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, salePageId)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, title)
        params.putDouble(FirebaseAnalytics.Param.PRICE, price)
        category?.let { params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it) }
        imageUrl?.let { params.putString("image_url", it) }
        analytics.logEvent("remove_from_wishlist", params)
    }

    fun trackProduct(salePageId: String?, title: String?, price: Double, category: String?, imageUrl: String?) =
        trackFavoriteRemoved(salePageId, title, price, category, imageUrl)

    private fun productBundle(salePageId: Int, categoryId: Int, title: String?, sessionId: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, salePageId.toString())
        bundle.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, title)
        bundle.putInt("category_id", categoryId)
        bundle.putString("session_id", sessionId)
        return bundle
    }

    /** Facebook's add-to-cart event; its value is price times quantity. */
    fun trackAddToCart(
        context: Context?,
        price: Double,
        categoryId: Int,
        salePageId: Int,
        title: String?,
        quantity: Int,
        sessionId: String?,
    ) {
        val bundle = productBundle(salePageId, categoryId, title, sessionId)
        bundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, quantity)
        AppEventsLogger.newLogger(context ?: AppContextHolder.getAppContext()).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price * quantity, bundle)
    }

    fun addToCart(
        context: Context?,
        price: Double,
        categoryId: Int,
        salePageId: Int,
        title: String?,
        quantity: Int,
        sessionId: String?,
    ) = trackAddToCart(context, price, categoryId, salePageId, title, quantity, sessionId)

    /** Buy-now goes straight to checkout, so it is Facebook's initiated-checkout for one item. */
    fun trackBuyNow(context: Context?, price: Double, categoryId: Int, salePageId: Int, title: String?, sessionId: String?) {
        val bundle = productBundle(salePageId, categoryId, title, sessionId)
        bundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1)
        AppEventsLogger.newLogger(context ?: AppContextHolder.getAppContext()).logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, price, bundle)
    }

    private fun logItemEvent(
        event: String,
        quantity: Long,
        itemId: String?,
        itemName: String?,
        price: Double,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        itemCategory: String?,
        imageUrl: String?,
        sessionId: String?,
    ) {
        val item = Bundle()
        item.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        item.putLong(FirebaseAnalytics.Param.QUANTITY, quantity)
        item.putDouble(FirebaseAnalytics.Param.PRICE, price)
        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory)
        item.putString("sku_id", skuId)
        item.putString("sku_name", skuName)
        item.putString("image_url", imageUrl)
        val params = Bundle()
        params.putDouble(FirebaseAnalytics.Param.VALUE, price * quantity)
        params.putString("view_type", viewType)
        params.putString("view_from", viewFrom)
        params.putString("session_id", sessionId)
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(item))
        analytics.logEvent(event, params)
    }

    /** Firebase's add_to_cart with the item's SKU, where it was added from and its image. */
    fun trackAddToCartDetail(
        quantity: Long,
        itemId: String?,
        itemName: String?,
        price: Double,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        itemCategory: String?,
        imageUrl: String?,
        sessionId: String?,
    ) = logItemEvent(FirebaseAnalytics.Event.ADD_TO_CART, quantity, itemId, itemName, price, skuId, skuName, viewType, itemCategory, imageUrl, sessionId)

    fun addToCartWithDetails(
        quantity: Long,
        itemId: String?,
        itemName: String?,
        price: Double,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        itemCategory: String?,
        imageUrl: String?,
        sessionId: String?,
    ) = trackAddToCartDetail(quantity, itemId, itemName, price, skuId, skuName, viewType, itemCategory, imageUrl, sessionId)

    fun sendEcommerceItem(
        quantity: Long,
        itemId: String?,
        itemName: String?,
        price: Double,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        itemCategory: String?,
        imageUrl: String?,
        sessionId: String?,
    ) = trackAddToCartDetail(quantity, itemId, itemName, price, skuId, skuName, viewType, itemCategory, imageUrl, sessionId)

    fun trackAddToCartFa(
        quantity: Long,
        itemId: String?,
        itemName: String?,
        price: Double,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        itemCategory: String?,
        imageUrl: String?,
        sessionId: String?,
    ) = trackAddToCartDetail(quantity, itemId, itemName, price, skuId, skuName, viewType, itemCategory, imageUrl, sessionId)

    /** Firebase's purchase for one item bought outside the cart flow. */
    fun trackPurchase(
        quantity: Long,
        itemId: String?,
        itemName: String?,
        price: Double,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        imageUrl: String?,
        itemCategory: String?,
        sessionId: String?,
    ) = logItemEvent(FirebaseAnalytics.Event.PURCHASE, quantity, itemId, itemName, price, skuId, skuName, viewType, itemCategory, imageUrl, sessionId)

    // ---- Member ----

    fun setUserId(userId: String?) {
        analytics.setUserId(userId)
        AppEventsLogger.setUserID(userId)
    }

    /** The member's gender code, as a Firebase user property. */
    fun setGender(gender: Long) {
        analytics.setUserProperty("gender", gender.toString())
    }

    fun setBirthday(birthday: String?) {
        memberProfile?.let {
            it.birthday = birthday
            it.apply()
        }
    }

    fun setPhone(areaCode: String?, phone: String?) {
        memberProfile?.let {
            it.phone = (areaCode ?: "") + (phone ?: "")
            it.apply()
        }
    }

    fun setCountryAndPhone(countryCode: String?, phone: String?) = setPhone(countryCode, phone)

    fun updateContact(context: Context?, email: String?, phone: String?) {
        memberProfile?.let {
            it.email = email
            it.phone = phone
            it.apply()
        }
    }

    fun syncMemberInfo(context: Context?, email: String?, phone: String?) = updateContact(context, email, phone)

    /** Sends the member's user data to Facebook again, e.g. after a login refreshed it. */
    fun refreshMember(context: Context?) {
        memberProfile?.apply()
    }

    /**
     * The member's fields that Facebook app events match users by. Every change re-sends the
     * whole set (the SDK hashes it before it leaves the device). Facebook has no full-name field,
     * so a full name fills the first name when no separate first name is known.
     */
    class MemberProfile {
        internal var email: String? = null
        internal var phone: String? = null
        internal var birthday: String? = null
        private var firstName: String? = null
        private var lastName: String? = null
        private var fullName: String? = null

        fun setMemberId(memberId: String?) {
            AnalyticsTracker.setUserId(memberId)
        }

        fun setFirstName(value: String?) {
            firstName = value
            apply()
        }

        fun setLastName(value: String?) {
            lastName = value
            apply()
        }

        fun setEmail(value: String?) {
            email = value
            apply()
        }

        fun setFullName(value: String?) {
            fullName = value
            apply()
        }

        fun setName(value: String?) = setFullName(value)

        internal fun apply() {
            val first = if (firstName.isNullOrEmpty()) fullName else firstName
            AppEventsLogger.setUserData(email, first, lastName, phone, birthday, null, null, null, null, null)
        }
    }

    // ---- cart: view cart, begin checkout ----

    /** A custom Firebase event of [name]; [type] goes with it as event_type. */
    fun sendFaCustomEvent(type: Int, name: String?) {
        val params = Bundle()
        params.putInt("event_type", type)
        analytics.logEvent(name ?: return, params)
    }

    /** Logs view_cart: the cart's total payment and item count. */
    class ViewCartTracker internal constructor(private val analytics: () -> FirebaseAnalytics) {
        fun trackViewCart(totalPayment: Double, totalQty: Int) {
            val params = Bundle()
            params.putDouble("value", totalPayment)
            params.putInt("quantity", totalQty)
            analytics().logEvent("view_cart", params)
        }
    }

    val viewCartTracker: ViewCartTracker? = ViewCartTracker { analytics }

    /** The ids of the cart's sale pages, group by group. */
    fun getSalePageIds(cart: ShoppingCartV4): List<String> =
        cart.shoppingCartData?.salePageGroupList.orEmpty()
            .flatMap { it.telreMex.orEmpty() }
            .map { it.salePageId.toString() }

    /** The titles of the cart's sale pages, in the order of [getSalePageIds]. */
    fun getSalePageTitles(cart: ShoppingCartV4): List<String> =
        cart.shoppingCartData?.salePageGroupList.orEmpty()
            .flatMap { it.telreMex.orEmpty() }
            .map { it.title.orEmpty() }

    /** The content ids as Facebook takes them: a JSON array of strings. */
    fun joinContentIds(ids: List<String>): String = ids.joinToString(",", "[", "]") { "\"$it\"" }

    /** "id:title" of each sale page, comma separated. */
    fun buildContentDescription(titles: List<String>, ids: List<String>): String =
        ids.zip(titles).joinToString(",") { (id, title) -> "$id:$title" }

    /** The currency prices are shown in; "" before prices are set up. */
    fun getCurrencyCode(): String = price.PriceFormatHelper.instance?.currencySetting?.getCurrencyCode().orEmpty()

    fun currencyCode(): String = getCurrencyCode()

    /** Builds Firebase e-commerce item bundles. */
    class FirebaseItemTracker internal constructor(private val analytics: () -> FirebaseAnalytics) {

        fun getAnalytics(): FirebaseAnalytics = analytics()

        fun firebaseAnalytics(): FirebaseAnalytics = analytics()

        fun createItemBundle(
            itemName: String?,
            itemId: String?,
            quantity: Long = 1,
            price: Double = 0.0,
            skuId: String? = null,
            variant: String? = null
        ): Bundle {
            val item = Bundle()
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
            item.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
            item.putLong(FirebaseAnalytics.Param.QUANTITY, quantity)
            item.putDouble(FirebaseAnalytics.Param.PRICE, price)
            skuId?.let { item.putString("item_sku_id", it) }
            variant?.let { item.putString(FirebaseAnalytics.Param.ITEM_VARIANT, it) }
            return item
        }
    }

    val firebaseTracker: FirebaseItemTracker? = FirebaseItemTracker { analytics }

    /**
     * Named events with their parameters, sent to the tracking collector with the shared event id;
     * made at each use, so it reads the running app's GUID.
     */
    val eventTracker: TrackingHub?
        get() = TrackingHub(AppContextHolder.getAppContext(), app.event.IdManager(), TimeProvider(), AdvertisingIdProvider.getInstance())

    /** Same as [eventTracker]. */
    val customEventTracker: TrackingHub?
        get() = eventTracker

    /** A third-party tracker told of each product page view; none is set up in this build. */
    interface ProductViewTracker {
        fun sendViewItem(name: String, id: String, price: Double, category: String?, imageUrl: String)
    }

    /** A third-party tracker of recently viewed items; none is set up in this build. */
    interface RecentViewTracker {
        fun trackViewItem(itemId: String)
    }

    val productViewTracker: ProductViewTracker? = null

    val recentViewTracker: RecentViewTracker? = null
}
