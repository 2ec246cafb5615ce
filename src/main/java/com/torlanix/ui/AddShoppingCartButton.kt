/*
 * A button that starts the add-to-cart flow for a sale page by handing all work to a
 * SalePageDataPresenter, which it creates in its constructor and registers itself with as the
 * SalePageCallback. Screens call the setters to store the sale page id, mode, wrapper, regular
 * order, SKU id and lifecycle owner on that presenter. The presenter then calls back into this
 * view to report success or failure to the AddToCartListener, send analytics, show messages,
 * toasts or the SKU dialog, and open the cart. When the view is detached, the presenter's cached
 * items are cleared unless the lifecycle owner is resumed.
 */
package com.torlanix.ui

import app.analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cms.view.SkuSelectListener
import res.StringRes
import app.navigation.AppRoutes
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import salepage.SalePageCallback
import salepage.SalePageDataPresenter
import salepage.SalePageDataSource
import message.MessageUtils
import salepage.sku.AddToCartType
import tracking.gaevents.AddCartMode
import tracking.gaevents.AddToCartEvent
import cart.DebounceClickListener
import app.util.DateFormatter

class AddShoppingCartButton : AppCompatButton, SalePageCallback {

    lateinit var presenter: SalePageDataPresenter
    var listener: AddToCartListener? = null

    /**
     * This (Context, AttributeSet) constructor is the only one, so the button can be inflated from
     * a layout but not built in code from a Context alone.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val event = AddToCartEvent()
        isAllCaps = false

        presenter = SalePageDataPresenter(
            event,
            this,
            SalePageDataSource()
        )

        // Clicks go to a DebounceClickListener that is given this button and the 1000 ms
        // DEBOUNCE_DELAY.
        val clickListener = DebounceClickListener(this, DEBOUNCE_DELAY)

        setOnClickListener(clickListener)
    }

    companion object {
        private const val DEBOUNCE_DELAY = 1000L
    }

    /**
     * Success and error are passed on only if a listener is set; with a null listener both results
     * are dropped.
     */
    override fun onAddToCartSuccess() {
        listener?.onSuccess()
    }

    override fun onAddToCartError(errorCode: ReturnCode) {
        listener?.onError(errorCode)
    }

    /**
     * The category and action come from the mode's resources, and the label is the id as a decimal
     * string, so 123 becomes "123".
     */
    override fun trackAddToCart(mode: AddCartMode, salePageId: Int) {
        val category: String = mode.getCategory(context)
        val action: String = mode.getAction(context)
        AnalyticsTracker.getInstance().trackEvent(category, action, salePageId.toString())
    }

    /**
     * All three ints are string resource ids; an unknown id makes getString throw
     * Resources.NotFoundException.
     */
    override fun trackEvent(category: Int, action: Int, label: Int) {
        AnalyticsTracker.getInstance().trackEvent(
            context.getString(category),
            context.getString(action),
            context.getString(label)
        )
    }

