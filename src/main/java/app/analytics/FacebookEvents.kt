/*
 * Holds Facebook App Events names and helpers that shape data for Facebook event logging. The
 * names are read once from string resources when the object is first accessed, so AppContextHolder
 * must already hold an application context by then. buildItemJson encodes one product as a JSON
 * array string. getUserData2 pulls one field out of the logger's user data JSON.
 */
package app.analytics

import android.content.Context
import app.event.AppContextHolder
import app.event.R
import com.facebook.appevents.AppEventsLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object FacebookEvents {

    @JvmField
    val addToCartEvent: String = AppContextHolder.getAppContext().getString(R.string.fb_event_add_shopping_cart)

    @JvmField
    val checkoutEvent: String = AppContextHolder.getAppContext().getString(R.string.fb_event_shopping_cart_checkout)

    @JvmField
    val phoneLoginEvent: String = AppContextHolder.getAppContext().getString(R.string.fb_event_phone_login)

    @JvmField
    val fbLoginEvent: String = AppContextHolder.getAppContext().getString(R.string.fb_event_fb_login)

    @JvmField
    val lineLoginEvent: String = AppContextHolder.getAppContext().getString(R.string.fb_event_line_login)

    @JvmField
    val productEvent: String = AppContextHolder.getAppContext().getString(R.string.fb_event_product)

    // Helper function to convert a single product to a JSONArray string for Facebook Event tracking
    @JvmStatic
    fun buildItemJson(salePageId: Int, qty: Int, price: Double): String {

        val pp = JSONArray()
        val p1 = JSONObject()

        try {
            // Quantity is stored as a string while item_price stays a number; for example, (12, 3,
            // 99.5) gives [{"id":"12","quantity":"3","item_price":99.5}].
            p1.put("id", salePageId.toString())
            p1.put("quantity", qty.toString())
            p1.put("item_price", price)
        } catch (jsonEx: JSONException) {
            jsonEx.printStackTrace()
        }

        pp.put(p1)

        return pp.toString()
    }

    // Reads one field of the Facebook user data; empty when it cannot be parsed
    @JvmStatic
    fun getUserData2(context: Context, param: String): String {
        var data = ""
        try {
            AppEventsLogger.newLogger(context)
            val userData: String = AppEventsLogger.getUserData()
            val jsonObject = JSONObject(userData)
            data = jsonObject.getString(param)
        } catch (_: JSONException) {
        }
        return data
    }
}
