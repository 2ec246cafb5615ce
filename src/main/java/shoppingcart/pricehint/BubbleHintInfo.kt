package shoppingcart.pricehint

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ReturnCodeType
import api.ShoppingCartRepository
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.WebStorageCleaner
import settings.AppSettings
import store.RetailStoreType
import java.math.BigDecimal

/**
 * The floating cart price hint's state, shared by the views of one activity: whether it shows,
 * the cart's total, what tapping it does, and the one-off requests to open the cart or the quick
 * checkout.
 */
class BubbleHintInfo(application: Application) : AndroidViewModel(application) {

    /** What tapping the hint does. */
    enum class Action {
        GoToCart,
        QuickCheckout
    }

    val showEvent = MutableLiveData<Boolean>()
    val priceEvent = MutableLiveData<BigDecimal>()
    val actionEvent = MutableLiveData<Action>()
    val quickCheckoutEvent = MutableLiveData<ReviewLinkClickListener>()
    private val pageChange = MutableLiveData<PageChangeListener>()

    /** The request to open the cart. */
    fun pageChangeEvent(): LiveData<PageChangeListener> = pageChange

    /** The service the hint is shown for; null until a view sets it. */
    var serviceType: RetailStoreType? = null

    private var fetching = false

    /** True while no fetch is running. */
    val isReady: Boolean
        get() = !fetching

    /**
     * Loads the cart and shows its total; an empty cart hides the hint unless [showWhenEmpty].
     * A cart bought from a retail store ([serviceType] RetailStore) is checked out quickly; any
     * other opens the cart. A failed load hides the hint.
     */
    suspend fun fetch(showWhenEmpty: Boolean, serviceType: RetailStoreType) {
        fetching = true
        try {
            val session = WebStorageCleaner(getApplication())
            val cart = withContext(Dispatchers.IO) {
                val json = ShoppingCartRepository.getShoppingCart(
                    AppSettings.getShopId(),
                    AppSettings.StringResolver.getLanguageCode(),
                    null,
                    session.getSessionId(),
                    session.getSessionToken(),
                    CART_API_VERSION
                ).blockingFirst()
                AppConfig.gson.fromJson(json, ShoppingCartV4::class.java)
            }
            val data = cart.shoppingCartData
            val qty = data?.totalQty ?: 0
            if (ReturnCodeType.API0001.name != cart.returnCode || (qty == 0 && !showWhenEmpty)) {
                showEvent.value = false
                return
            }
            priceEvent.value = data?.totalPayment
            actionEvent.value = if (serviceType == RetailStoreType.RetailStore) Action.QuickCheckout else Action.GoToCart
            showEvent.value = true
        } catch (e: Exception) {
            showEvent.value = false
        } finally {
            fetching = false
        }
    }

    /** A tap on the hint: asks for the quick checkout or for the cart, as [actionEvent] says. */
    fun onClick() {
        if (actionEvent.value == Action.QuickCheckout) {
            quickCheckoutEvent.value = ReviewLinkClickListener(serviceType ?: RetailStoreType.Unknown)
        } else {
            pageChange.value = PageChangeListener(serviceType?.value)
        }
    }

    private companion object {
        const val CART_API_VERSION = 4
    }
}