    /**
     * trackSalePage runs for every mode, BuyNow included, because it comes before the early
     * return.
     */
    override fun trackAddToCartEvent(salePageWrapper: SalePageWrapper, mode: AddCartMode) {
        val tracker = AnalyticsTracker.getInstance()
        val value: Double = salePageWrapper.price.toDouble()
        tracker.trackSalePage(salePageWrapper.salePageId, salePageWrapper.title)

        val skuPropertySetList: List<SKUPropertySet> = salePageWrapper.skuPropertySetList
        // At least one SKU property set is required: an empty list throws
        // IndexOutOfBoundsException here, even for BuyNow, because this index runs before the mode
        // check.
        val skuPropertySet = skuPropertySetList[0]

        // Buy-now does not report an add-to-cart event
        if (mode.eventType == AddToCartType.BuyNow) {
            return
        }

        val category = ""
        // WishListAddToCart maps to fa_wish_list, PromotionDetail maps to fa_promotion_detail, and
        // every other non-BuyNow type maps to fa_sale_page.
        val actionName = when (mode.eventType) {
            AddToCartType.BuyNow -> null
            AddToCartType.WishListAddToCart -> context.getString(StringRes.fa_wish_list)
            AddToCartType.PromotionDetail -> context.getString(StringRes.fa_promotion_detail)
            else -> context.getString(StringRes.fa_sale_page)
        }
        val orderCount = 1L
        // The tracker's current source is read once, so both tracking calls below report the same
        // flow type.
        val flowType: String = AnalyticsTracker.getInstance().source
        AnalyticsTracker.getInstance().trackAddToCart(
            context,
            value,
            salePageWrapper.shopCategoryId,
            salePageWrapper.salePageId,
            salePageWrapper.title,
            orderCount.toInt(),
            flowType
        )
        // The SKU id comes from the first property set, and the image is the first main image's
        // PicUrl, or an empty string when there are no images.
        AnalyticsTracker.getInstance().trackAddToCartDetail(
            orderCount,
            salePageWrapper.salePageId.toString(),
            salePageWrapper.title,
            salePageWrapper.price.toDouble(),
            skuPropertySet.SaleProductSKUId.toString(),
            category,
            actionName,
            salePageWrapper.shopCategoryText,
            if (salePageWrapper.mainImageList.isEmpty()) "" else salePageWrapper.mainImageList[0].PicUrl,
            flowType
        )
    }

    override fun showMessage(message: String) {
        MessageUtils.showMessage(context, message)
    }

    override fun showToast(strRes: Int) {
        DateFormatter.showToast(context, context.getString(strRes))
    }

    override fun openShoppingCart() {
        AppRoutes.openShoppingCart(context)
    }

    /**
     * If no lifecycle owner was set, the state is null, which is not RESUMED, so the cache is
     * cleared.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cached data is kept only while the owner is still resumed
        if (presenter.lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            presenter.salePageData.cache.items.clear()
        }
    }

    override fun showSkuDialog(
        wrapper: SalePageWrapper,
        mode: AddCartMode,
        salePageRegularOrder: SalePageRegularOrder?
    ) {
        val dialog: NyBottomSheetDialogFragment = ProductSKUDialogFragment.newInstance(
            wrapper, salePageRegularOrder, mode,
            null
        )
        // The listener is attached before show(). If the view's context is not an
        // AppCompatActivity, the cast throws, the exception is swallowed, and no dialog appears.
        try {
            dialog.setSkuSelectListener(SkuSelectListener(this))
            dialog.show((context as AppCompatActivity).supportFragmentManager, "TagSKU")
        } catch (ignore: ClassCastException) {
        }
    }

    /**
     * Passing null removes the result listener.
     */
    fun setonAddShoppingCartListener(listener: AddToCartListener?) {
        this.listener = listener
    }

    fun setAddShoppingCartListener(listener: ProductBottomButton.ButtonClickListener) {
        presenter.addCartListener = listener
    }

    /**
     * The parameter is nullable, but passing null throws NullPointerException at the !! operator.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        presenter.lifecycleOwner = lifecycleOwner!!
    }

    /**
     * This setter and the ones below only store their value on the presenter or its salePageData.
     */
    fun setSalePageId(salePageId: Int) {
        presenter.salePageId = salePageId
    }

    fun setMode(mode: AddCartMode) {
        presenter.mode = mode
    }

    fun setSalePageWrapper(wrapper: SalePageWrapper) {
        presenter.salePageData.salePageWrapper = wrapper
    }

    fun setSalePageRegularOrder(regularOrder: SalePageRegularOrder?) {
        presenter.salePageData.salePageRegularOrder = regularOrder
    }

    fun setSkuId(skuId: Int) {
        presenter.skuId = skuId
    }

    /**
     * Only onError must be implemented; onSuccess and onDismiss default to doing nothing, and this
     * class never calls onDismiss.
     */
    abstract class AddToCartListener {
        open fun onSuccess() {}
        abstract fun onError(code: ReturnCode)
        open fun onDismiss() {}
    }
}
