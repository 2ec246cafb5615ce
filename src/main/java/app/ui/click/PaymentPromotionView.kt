package app.ui.click

import com.torlanix.data.model.shoppingcart.v4.CreditCardBrand
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.PayShippingPromotion
import payment.PayTypeItem
import promotionimage.PromotionImageItem
import promotionitem.DesignatePaymentPromotionItem

/**
 * A payment method row with its promotions, as PaymentPromotionPresenter fills it: the promotion's
 * dates and wording, shipping promotions, designated promotions, instalment, bank and pay-later
 * info, card brands, and the shop's display text and pictures for the pay type.
 */
interface PaymentPromotionView {
    fun setPromotionDate(date: String)

    fun hidePromotionDate()

    fun setPromotionWording(wording: String)

    fun hidePromotionWording()

    fun addPayShippingPromotion(promotion: PayShippingPromotion)

    fun setDesignatePaymentPromotion(promotions: List<DesignatePaymentPromotionItem>)

    fun hideDesignatePaymentPromotion()

    /** The price of each instalment, whether banks offer instalments and how many do. */
    fun setInstallmentPrice(installmentPrice: String, hasInstallmentBanks: Boolean, bankCount: String, item: PayTypeItem)

    /** Whether only some banks may be used, and how many. */
    fun setCathayPayInfo(hasLimitedBanks: Boolean, limitedBankCount: String, item: PayTypeItem)

    fun showFreeOfCharge()

    fun setPayLaterPaymentInfo(payType: DisplayPayType)

    fun showCustomOfflinePayment()

    fun setCreditCardBrandInfo(brands: List<CreditCardBrand>)

    fun hideCreditCardBrandInfo()

    /** The shop's tag text and its colour, and the message after it. */
    fun setPromotionDisplay(tagText: String, colorCode: String?, message: String)

    fun setUpPromotionImageView(images: List<PromotionImageItem>)
}
