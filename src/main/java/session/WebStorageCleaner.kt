package session

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import settings.AppSettings

/**
 * The shop web's session as the app's web views keep it: the session id and token cookies of the
 * shop's web host, the promo code the web keeps for checkout, and the clean-up of the web storage
 * and cookies when a checkout ends.
 */
class WebStorageCleaner(context: Context?) {

    /** The shop web's session id cookie; null when there is none. */
    fun getSessionId(): String? = cookie(SESSION_ID)

    /** The shop web's session token cookie; null when there is none. */
    fun getSessionToken(): String? = cookie(SESSION_TOKEN)

    /** The promo code the shop web keeps for the next checkout; null when there is none. */
    fun getPromoCode(): String? = cookie(PROMO_CODE)

    /** The pool group id of that promo code; null when there is none. */
    fun getPromoCodePoolGroupId(): String? = cookie(PROMO_CODE_POOL_GROUP_ID)

    /** Deletes the web views' storage and cookies. */
    fun clearWebStorage() {
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * Deletes the web views' storage only: the pay finish page reads its order code cookie right
     * after this.
     */
    fun clean() = WebStorage.getInstance().deleteAllData()

    private fun cookie(name: String): String? {
        val cookies = CookieManager.getInstance().getCookie("https://" + AppSettings.StringResolver.getWebDomain())
            ?: return null
        return cookies.split(";")
            .map { it.trim().split("=", limit = 2) }
            .firstOrNull { it.size == 2 && it[0] == name }
            ?.get(1)
    }

    private companion object {
        const val SESSION_ID = "SessionId"
        const val SESSION_TOKEN = "SessionToken"
        const val PROMO_CODE = "PromoCode"
        const val PROMO_CODE_POOL_GROUP_ID = "PromoCodePoolGroupId"
    }
}
