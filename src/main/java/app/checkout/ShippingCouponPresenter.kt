/*
 * Uses one class for unrelated roles chosen by kind: 0 is the lazily created singleton with no
 * view, 1 holds a list of sidebar category items, 2 drives a CouponDetailFragment, and 3 reads
 * pointer coordinates from a MotionEvent. Each method casts view to the type its role needs.
 * showCouponDetail fills the fragment for a shipping coupon in a fixed order of sections, and
 * reset either drops the singleton or empties the list.
 */
package app.checkout

import android.view.MotionEvent
import android.view.View
import app.coupon.R
import app.coupon.detail.CouponDisplayTextFormatter
import app.coupon.view.CouponDetailContract
import app.coupon.view.CouponDetailFragment
import app.currency.CurrencyFormat
import app.price.CurrencyUtils
import price.PriceFormatHelper
import priceformat.PriceFormatter
import locale.CurrencySetting as CurrencySettings
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import com.torlanix.module.coupon.model.Coupon
import java.math.BigDecimal
import java.text.DecimalFormat
import app.sidebar.SideBarCategoryItem

class ShippingCouponPresenter : CouponDetailContract {

    @JvmField
    val kind: Int
    @JvmField
    var view: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 1 gets a list; any other kind from this constructor starts with view null.
        if (kind == 1) view = ArrayList<Any?>()
    }

    constructor(mView: CouponDetailFragment) {
        kind = 2
        this.view = mView
    }

    constructor(view: MotionEvent?) {
        kind = 3
        this.view = view
    }

    /** Kind 1's list: the sidebar's category items, kept for the next sidebar build. */
    @Suppress("UNCHECKED_CAST")
    val categoryItems: ArrayList<SideBarCategoryItem>
        get() = view as ArrayList<SideBarCategoryItem>

    fun reset() {
        when (kind) {
            // Clearing instance makes the next getInstance build a new kind-0 presenter; any other
            // kind must hold a list in view, as kind 1 does.
            0 -> { view = null; instance = null }
            else -> (view as ArrayList<*>).clear()
        }
    }

    /**
     * Marks the coupon as not normal, then adds the title, amount, period, limitation, shipping
     * method, use range, notice, code, description and footer in that order, and attaches the
     * bottom view last.
     */
    override fun showCouponDetail(couponDetailBottomView: View?) {
        (view as CouponDetailFragment).isNormalCoupon = false
        (view as CouponDetailFragment).showCouponTitle()
        (view as CouponDetailFragment).showCouponAmount()
        (view as CouponDetailFragment).showValidPeriod()

        val couponDetailView = view as CouponDetailFragment
        val couponDisplayTextFormatter =
            CouponDisplayTextFormatter(couponDetailView.context)
        val couponLimitationTitle =
            couponDetailView.context.getString(R.string.detail_item_title_limitation)
        val couponLimitationContent = couponDisplayTextFormatter.getLimitationText(couponDetailView.coupon)
        val coupon: Coupon? = couponDetailView.coupon
        // A missing coupon or limit counts as zero, and zero leaves out the upper-bound line.
        val maxDiscountLimit: BigDecimal = coupon?.getECouponMaxDiscountLimit() ?: BigDecimal.ZERO
        // Only a percent-based free-shipping coupon with a positive cap gets the extra line; the
        // cap is multiplied by the exchange rate of the configured currency before formatting, so
        // a cap of 100 at rate 0.5 is shown as 50.
        val maxLimitDescription = if (ShippingCouponDiscountType.from(coupon?.discountTypeDef) == ShippingCouponDiscountType.FreeShippingByPercent
            && maxDiscountLimit > BigDecimal.ZERO) {
            // Both lookups throw IllegalStateException if PriceFormatHelper has not been
            // initialized.
            val currencyFormat: CurrencyFormat = CurrencyUtils.toCurrencyFormat(
                checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }.currencySettings.currency
            )
            val priceFormatter = PriceFormatter(currencyFormat)
            val currencySettings: CurrencySettings = checkNotNull(PriceFormatHelper.instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }.currencySettings
            val exchangeRate = CurrencyUtils.getExchangeRate(currencySettings, currencySettings.currency)
            couponDisplayTextFormatter.context.getString(
                R.string.coupon_shipping_coupon_upper_bound_limit,
                (priceFormatter.decimalFormat.clone() as DecimalFormat).format(maxDiscountLimit.multiply(exchangeRate))
            )
        } else "";
        // When present, the upper-bound line goes below the limitation text after a newline,
        // inside the same detail item.
        couponDetailView.addDetailItem(
            couponLimitationTitle,
            if (maxLimitDescription.isNotEmpty()) "$couponLimitationContent\n$maxLimitDescription"
            else couponLimitationContent
        )

        (view as CouponDetailFragment).addDetailItem(
            (view as CouponDetailFragment).context
                .getString(R.string.coupon_detail_page_shipping_method),
            (view as CouponDetailFragment).coupon.extraInfo
        )

        (view as CouponDetailFragment).showDefaultUseRange(false)

        (view as CouponDetailFragment).addDetailItem(
            (view as CouponDetailFragment).context.getString(R.string.detail_item_title_use_range),
            (view as CouponDetailFragment).context.getString(R.string.coupon_detail_item_content_shipping_coupon_use_range)
        )
        (view as CouponDetailFragment).showNotice()
        (view as CouponDetailFragment).showCouponCode()
        (view as CouponDetailFragment).showDescription()
        (view as CouponDetailFragment).showFooter()
        (view as CouponDetailFragment).setupBottomView(couponDetailBottomView)
    }

    fun getPointerX(): Float {
        return (view as MotionEvent).x
    }

    /**
     * Any positive index throws; otherwise the result is always the event's primary x, whatever
     * index is passed.
     */
    fun getPointerXAt(pointerIndex: Int): Float {
        checkPointerIndex(pointerIndex)
        return getPointerX()
    }

    fun getPointerY(): Float {
        return (view as MotionEvent).y
    }

    fun getPointerYAt(pointerIndex: Int): Float {
        checkPointerIndex(pointerIndex)
        return getPointerY()
    }

    /**
     * Rejects every index above 0; a negative index is not rejected.
     */
    fun checkPointerIndex(pointerIndex: Int) {
        if (pointerIndex > 0) {
            throw IllegalArgumentException("Invalid pointer index for Donut/Cupcake")
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ShippingCouponPresenter? = null

        @JvmField
        var sharedInstance: ShippingCouponPresenter? = null

        /**
         * Double-checked lazy creation of a kind-0 presenter; calling reset on that presenter
         * clears it again.
         */
        @JvmStatic
        fun getInstance(): ShippingCouponPresenter {
            if (instance == null) {
                synchronized(ShippingCouponPresenter::class.java) {
                    if (instance == null) {
                        instance = ShippingCouponPresenter(0)
                    }
                }
            }
            return instance!!
        }
    }
}
