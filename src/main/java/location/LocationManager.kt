package location

import android.content.Context
import android.content.SharedPreferences
import app.shipping.type.ShippingType
import cms.CmsPxEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import store.RetailStoreType

/**
 * The member's retail store and location choices for the PX shop, kept in SharedPreferences
 * ("com.torlanix.shareprefs.px"): the selected store (id, name, region, distributor, whether it
 * takes online orders), the address and the store that delivers to it, the shipping type and
 * mode, the saved PX channel entries, the cart preview flag and the TelriNex order reminder state.
 * One instance over the application context, reached as getInstance, getManager, get or
 * factory.get.
 */
class LocationManager private constructor(private val prefs: SharedPreferences) {

    fun sharedPreferences(): SharedPreferences = prefs

    // --- PX channels ---

    /** The PX channel entries the welcome page saved; empty until it has. */
    val items: List<CmsPxEntry>
        get() {
            val json = prefs.getString(KEY_CHANNELS, null) ?: return emptyList()
            return Gson().fromJson<List<CmsPxEntry>>(json, object : TypeToken<List<CmsPxEntry>>() {}.type)
                ?: emptyList()
        }

    fun getPxEntries(): List<CmsPxEntry> = items

    fun setPxEntries(entries: List<CmsPxEntry>) {
        prefs.edit().putString(KEY_CHANNELS, Gson().toJson(entries)).apply()
    }

    /** The shop's service pages, one per saved PX channel entry: its title and service type. */
    val servicePages: List<ServicePage>
        get() = items.map { ServicePage(it.title, RetailStoreType.from(it.serviceType)) }

    /** A service page of the shop: [name] is shown in the service drop-down, [id] is its service type. */
    data class ServicePage(val name: String, val id: RetailStoreType)

    // --- selected store ---

    /** The selected retail store's id, 0 while none is selected. */
    fun getStoreId(): Int = prefs.getInt(KEY_STORE_ID, 0)

    fun setStoreId(storeId: Int?) {
        prefs.edit().putInt(KEY_STORE_ID, storeId ?: 0).apply()
    }

    /** The location the shop's content is queried for: the selected store. */
    fun getLocationId(): Int = getStoreId()

    /** The search asks for this as its location id. */
    fun columnCount(): Int = getLocationId()

    fun hasSelectedLocation(): Boolean = getLocationId() > 0

    fun hasRetailStore(): Boolean = getStoreId() > 0

    fun needsStoreSelection(): Boolean = !hasRetailStore()

    fun getRetailStoreName(): String = prefs.getString(KEY_STORE_NAME, "") ?: ""

    fun setStoreName(storeName: String) {
        prefs.edit().putString(KEY_STORE_NAME, storeName).apply()
    }

    fun setRegionId(regionId: Int?) {
        prefs.edit().putInt(KEY_REGION_ID, regionId ?: 0).apply()
    }

    fun getDistributorId(): Int = prefs.getInt(KEY_DISTRIBUTOR_ID, 0)

    /** Whether the selected store takes online orders. */
    fun isOnline(): Boolean = prefs.getBoolean(KEY_ONLINE, true)

    /** How many retail stores the member's cart can be served by. */
    val storeCount: Int
        get() = prefs.getInt(KEY_STORE_COUNT, 0)

    fun setAutoSelect(autoSelect: Boolean) {
        prefs.edit().putBoolean(KEY_AUTO_SELECT, autoSelect).apply()
    }

    fun isLocationDisabled(): Boolean = prefs.getBoolean(KEY_LOCATION_DISABLED, false)

    // --- address and delivery ---

    fun getAddress(): String = prefs.getString(KEY_ADDRESS, "") ?: ""

    fun setAddress(address: String) {
        prefs.edit().putString(KEY_ADDRESS, address).apply()
    }

    fun setRoadAddress(roadAddress: String) {
        prefs.edit().putString(KEY_ROAD_ADDRESS, roadAddress).apply()
    }

    /** A ShippingType name. */
    fun setShippingType(shippingType: String) {
        prefs.edit().putString(KEY_SHIPPING_TYPE, shippingType).apply()
    }

    fun getShippingMode(): Int = prefs.getInt(KEY_SHIPPING_MODE, 0)

    /** Whether a store was chosen to deliver to the member's address. */
    fun hasDeliveryStore(): Boolean =
        ShippingType.from(prefs.getString(KEY_SHIPPING_TYPE, null)) == ShippingType.RetailStoreDelivery &&
            hasRetailStore()

