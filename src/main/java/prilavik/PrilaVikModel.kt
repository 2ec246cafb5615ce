package prilavik

import android.content.Context
import rx.DisposableHolder
import java.math.BigDecimal

/**
 * The shared state of one kind of add-on (buy extra) sale page list for the cart: where it is
 * loaded from ([repository]), whether it was loaded, the pages seen in the list, the page drawing
 * it ([view]) and the pages observing it ([observers]).
 */
abstract class PrilaVikModel(val context: Context, val repository: Repository) {

    /** A page that follows the add-on lists: told the cart's amount still missing for the threshold. */
    interface Listener {
        fun updatePrilaVik(unReachPurchaseExtraAmount: BigDecimal)
    }

    /** The observing pages, in the order they registered. */
    class ObserverList {
        val items = ArrayList<Listener>()
    }

    /** The shop and cart group the list is loaded for, and the running requests. */
    class Repository(val shopId: Int, private val groupId: Int) {
        val disposables = DisposableHolder()

        fun getGroupId(): Int = groupId
    }

    val observers = ObserverList()

    var view: PrilaVikView? = null

    /** The last list position the member scrolled to; -1 while none was seen. */
    var lastViewedPosition: Int = -1

    private var fetched = false

    fun isFetched(): Boolean = fetched

    /** Marks the list as loaded. */
    protected fun markFetched() {
        fetched = true
    }

    abstract fun hasData(): Boolean
}
