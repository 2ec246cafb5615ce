package session

import android.content.Context
import app.event.IdManager
import appresources.AccessTokenProvider
import location.LocationManager

/** The member's login state: a member is logged in while a member id is stored (see [IdManager]). */
class LoginStatus private constructor() {

    val isLoggedIn: Boolean
        get() = IdManager().cid != -1L

    /** The signed-in member's access token (see [AccessTokenProvider]); null while logged out. */
    fun getAccessToken(): String? = AccessTokenProvider().getAccessToken()

    /** The login check for [context]: the shared status itself. */
    fun getAuthHelper(context: Context): LoginStatus = this

    /** Makes the [CartHelper] of a context. */
    class HelperFactory {
        fun create(context: Context): CartHelper = CartHelper(context)
    }

    /**
     * The cart the member's session works on: the cart id a screen opened the cart with (null for
     * the member's own cart) and whether the cart may be previewed before login.
     */
    class CartHelper(private val context: Context) {

        private val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        fun setCartId(cartId: String?) {
            preferences.edit().putString(KEY_CART_ID, cartId).apply()
        }

        /** True while the shop runs the cart in preview mode. */
        fun isPreviewAllowed(): Boolean = LocationManager.getInstance(context).isPreviewMode
    }

    companion object {
        private const val PREFS = "login_status"
        private const val KEY_CART_ID = "cart_id"

        /** Java callers' `LoginStatus.helperFactory.create(context)`. */
        @JvmField
        val helperFactory = HelperFactory()

        @JvmStatic
        val instance = LoginStatus()

        @JvmStatic
        fun getInstance(context: Context): LoginStatus = instance
    }
}
