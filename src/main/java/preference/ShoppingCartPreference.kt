package preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The cart's saved choices: the shipping type the member picked for the cart (a preview type
 * name), kept until the cart page is left with Back.
 */
class ShoppingCartPreference private constructor(private val prefs: SharedPreferences) {

    fun getShippingType(): String? = prefs.getString(KEY_SHIPPING_TYPE, null)

    /** Saves [shippingType]; null clears it. */
    fun setShippingType(shippingType: String?) {
        prefs.edit().putString(KEY_SHIPPING_TYPE, shippingType).apply()
    }

    fun hasShippingType(): Boolean = !getShippingType().isNullOrEmpty()

    companion object {
        private const val PREFS_NAME = "com.torlanix.shareprefs.shoppingcart"
        private const val KEY_SHIPPING_TYPE = "com.torlanix.shareprefs.shoppingcart.shipping.type"

        @Volatile
        private var instance: ShoppingCartPreference? = null

        /** One instance over the application context. */
        @JvmStatic
        fun getInstance(context: Context): ShoppingCartPreference =
            instance ?: synchronized(this) {
                instance ?: ShoppingCartPreference(
                    context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                ).also { instance = it }
            }
    }
}
