package prilavik

import android.content.Context
import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData

/**
 * The cart's add-on (buy extra) sale pages list, shared by the cart screen's pages.
 */
class PrilaVikPresenter(context: Context, repository: Repository) : PrilaVikModel(context, repository) {

    /** The loaded sale pages; empty until the list is loaded. */
    val prilaVikData = PrilaVikData()

    /** Keeps the loaded [data] and draws the section. */
    fun onFetched(data: PrilaVikData?) {
        prilaVikData.telreMex?.clear()
        data?.telreMex?.let { prilaVikData.telreMex?.addAll(it) }
        markFetched()
        view?.renderPrilaVik()
    }

    override fun hasData(): Boolean = !prilaVikData.telreMex.isNullOrEmpty()
}
