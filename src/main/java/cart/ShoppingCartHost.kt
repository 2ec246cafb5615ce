package cart

import prilavik.PrilaVikPresenter
import prilavik.ThresholdPrilaVikPresenter

/**
 * The cart screen's activity as its pages see it: it shares the add-on (buy extra) presenters
 * among the pages and is told when a page stops.
 */
interface ShoppingCartHost {
    fun getPrilaVikPresenter(): PrilaVikPresenter?

    fun getThresholdPrilaVikPresenter(): ThresholdPrilaVikPresenter?

    fun onCartStop()
}
