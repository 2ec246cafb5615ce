package prilavik

import android.content.Context
import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData
import java.math.BigDecimal

/**
 * The add-on sale pages unlocked by the cart group's amount threshold, shared by the cart
 * screen's pages; [unReachPurchaseExtraAmount] is what the cart still lacks to unlock them.
 */
class ThresholdPrilaVikPresenter(context: Context, repository: Repository) : PrilaVikModel(context, repository) {

    /** Draws the loaded pages with the missing amount. */
    fun interface Renderer {
        fun render(data: PrilaVikData, unReachPurchaseExtraAmount: BigDecimal)
    }

    var data = PrilaVikData()

    var unReachPurchaseExtraAmount: BigDecimal = BigDecimal.ZERO

    var renderer: Renderer? = null

    /** Keeps the loaded [data], renders it and draws the section. */
    fun onFetched(data: PrilaVikData?) {
        this.data = data ?: PrilaVikData()
        markFetched()
        renderer?.render(this.data, unReachPurchaseExtraAmount)
        view?.renderThresholdPrilaVik()
    }

    override fun hasData(): Boolean = !data.telreMex.isNullOrEmpty()
}
