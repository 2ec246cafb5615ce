/*
 * Maps each shipping method to a wording string resource, a delivery icon and an optional
 * shopping-cart icon, with Unknown as the fallback. from turns a stored name back into a constant.
 * getWording resolves the label through a Context. Several methods share the same icons, and
 * entries with a null cart icon have none to show.
 */
package app.shipping.type

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources.DrawableIds
import app.event.StringRes2
import kotlin.jvm.JvmStatic

/**
 * The types of shipping
 */
enum class ShippingType(
    @get:StringRes var id: Int,
    @get:DrawableRes var deliveryIconId: Int,
    @get:DrawableRes var shoppingCartIconId: Int?
) {
    Family(
        StringRes2.shoppingcart_shipping_family,
        DrawableIds.icon_delivery_fami,
        DrawableIds.icon_payment_family
    ),
    SevenEleven(
        StringRes2.shoppingcart_shipping_seven,
        DrawableIds.icon_delivery_711,
        DrawableIds.icon_payment_711
    ),
    HiLife(
        StringRes2.shoppingcart_shipping_hilife,
        DrawableIds.icon_delivery_hilife,
        DrawableIds.icon_delivery_hilife
    ),
    /**
     * Like the other entries with null here, Home gives callers no cart icon, so the nullable
     * getter must be checked before use.
     */
    Home(
        StringRes2.shoppingcart_shipping_home,
        DrawableIds.icon_delivery_delivery,
        null
    ),
    LocationPickup(
        StringRes2.shoppingcart_shipping_location_pickup,
        DrawableIds.icon_delivery_store,
        null
    ),
    FamilyPickup(
        StringRes2.shoppingcart_shipping_family_pickup,
        DrawableIds.icon_delivery_fami,
        DrawableIds.icon_payment_family
    ),
    SevenElevenPickup(
        StringRes2.shoppingcart_shipping_seven_pickup,
        DrawableIds.icon_delivery_711,
        DrawableIds.icon_payment_711
    ),
    SevenElevenTCatPickup(
        StringRes2.shoppingcart_shipping_seven_tcat_pickup,
        DrawableIds.icon_delivery_711,
        DrawableIds.icon_payment_711
    ),
    HiLifePickup(
        StringRes2.shoppingcart_shipping_hilife_pickup,
        DrawableIds.icon_delivery_hilife,
        DrawableIds.icon_delivery_hilife
    ),
    CircleKPickup(
        StringRes2.shoppingcart_shipping_ok_pickup,
        DrawableIds.icon_shipping_ok_mart,
        DrawableIds.icon_shipping_ok_mart
    ),
    CashOnDelivery(
        StringRes2.shoppingcart_shipping_cash_on_delivery,
        DrawableIds.icon_delivery_cashondelivery,
        null
    ),
    Oversea(
        StringRes2.shoppingcart_shipping_oversea,
        DrawableIds.icon_delivery_overseas,
        null
    ),
    PartialPickup(
        StringRes2.shoppingcart_shipping_partial_pickup,
        DrawableIds.icon_delivery_partial_pickup,
        null
    ),
    AlfredPickup(
        StringRes2.shoppingcart_shipping_alfred_locker_pickup,
        DrawableIds.icon_product_shipping_alfred_locker,
        DrawableIds.icon_shipping_alfred_locker
    ),
    RetailStorePickup(
        StringRes2.shoppingcart_shipping_retail_store_pickup,
        DrawableIds.icon_delivery_partial_pickup,
        null
    ),
    RetailStoreDelivery(
        StringRes2.shoppingcart_shipping_retail_store_delivery,
        DrawableIds.ic_icon_delivery_scooter_solid,
        null
    ),

    // Digital Eticket shipment
    DigitalDelivery(
        StringRes2.delivery_digital,
        DrawableIds.ic_icon_eticket,
        null
    ),

    /**
     * Fallback for names that match no constant. getWording never passes its -1 string id to
     * getString and returns an empty string instead.
     */
    Unknown(
        -1,
        -1,
        null
    );

    /**
     * Returns the localized label through context.getString. Unknown short-circuits to an empty
     * string before any resource lookup.
     */
    fun getWording(context: Context): String {
        return if (this == Unknown) {
            ""
        } else context.getString(this.id)
    }

    companion object {
        @JvmStatic
        fun from(name: String?): ShippingType {
            // Linear, case-sensitive scan of every constant's name. from("Home") returns Home,
            // while from("home"), null or any other text falls through to Unknown. values() builds
            // a new array on each call.
            for (type in values()) {
                if (type.name == name) {
                    return type
                }
            }
            return Unknown
        }
    }
}
