/*
 * Shows one buy-extra sale page as a flat card with an image, a name, a struck-through suggested
 * price, a price and an add-to-cart button. The button sends an analytics event and hands the sale
 * page to the component's onItemClick. As the SalePageCallback, the view receives presenter
 * callbacks for toasts, messages, the SKU dialog and analytics. When a cart request finishes, it
 * logs the cart click and refreshes the component.
 */
package prilavik

import salepage.SalePageCallback
import salepage.SalePageDataPresenter
import salepage.SalePageDataSource
import android.content.Context
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.analytics.AnalyticsTracker
import app.cms.view.SkuSelectListener
import app.event.R
import app.fragment.bindClick
import res.BuyExtraIds
import cart.BuyExtraLayouts
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import com.torlanix.product.sku.ProductSKUDialogFragment
import app.util.DateFormatter
import message.MessageUtils
import theme.ThemeManager
import tracking.gaevents.AddCartMode

/**
 * Card for one buy-extra sale page. setPrilaVikComponent and salePage must both be set before any
 * click or cart callback, because both lateinit properties are read there.
 */
open class PrilaVikSalePageView(context: Context) : CardView(context), SalePageCallback {

    val viewContext: Context = context
    private lateinit var prilaVikComponent: PrilaVikComponent
    /**
     * Created only by setPrilaVikComponent, which passes this view as the callback.
     */
    internal lateinit var presenter: SalePageDataPresenter
    private lateinit var addToCartButton: TextView
    private lateinit var image: ImageView
    private lateinit var nameText: TextView
    private lateinit var suggestPriceText: TextView
    private lateinit var priceText: TextView
    lateinit var salePage: SalePage
    /**
     * A zero-based index. Analytics events report position + 1, so the first card logs 1.
     */
    @JvmField
    var position = 0

    init {
        inflate(context, BuyExtraLayouts.shoppingcart_buy_extra_sale_page, this)
        setUseCompatPadding(true)
        // Square corners plus compat padding give the card the same shadow spacing on every API
        // level.
        radius = 0f
        preventCornerOverlap = false

        addToCartButton = findViewById(BuyExtraIds.tv_sale_page_add_car)
        ThemeManager.get().applyTheme(addToCartButton)
        // The button goes through onSalePageClick, and bindClick receives 1000 ms as its first
        // argument. Within this class, onAddToCartClick is called from onCartRequestDone.
        addToCartButton.bindClick(1000L) { onSalePageClick() }

        image = findViewById(BuyExtraIds.sale_page_image)
        nameText = findViewById(BuyExtraIds.sale_page_name)
        suggestPriceText = findViewById(BuyExtraIds.sale_page_suggest_price)
        // The OR keeps the existing paint flags and adds strike-through.
        suggestPriceText.paintFlags = suggestPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        priceText = findViewById(BuyExtraIds.sale_page_price)
    }

    /**
     * Logs the product click with the 1-based position and the page's id and title, then forwards
     * the page to the component.
     */
    fun onSalePageClick() {
        AnalyticsTracker.instance().apply {
            sendEvent(
                context.getString(R.string.ga_navibar_action_shoppingcart),
                context.getString(R.string.ga_action_buy_extra_click_product, position + 1),
                context.getString(R.string.ga_label_buy_extra_click_product, salePage.id, salePage.title)
            )
        }

        prilaVikComponent.onItemClick(salePage)
    }


    /**
     * Logs the cart click in the same way, then asks the component to refresh.
     */
    fun onAddToCartClick() {
        AnalyticsTracker.instance().apply {
            sendEvent(
                context.getString(R.string.ga_navibar_action_shoppingcart),
                context.getString(R.string.ga_action_buy_extra_click_cart, position + 1),
                context.getString(R.string.ga_label_buy_extra_click_cart, salePage.id, salePage.title)
            )
        }
        prilaVikComponent.refresh()
    }

