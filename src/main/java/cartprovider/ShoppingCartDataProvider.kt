package cartprovider

import prilavik.CartPresenter
import prilavik.LangItem
import rx.DisposableHolder

/**
 * Gives the cart screens' fragments what their activity holds: its subscriptions and the cart and
 * delivery presenters.
 */
interface ShoppingCartDataProvider {

    fun provideDisposableHolder(): DisposableHolder

    fun provideCartPresenter(): CartPresenter

    fun provideDeliveryPresenter(): LangItem
}
