package cartui

import android.os.Bundle
import androidx.fragment.app.Fragment
import api.ReturnCodeType
import api.ShoppingCartRepository
import app.rx.BaseSubscriber
import cart.ShoppingCartActionState
import cart.ShoppingCartHost
import cartdata.SalePageWrapper
import cartdata.ShoppingCartItem
import cartitems.NormalSalePageItem
import cartitems.PointsPaySalePageItem
import cartstate.ShoppingCartHelper
import cartviews.SoldOutSalePageItem
import cartviews.UnMappingSalePageItem
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import common.RxUtils
import db.PayReadyHost
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment
import com.torlanix.module.shoppingcart.ui.SalePageFlatMapFunction
import io.reactivex.Flowable
import io.reactivex.functions.Function
import loyalty.LoyaltyPointData
import rx.DisposableHolder
import settings.AppSettings
import viewdata.AlertInfo
import viewdata.RetailStoreViewData

/**
 * The check sale page's presenter. The cart is loaded through the shared cart state
 * [dataManager]: after a load the saved cart counts as current (FromJson) until a change marks it
 * stale (GetShoppingCart), and resume loads it again only then. [host] is the cart activity, when
 * it is one.
 */
class CheckSalePagePresenterImpl(
    private val view: CheckSalePageView,
    private val dataManager: ShoppingCartActionState,
    private val host: ShoppingCartHost?
) : CheckSalePagePresenter {

    private val disposables = DisposableHolder()
    private var shoppingCart: ShoppingCartV4? = null
    private var items = ArrayList<ShoppingCartItem>()
    private var arguments: Bundle? = null
    private var selectedDeliveryPeriod: SelectedDeliveryPeriod? = null
    private var selectedMaxDeliveryCount: SelectedMaxDeliveryCount? = null

    override fun start() {
        loadShoppingCart()
    }

    override fun resume() {
        if (shoppingCart != null && dataManager.getAction() == ShoppingCartActionState.Action.GetShoppingCart) {
            loadShoppingCart()
        }
    }

    override fun loadShoppingCart() {
        val activity = (view as? Fragment)?.activity ?: return
        view.showProgressBar()
        ShoppingCartHelper(dataManager).load(activity, disposables) { cart -> onShoppingCartLoaded(cart) }
    }

    override fun refreshShoppingCart() {
        dataManager.beginRequest()
        loadShoppingCart()
    }

    override fun getCurrentShoppingCart(): ShoppingCartV4? = shoppingCart

    override fun parseArguments(arguments: Bundle?) {
        this.arguments = arguments
    }

    /**
     * A reply other than API0001 shows the step 1 error. An empty cart shows the empty view;
     * otherwise the rows are built group by group (points-pay items apart), then the sold-out and
     * the undeliverable items, and the messages and the next-step button follow the cart.
     */
    private fun onShoppingCartLoaded(cart: ShoppingCartV4) {
        view.hideProgressBar()
        if (ReturnCodeType.API0001.name != cart.returnCode) {
            view.showStep1ApiError()
            return
        }
        shoppingCart = cart
        dataManager.setAction(ShoppingCartActionState.Action.FromJson)
        val data = cart.shoppingCartData
        val rows = ArrayList<ShoppingCartItem>()
        for (group in data?.salePageGroupList.orEmpty()) {
            for (salePage in group.telreMex.orEmpty()) {
                rows.add(if (salePage.isPointsPayPair) PointsPaySalePageItem(salePage) else NormalSalePageItem(salePage))
            }
        }
        data?.soldOutSalePage.orEmpty().forEach { rows.add(SoldOutSalePageItem(it)) }
        data?.unMappingCheckoutTelreMex.orEmpty().forEach { rows.add(UnMappingSalePageItem(it)) }
        items = rows
        if (rows.isEmpty()) {
            view.showEmptyView()
            return
        }
        view.renderShoppingCart(rows)
        view.getFooterController().bind(data!!) { selectShippingType(it) }
        data.loyaltyPoint?.let {
            view.setLoyaltyPointData(LoyaltyPointData(it.availablePoint, it.maxUsablePoint, it.discount, it.isUsed)) { used, _, _ -> usePoints(used) }
        }
        view.showTopError(cart)
        if (data?.nextStepButtonInfo?.isEnable == false) {
            view.disableNextStep()
        } else {
            view.enableNextStep()
            view.hideBottomError()
        }
        if (data?.retailStoreShippingInfo != null) {
            view.showRetailStoreInfo(RetailStoreViewData(null, true))
        } else {
            view.hideRetailStoreInfo()
        }
    }

    /** Makes [type] the saved cart's shipping type and has the cart recalculated. */
    private fun selectShippingType(type: DisplayShippingType) {
        dataManager.shoppingCart?.shoppingCartData?.selectedCheckoutShippingTypeGroup = type
        calculate()
    }

    /** Uses (or stops using) the member's points on the saved cart and has the cart recalculated. */
    private fun usePoints(used: Boolean) {
        val points = dataManager.shoppingCart?.shoppingCartData?.loyaltyPoint ?: return
        if (points.isUsed == used) return
        points.isUsed = used
        calculate()
    }

    /** The cart screen sends the saved cart to be recalculated; the cart it answers is shown. */
    private fun calculate() {
        val host = (view as? Fragment)?.activity as? PayReadyHost ?: return
        view.showProgressBar()
        host.calculateShoppingCart({ onShoppingCartLoaded(it) }) {
            view.hideProgressBar()
            view.showSystemBusyDialog(null)
        }
    }

    override fun selectDeliveryPeriod(selectedDeliveryPeriod: SelectedDeliveryPeriod) {
        this.selectedDeliveryPeriod = selectedDeliveryPeriod
        refreshShoppingCart()
    }

    override fun selectMaxDeliveryCount(selectedMaxDeliveryCount: SelectedMaxDeliveryCount) {
        this.selectedMaxDeliveryCount = selectedMaxDeliveryCount
        refreshShoppingCart()
    }

    override fun increaseQty(wrapper: SalePageWrapper) {
        val count = wrapper.getQty()
        wrapper.setQty(count + 1)
        view.updateQty(wrapper, count)
    }

    /** One item is not decreased to zero: the delete dialog is offered instead. */
    override fun decreaseQty(wrapper: SalePageWrapper) {
        val count = wrapper.getQty()
        if (count <= 1) {
            view.hideProgressBar()
            view.showDeleteDialog(wrapper, wrapper.getViewType(), -1)
            return
        }
        wrapper.setQty(count - 1)
        view.updateQty(wrapper, count)
    }

    override fun updateSalePage(wrapper: SalePageWrapper) {
        dataManager.beginRequest()
    }

    override fun removeSalePage(salePageId: Int) {
        call(ShoppingCartRepository.service.removeSalePage(AppSettings.getShopId(), salePageId)) {
            refreshShoppingCart()
        }
    }

    override fun removeSalePages(salePages: List<TelreMex>) {
        salePages.forEach { removeSalePage(it.salePageId ?: 0) }
    }

    /**
     * Adds the sale page to the member's favourites, then removes the item from the cart
     * ([SalePageFlatMapFunction]), and loads the cart again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun moveToFavorite(wrapper: SalePageWrapper) {
        val fragment = view as? AbsShoppingCartDataFragment ?: return
        disposables.disposables.add(
            Flowable.just(wrapper.item)
                .flatMap(SalePageFlatMapFunction(fragment) as Function<TelreMex, Flowable<String>>)
                .compose(RxUtils.schedulersHandling())
                .subscribeWith(object : BaseSubscriber<String>() {
                    override fun onNext(value: String) {
                        refreshShoppingCart()
                    }
                })
        )
    }

    override fun claimAllCoupons() {
        view.showProgressBar()
        call(ShoppingCartRepository.service.receiveAllShoppingCartCoupons(AppSettings.getShopId())) {
            view.showCouponReceiveSuccess()
            refreshShoppingCart()
        }
    }

    /**
     * A next-step alert the cart asks for comes first; then sold-out items are offered for
     * removal; otherwise the cart goes on to checkout and delivery.
     */
    override fun proceed() {
        val cart = shoppingCart ?: return
        val data = cart.shoppingCartData
        val alert = data?.nextStepAlert
        if (alert?.isShowPopup == true) {
            view.showAlertInfoDialog(
                AlertInfo(
                    alert.message,
                    AlertInfo.Button(alert.rightButton?.name, alert.rightButton?.path),
                    AlertInfo.Button(alert.leftButton?.name, alert.leftButton?.path)
                )
            )
            return
        }
        val soldOut = data?.soldOutSalePage.orEmpty()
        if (soldOut.isNotEmpty()) {
            view.showSoldOutDialog(soldOut)
            return
        }
        view.goToCheckoutAndDelivery(cart)
    }

    override fun findLastPosition(vararg viewTypes: Int): Int = items.indexOfLast { it.getViewType() in viewTypes }

    override fun insertItem(position: Int, item: ShoppingCartItem) {
        items.add(position, item)
    }

    /** Runs [request]; API0001 runs [onSuccess], any other reply shows its message. */
    private fun call(request: Flowable<ReturnCode>, onSuccess: () -> Unit) {
        disposables.disposables.add(
            request.compose(RxUtils.schedulersHandling())
                .subscribeWith(object : BaseSubscriber<ReturnCode>() {
                    override fun onNext(value: ReturnCode) {
                        if (ReturnCodeType.API0001.name == value.ReturnCode) {
                            onSuccess()
                        } else {
                            view.hideProgressBar()
                            view.showErrorDialog(value.Message.orEmpty())
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.hideProgressBar()
                        view.showSystemBusyDialog(null)
                    }
                })
        )
    }
}
