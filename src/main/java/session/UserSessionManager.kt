package session

import androidx.lifecycle.MutableLiveData
import android.preference.PreferenceManager
import app.event.AppContextHolder
import app.event.IdManager

/**
 * The state of the user's shopping session that screens observe: whether a member is logged in,
 * the shopping cart count shown on cart badges, and a session state that changes whenever the
 * session is cleared, refreshed or its cart is replaced.
 */
object UserSessionManager {

    @JvmField
    val instance: UserSessionManager = this

    /** True while a member id is stored (see [IdManager]). */
    @JvmField
    val loginState = MutableLiveData(IdManager().cid != -1L)

    @JvmField
    val shoppingCartCount = MutableLiveData(0)

    /** A change count: observers reload when it changes. */
    @JvmField
    val sessionState = MutableLiveData(0)

    private var cart: Any? = null
    private var callback: Runnable? = null

    /** Called after every session change; null removes it. */
    @JvmStatic
    fun setCallback(callback: Runnable?) {
        this.callback = callback
    }

    /** Same as [setCallback]: the product page clears it (null) when it comes back into view. */
    @JvmStatic
    fun setPageInfoEventWhen(callback: Runnable?) = setCallback(callback)

    /** Replaces the cached cart (null drops it, so the next cart screen loads it again). */
    @JvmStatic
    fun setCart(cart: Any?) {
        this.cart = cart
        changed()
    }

    /** Re-reads the login state and tells observers; [done] runs afterwards. */
    @JvmStatic
    fun refresh(done: Runnable?) {
        loginState.postValue(IdManager().cid != -1L)
        changed()
        done?.run()
    }

    /** Ends the session's cart: drops the cart and zeroes the badge count; [done] runs afterwards. */
    @JvmStatic
    @JvmOverloads
    fun clear(done: Runnable? = null) {
        cart = null
        shoppingCartCount.postValue(0)
        changed()
        done?.run()
    }

    /**
     * Logs the member out: the stored member (id, code, card, access token) and the web session's
     * cookies are dropped, and the session's observers hear of it.
     */
    @JvmStatic
    fun logout() {
        val context = AppContextHolder.getContext()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .remove("com.login.member.member.id")
            .remove("com.login.member.member.code")
            .remove("com.login.member.card.id")
            .remove("com.login.member.access.token")
            .commit()
        WebStorageCleaner(context).clearWebStorage()
        clear(null)
        refresh(null)
    }

    private fun changed() {
        sessionState.postValue((sessionState.value ?: 0) + 1)
        callback?.run()
    }
}