    fun getImage(): ImageView {
        return image
    }

    fun getNameText(): TextView {
        return nameText
    }

    fun getPosition(): Int {
        return position
    }

    fun getPriceText(): TextView {
        return priceText
    }

    fun getSalePageData(): SalePage {
        return salePage
    }

    fun getSuggestPriceText(): TextView {
        return suggestPriceText
    }

    /**
     * The mode supplies the category and the action. The label is the count as text, for example
     * "2".
     */
    override fun trackCartModeEvent(mode: AddCartMode, count: Int) {
        AnalyticsTracker.instance().sendEvent(
            mode.getEventCategory(context),
            mode.getEventAction(context),
            count.toString()
        )
    }

    override fun showToast(resId: Int) {
        DateFormatter.showToast(context, context.getString(resId))
    }

    /**
     * The dialog is shown only when the view's context is an AppCompatActivity. Otherwise the cast
     * throws a ClassCastException, which is caught, and no dialog appears.
     */
    override fun showSkuDialog(salePageWrapper: SalePageWrapper, eventCategory: AddCartMode, extSaleOrder: SalePageRegularOrder?) {
        val skuDialog: NyBottomSheetDialogFragment =
            ProductSKUDialogFragment.newInstance(salePageWrapper, extSaleOrder, eventCategory, null)

        try {
            skuDialog.setSkuSelectListener(SkuSelectListener(this))
            skuDialog.show((context as AppCompatActivity).supportFragmentManager, "TagSKU")
        } catch (e: ClassCastException) {
        }
    }

    override fun trackEvent(trackTypeText: Int, actionTypeText: Int, labelTypeText: Int) {
        AnalyticsTracker.instance().sendEvent(
            context.getString(trackTypeText),
            context.getString(actionTypeText),
            context.getString(labelTypeText)
        )
    }

    /**
     * Sends two add-to-cart events, each for a quantity of one. The first SKU property's id is
     * read, so skuPropertySetList must not be empty. The image URL falls back to an empty string
     * when mainImageList is empty.
     */
    override fun trackAddToCart(salePageWrapper: SalePageWrapper, addCartMode: AddCartMode) {
        AnalyticsTracker.instance().apply {
            salePageWrapper.price.toDouble()
            setProductInfo(salePageWrapper.salePageId, salePageWrapper.title)
            val skuProperty = salePageWrapper.skuPropertySetList[0]
            val sessionId = AnalyticsTracker.instance().sessionId
            addToCart(context, salePageWrapper.price.toDouble(), salePageWrapper.shopCategoryId, salePageWrapper.salePageId, salePageWrapper.title, 1, sessionId)
            addToCartWithDetails(
                1L,
                salePageWrapper.salePageId.toString(),
                salePageWrapper.title,
                salePageWrapper.price.toDouble(),
                skuProperty.SaleProductSKUId.toString(),
                "",
                context.getString(R.string.fa_shopping_cart),
                salePageWrapper.shopCategoryText,
                if (salePageWrapper.mainImageList.isEmpty()) "" else salePageWrapper.mainImageList[0].PicUrl,
                sessionId
            )
        }

    }

    override fun showMessage(message: String) {
        MessageUtils.showMessage(context, message)
    }

    /**
     * The presenter's hide and show callbacks do nothing here.
     */
    override fun onHide() {
    }

    override fun onShow() {
    }

    /**
     * Every return code, whether it reports success or not, leads to the cart-click event and a
     * component refresh.
     */
    override fun onCartRequestDone(returnCode: ReturnCode) {
        onAddToCartClick()
    }

    /**
     * Each call replaces the presenter with a new one built on the component's data source and a
     * fresh SalePageDataSource.
     */
    fun setPrilaVikComponent(component: PrilaVikComponent) {
        prilaVikComponent = component
        presenter = SalePageDataPresenter(component.getDataSource(), this, SalePageDataSource())
    }
}
