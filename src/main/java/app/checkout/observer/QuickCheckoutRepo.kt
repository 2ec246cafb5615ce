/*
 * Fetches quick-checkout order info over the network and flattens it into a QuickCheckoutData with
 * defaults filled in. The call runs on Dispatchers.IO. The response is round-tripped through Gson
 * to JSON and re-read as QuickCheckoutOderInfo, which CheckoutHelper picks apart. rawData is
 * shared mutable state, overwritten on each call as soon as Data is found, even if a later step
 * throws.
 */
package app.checkout.observer

import app.api.QuickCheckoutOrderInfoCall
import app.checkout.CheckoutHelper
import com.torlanix.data.model.px.QuickCheckoutOderInfo
import com.torlanix.data.model.px.ShoppingCartData
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nextstep.ButtonType
import nextstep.DiscountInfo
import org.json.JSONObject
import settings.AppSettings
import config.AppConfig

class QuickCheckoutRepo {
    // Raw "Data" section of the last order info response
    var rawData: String = ""

    suspend fun fetchOrderInfo(
        shopId: String,
        orderId: String,
        couponCode: String
    ): QuickCheckoutData {
        // Label and shop ids come from AppSettings, separately from the caller's shopId argument.
        val labelId = AppSettings.getLabelId()
        val appShopId = AppSettings.getShopId()
        val respData = withContext(Dispatchers.IO) {
            QuickCheckoutOrderInfoCall(labelId, appShopId, shopId, orderId, couponCode)
        }
        val json = AppConfig.gson.toJson(respData)
        // org.json throws JSONException when Data is absent, before rawData changes.
        val data = JSONObject(json).get("Data").toString()
        rawData = data
        val info = AppConfig.gson.fromJson(json, QuickCheckoutOderInfo::class.java)
        val helper = CheckoutHelper(info)
        // A non-null extra or data of another type throws ClassCastException here.
        val receiver = helper.extra as QuickCheckoutOderInfo.Receiver?
        val cart = helper.data as ShoppingCartData?
        val fullName = receiver?.fullName.orEmpty()
        val cellPhone = receiver?.cellPhone.orEmpty()
        // Parts are joined without separators: city A, district B and detail C give ABC, and a
        // null receiver gives an empty string.
        val address = receiver?.run {
            city.orEmpty() + district.orEmpty() + addressDetail.orEmpty()
        }.orEmpty()
        val paymentType: PaymentDisplayType = helper.getPaymentType()
        val items: List<CartItem> = helper.getCartItems()
        // Missing cart amounts default to ZERO, which the caller's zero checks then skip.
        val total = cart?.totalPrice ?: BigDecimal.ZERO
        val payment = cart?.totalPayment ?: BigDecimal.ZERO
        val shipping = cart?.shippingFee ?: BigDecimal.ZERO
        val freightDiscount = helper.getShippingFeeDiscount()
        val discount = cart?.normalPromotionDiscount ?: BigDecimal.ZERO
        val coupon = cart?.eCouponDiscount ?: BigDecimal.ZERO
        val isMarketingMission = helper.isPromoCodeApplied()
        val marketingMissionTitle = helper.getPromoCode()
        val hasForcedPurchaseItem = helper.hasForcedPurchaseItem()
        // With no button info, the next step defaults to enabled with an empty message.
        val nextButtonStatus = NextStepButtonStatus(
            cart?.nextStepButtonInfo?.isEnable ?: true,
            cart?.nextStepButtonInfo?.disableMessage.orEmpty()
        )
        // Null when the cart or its alert is missing. Absent button fields become empty strings,
        // and the popup flag defaults to false.
        val nextStepAlert = cart?.nextStepAlert?.let { alert ->
            DiscountInfo(
                alert.message.orEmpty(),
                DiscountInfo.ButtonInfo(
                    alert.leftButton?.name.orEmpty(),
                    ButtonType.from(alert.leftButton?.type),
                    alert.leftButton?.path.orEmpty()
                ),
                DiscountInfo.ButtonInfo(
                    alert.rightButton?.name.orEmpty(),
                    ButtonType.from(alert.rightButton?.type),
                    alert.rightButton?.path.orEmpty()
                ),
                alert.isShowPopup ?: false
            )
        }
        return QuickCheckoutData(
            receiverName = fullName,
            receiverPhone = cellPhone,
            receiverAddress = address,
            paymentType = paymentType,
            cartItems = items,
            total = total,
            payment = payment,
            shipping = shipping,
            shippingDiscount = freightDiscount,
            discount = discount,
            coupon = coupon,
            isPromoCodeApplied = isMarketingMission,
            promoCodeTitle = marketingMissionTitle,
            isShowLimitPurchase = hasForcedPurchaseItem,
            nextButtonStatus = nextButtonStatus,
            nextStepAlert = nextStepAlert
        )
    }
}
