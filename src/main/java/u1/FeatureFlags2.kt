package u1

import app.event.AppContextHolder
import app.event.IdManager
import com.torlanix.R

/**
 * Member switches: whether a member is logged in (a member id is stored, see [IdManager]), and
 * the shop build's address book and stock check switches (res/values/app_config.xml).
 */
object FeatureFlags2 {

    @JvmStatic
    fun isLoggedIn(): Boolean = IdManager().cid != -1L

    /** Member-only features are on: the same as [isLoggedIn]. */
    @JvmStatic
    fun isEnabled(): Boolean = isLoggedIn()

    @JvmStatic
    fun isAddressBookEnabled(): Boolean =
        AppContextHolder.getContext().resources.getBoolean(R.bool.config_address_book_enabled)

    /** The sold-out stock check and price hint of the product page. */
    @JvmStatic
    fun isStockCheckEnabled(): Boolean =
        AppContextHolder.getContext().resources.getBoolean(R.bool.config_stock_check_enabled)
}
