/*
 * Passes one view-model event to the price hint view, choosing how to handle it by the number
 * given at construction. 0 fades the view in or hides it, 1 formats and shows a price, and 2
 * switches between the go-to-cart and quick-checkout parts. 3 logs an event and opens the cart,
 * and any other number opens the quick checkout popup. Each arg is cast to the type its event
 * carries, so a value of the wrong type throws.
 */
package shoppingcart.pricehint

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Observer

import app.router2.shoppingCartRoute

import com.torlanix.base.router.args.ShoppingCartActivityArgs

import core.R

import price.PriceFormatHelper
import priceformat.PriceFormatter

import pricing.ParamBuilder

import router.AppRouter

import java.math.BigDecimal
import java.text.DecimalFormat

internal class BindingObserver(
    private val owner: ShoppingPriceHintView,
    private val eventType: Int
) : Observer<Any> {

    override fun onChanged(arg: Any?) {
        when (eventType) {
            0 -> {
                // A null arg throws on this cast.
                val isShow = arg as Boolean
                if (isShow) {
                    // Visibility is not changed here; ViewAnimationListener sets it to VISIBLE
                    // only when the 200 ms fade ends.
                    val animator = ObjectAnimator.ofFloat(owner.binding.root, View.ALPHA, 0.0f, 1.0f)
                    animator.duration = 200
                    animator.interpolator = LinearInterpolator()
                    animator.addListener(ViewAnimationListener(owner))
                    animator.start()

                    // onShown runs right after the fade starts, not after it ends.
                    owner.onShown?.invoke()
                } else {
                    owner.visibility = View.GONE
                }
            }
            1 -> {
                val price = arg as BigDecimal?
                val priceText = owner.binding.titleText

                val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val formatter = PriceFormatter(
                    ParamBuilder.toCurrencyFormat(formatHelper.currencySetting.currentCurrency())
                )
                // A null price is shown as zero.
                val amount = price ?: BigDecimal.ZERO

                val rateHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val currencySetting = rateHelper.currencySetting
                val rate = ParamBuilder.exchangeRate(currencySetting, currencySetting.currentCurrency())

                // The formatter's DecimalFormat is cloned, so formatting works on its own copy.
                // Example: an amount of 100 with a rate of 0.5 is shown as 50 in the current
                // currency's format.
                priceText.text = (formatter.decimalFormat.clone() as DecimalFormat).format(amount.multiply(rate))
            }
            2 -> {
                // A null action leaves both parts as they are.
                when (arg as BubbleHintInfo.Action?) {
                    BubbleHintInfo.Action.GoToCart -> {
                        owner.binding.group.visibility = View.VISIBLE
                        owner.binding.container.visibility = View.GONE
                    }
                    BubbleHintInfo.Action.QuickCheckout -> {
                        owner.binding.group.visibility = View.GONE
                        owner.binding.container.visibility = View.VISIBLE
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            3 -> {
                val listener = arg as PageChangeListener
                owner.trackPage(owner.context.getString(R.string.fa_sale_page_check_shopping_cart_type))
                // With a known cart type the cart opens directly. Otherwise the route also carries
                // login interceptor info from LoginInterceptorRegistrar.
                if (listener.hasCartType) {
                    AppRouter.shoppingCartRoute(
                        ShoppingCartActivityArgs(listener.cartType)
                    ).navigate(owner.context, null)
                } else {
                    AppRouter.shoppingCartRoute(
                        ShoppingCartActivityArgs(null)
                    ).apply {
                        withInfo(LoginInterceptorRegistrar)
                    }.navigate(owner.context, null)
                }
            }
            else -> {
                // Event 4, and any number above 3, ends up here.
                owner.showQuickCheckoutPopup(arg as ReviewLinkClickListener)
            }
        }
    }
}