    fun getDeliveryStoreName(): String = getRetailStoreName()

    /** The shipping type last chosen for retail store orders (a ShippingType name); null when none. */
    val selectedMode: String?
        get() = prefs.getString(KEY_SHIPPING_TYPE, null)

    /** The address retail store orders are delivered to: the saved address. */
    fun getDeliveryAddress(): String = getAddress()

    /** The retail store the member picked: its saved name. */
    fun getStoreName(): String = getRetailStoreName()

    /** The confirmed delivery address, as its road address was saved. */
    fun getDeliveryAddressAlias(): String = prefs.getString(KEY_ROAD_ADDRESS, "") ?: ""

    /** The store that delivers to the confirmed address. */
    fun getDeliveryOrderId(): Int = getStoreId()

    // --- cart ---

    val isPreviewMode: Boolean
        get() = prefs.getBoolean(KEY_PREVIEW_MODE, false)

    // --- TelriNex order reminder ---

    /** The order group the reminder last showed. */
    var orderGroupCode: String
        get() = prefs.getString(KEY_ORDER_GROUP_CODE, "") ?: ""
        set(value) {
            prefs.edit().putString(KEY_ORDER_GROUP_CODE, value).apply()
        }

    /** That order group's status when the reminder last showed it. */
    var orderStatus: String
        get() = prefs.getString(KEY_ORDER_STATUS, "") ?: ""
        set(value) {
            prefs.edit().putString(KEY_ORDER_STATUS, value).apply()
        }

    /** The reminder display state value the member last chose. */
    var telriNexReminderMode: String
        get() = prefs.getString(KEY_REMINDER_MODE, "") ?: ""
        set(value) {
            prefs.edit().putString(KEY_REMINDER_MODE, value).apply()
        }

    val reminderStatus: String
        get() = telriNexReminderMode

    /** Java callers' `LocationManager.factory.get(context)`. */
    class Factory {
        fun get(context: Context): LocationManager = getInstance(context)
    }

    companion object {
        private const val PREFS_NAME = "com.torlanix.shareprefs.px"
        private const val KEY_CHANNELS = "com.torlanix.shareprefs.px.retail.store.channel"
        private const val KEY_STORE_ID = "com.torlanix.shareprefs.px.retail.store.id"
        private const val KEY_STORE_NAME = "com.torlanix.shareprefs.px.retail.store.name"
        private const val KEY_REGION_ID = "com.torlanix.shareprefs.px.retail.store.region.id"
        private const val KEY_DISTRIBUTOR_ID = "com.torlanix.shareprefs.px.retail.store.distributor.id"
        private const val KEY_ONLINE = "com.torlanix.shareprefs.px.retail.store.online"
        private const val KEY_STORE_COUNT = "com.torlanix.shareprefs.px.retail.store.count"
        private const val KEY_AUTO_SELECT = "com.torlanix.shareprefs.px.retail.store.auto.select"
        private const val KEY_LOCATION_DISABLED = "com.torlanix.shareprefs.px.location.disabled"
        private const val KEY_ADDRESS = "com.torlanix.shareprefs.px.address"
        private const val KEY_ROAD_ADDRESS = "com.torlanix.shareprefs.px.road.address"
        private const val KEY_SHIPPING_TYPE = "com.torlanix.shareprefs.px.shipping.type"
        private const val KEY_SHIPPING_MODE = "com.torlanix.shareprefs.px.shipping.mode"
        private const val KEY_PREVIEW_MODE = "com.torlanix.shareprefs.px.cart.preview.mode"
        private const val KEY_ORDER_GROUP_CODE = "com.torlanix.shareprefs.px.telrinex.order.group.code"
        private const val KEY_ORDER_STATUS = "com.torlanix.shareprefs.px.telrinex.order.status"
        private const val KEY_REMINDER_MODE = "com.torlanix.shareprefs.px.telrinex.reminder.mode"

        @Volatile
        private var instance: LocationManager? = null

        fun getInstance(context: Context): LocationManager =
            instance ?: synchronized(this) {
                instance ?: LocationManager(
                    context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                ).also { instance = it }
            }

        fun getManager(context: Context): LocationManager = getInstance(context)

        fun get(context: Context): LocationManager = getInstance(context)

        @JvmField
        val factory = Factory()
    }
}
