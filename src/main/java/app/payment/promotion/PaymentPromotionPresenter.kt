/*
 * Drives a payment-method promotion panel. It reads a PayTypeItem's DisplayPayType and a shop's
 * display settings, then pushes dates, wording, designated promotions, installment prices, bank
 * counts, card brands and promotion images into a PaymentPromotionView. It also plays enter and
 * leave animations on the held view and fetches the shop's country profile list through the API
 * client. The single view field is typed Any, and each method casts it to the type it needs, so
 * the constructor that was used decides which methods can run. bindPayType calls the four bank
 * helper methods, while the other binders stand alone and can be called in any order.
 */
package app.payment.promotion

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import app.resources.AnimResources
import rxutil.composeFlowable
import app.fragment.isBlankOrNull
import app.fragment.toLowerCaseLocale
import app.ui.click.PaymentPromotionView
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.shoppingcart.v4.BankPromotionImageDetail
import com.torlanix.data.model.shoppingcart.v4.CreditCardBrand
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.PayShippingPromotion
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.retrofit.TorlaNixApiClient
import currency.CurrencyHelper
import app.shop.model.HotSaleItemViewModel
import io.reactivex.Flowable
import java.math.BigDecimal
import java.text.DecimalFormat
import payment.PayTypeItem
import price.PriceFormatHelper
import priceformat.PriceFormatter
import promotionimage.PromotionImageItem
import promotionitem.DesignatePaymentPromotionItem
import provider.ViewProvider
import clock.AppConfig
import app.util.DateFormatter

class PaymentPromotionPresenter : ViewProvider {

    /**
     * Holds a Context, a PaymentPromotionView, a HotSaleItemViewModel or null, depending on the
     * constructor; the UI methods require a PaymentPromotionView, and the animation methods
     * require a View.
     */
    @JvmField
    var view: Any? = null

    /**
     * Stays 0 unless a constructor sets it, and it is the id sent by getCountryProfileList2.
     */
    @JvmField
    var shopId = 0

    /**
     * Takes 0 before any animation, 1 after showView and 2 after hideView; starting at 0 lets
     * whichever call comes first play its animation.
     */
    private var animationState = 0

    constructor(shopId: Int, context: Context) {
        this.shopId = shopId
        this.view = context
    }

    constructor(view: PaymentPromotionView) {
        this.view = view
    }

    constructor(view: HotSaleItemViewModel?, shopId: Int) {
        this.view = view
        this.shopId = shopId
    }

    /**
     * view stays null here, so showView and hideView never animate for an instance built this way.
     */
    constructor() {
        shopId = 1
        animationState = 1
    }

    /**
     * Returns null when view is null; otherwise the stored object must be a HotSaleItemViewModel
     * for the cast to succeed.
     */
    override fun getView(): Any? {
        return view as HotSaleItemViewModel?
    }

    fun hideView(context: Context?) {
        // The leave animation plays only when animationState is not already 2, and showView plays
        // enter only when it is not 1. Repeated calls in the same direction therefore do nothing,
        // and the no-argument constructor starts at 1, so showView has no effect until hideView
        // has run.
        if (view != null && animationState != 2) {
            (view as View).startAnimation(AnimationUtils.loadAnimation(context, AnimResources.leave_top))
            animationState = 2
        }
    }

    fun showPromotionDate(item: PayTypeItem) {
        val paymentPromotionView: PaymentPromotionView = view as PaymentPromotionView
        val payType: DisplayPayType = item.displayPayType
        // A date range is shown only when both ends exist; a start without an end, or an end
        // without a start, hides the date row.
        if (payType.payPromotionStartDateTime != null && payType.payPromotionEndDateTime != null) {
            val promotionStartTime: TorlanixDate = payType.payPromotionStartDateTime
            val promotionEndTime: TorlanixDate = payType.payPromotionEndDateTime
            val dateFormatter = DateFormatter(promotionStartTime, promotionEndTime)
            // withTime is set before toString so that the formatted range includes times as well
            // as dates.
            dateFormatter.withTime = true
            paymentPromotionView.setPromotionDate(dateFormatter.toString())
        } else {
            paymentPromotionView.hidePromotionDate()
        }
    }

    fun showPromotionWording(item: PayTypeItem) {
        // Wording that isBlankOrNull rejects hides the wording row instead of showing an empty
        // one.
        if (!isBlankOrNull(item.displayPayType.payPromotionDisplayWording)) {
            val paymentPromotionView: PaymentPromotionView = view as PaymentPromotionView
            val promotionWording: String = item.displayPayType.payPromotionDisplayWording
            paymentPromotionView.setPromotionWording(promotionWording)
        } else {
            (view as PaymentPromotionView).hidePromotionWording()
        }
    }

    fun showView(context: Context?) {
        if (view != null && animationState != 1) {
            (view as View).startAnimation(AnimationUtils.loadAnimation(context, AnimResources.enter_top))
            animationState = 1
        }
    }

    fun showPayShippingPromotions(item: PayTypeItem) {
        val promotionList: MutableList<PayShippingPromotion>? = item.displayPayType?.payShippingPromotionList
        if (promotionList != null) {
            // Adds one entry per promotion in list order and clears nothing first; a null list
            // adds nothing and hides nothing.
            for (promotion in promotionList) {
                (view as PaymentPromotionView).addPayShippingPromotion(promotion)
            }
        }
    }

    /**
     * 綁定支付方式與優惠資訊
     */
    fun bindPayType(item: PayTypeItem) {
        val payTypeView: PaymentPromotionView = view as PaymentPromotionView
        val payType = item.displayPayType
        // Each designate promotion is marked selected when the item's coupon id equals its id,
        // with a missing coupon id treated as 0L; for example, couponId null and promotion id 0
        // gives selected true, while promotion id null never matches.
        val payPromotions: List<DesignatePaymentPromotionItem> =
            payType?.designatePaymentPromotionList?.map { promotion ->
                DesignatePaymentPromotionItem(
                    promotion.id ?: 0L,
                    promotion.title.orEmpty(),
                    promotion.conditionTitle.orEmpty(),
                    (item.couponId ?: 0L) == promotion.id
                )
            } ?: emptyList()

        if (payPromotions.isNotEmpty()) {
            payTypeView.setDesignatePaymentPromotion(payPromotions)
        } else {
            payTypeView.hideDesignatePaymentPromotion()
        }
        // statisticsTypeDef is a string, so each branch compares it against an enum constant's
        // name; any unmatched value falls to the credit card brand branch.
        when (payType.statisticsTypeDef) {
            StatisticsTypeDef.CreditCardInstallment.name -> {
                val eachInstallmentPrice: BigDecimal? =
                    payType.installmentType.eachInstallmentPrice
                // checkNotNull throws IllegalStateException with this message when
                // PriceFormatHelper has not been initialised.
                val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val priceFormatter =
                    PriceFormatter(CurrencyHelper.getPriceFormat(formatHelper.currencySetting.currency))
                // A missing per-installment price becomes zero, so the view still receives a
                // formatted amount.
                val price: BigDecimal = eachInstallmentPrice ?: BigDecimal.ZERO
                val rateHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val currencySetting = rateHelper.currencySetting
                // The rate is looked up for the currency setting's own currency, and the price is
                // multiplied by it before formatting; a price of 1000 with a rate of 1 formats
                // 1000.
                val rate: BigDecimal = CurrencyHelper.getExchangeRate(currencySetting, currencySetting.currency)
                val installmentPrice: String =
                    (priceFormatter.decimalFormat.clone() as DecimalFormat).format(price.multiply(rate))
                val bankCount: String = getInstallmentBankCount(item)
                val hasInstallmentBanks: Boolean = hasInstallmentBanks(item)
                payTypeView.setInstallmentPrice(
                    installmentPrice,
                    hasInstallmentBanks,
                    bankCount,
                    item
                )
            }

            StatisticsTypeDef.CathayPay.name -> {
                // The limited-bank count and flag come from limitedBanks, and the installment
                // branch reads the installment bank list instead.
                val btSinopacLimitBanksCount: String = getLimitedBankCount(item)
                val btSinopacHasLimitedBanks: Boolean = hasLimitedBanks(item)
                payTypeView.setCathayPayInfo(
                    btSinopacHasLimitedBanks,
                    btSinopacLimitBanksCount,
                    item
                )
            }

            StatisticsTypeDef.FreeOfCharge.name -> payTypeView.showFreeOfCharge()
            StatisticsTypeDef.Aftee.name, StatisticsTypeDef.Atome.name -> payTypeView.setPayLaterPaymentInfo(
                item.displayPayType
            )

            StatisticsTypeDef.CustomOfflinePayment.name -> payTypeView.showCustomOfflinePayment()
            else -> {
                val creditCardBrandList: List<CreditCardBrand> =
                    payType.payTypeList?.firstOrNull { it.statisticsTypeDef == payType.statisticsTypeDef }?.creditCardBrandList?.toList()
                        ?: emptyList()

                if (creditCardBrandList.isNotEmpty()) {
                    payTypeView.setCreditCardBrandInfo(creditCardBrandList)
                } else {
                    payTypeView.hideCreditCardBrandInfo()
                }
            }
        }
    }

    fun getInstallmentBankCount(item: PayTypeItem): String {
        // Any null link in the chain yields "0", which always pairs with hasInstallmentBanks
        // returning false.
        return item.displayPayType?.installmentType?.bankList?.size?.toString() ?: "0"
    }

    fun hasInstallmentBanks(item: PayTypeItem): Boolean {
        return item.displayPayType?.installmentType?.bankList?.isNotEmpty() ?: false
    }

    fun getLimitedBankCount(item: PayTypeItem): String {
        // Any null link in the chain yields "0", which always pairs with hasLimitedBanks returning
        // false.
        return item.displayPayType?.limitedBanks?.size?.toString() ?: "0"
    }

    fun hasLimitedBanks(item: PayTypeItem): Boolean {
        return item.displayPayType?.limitedBanks?.isNotEmpty() ?: false
    }

    /**
     * PayType促銷圖片顯示
     */
    fun bindPayTypeDisplaySetting(
        payTypeDef: String?,
        displaySettingList: MutableList<ShopPayTypeDisplaySettingDetail>?
    ) {
        // 目前只有一個wording display跟很多圖片display
        val displaySetting: ShopPayTypeDisplaySettingDetail? =
            displaySettingList?.singleOrNull { toLowerCaseLocale(payTypeDef) == toLowerCaseLocale(it.payTypeDef) }

        // 若wording在顯示時間內才顯示
        if (displaySetting != null) {
            // Only the end time is checked for wording, so a setting whose start lies in the
            // future still shows while its end is ahead of now.
            val endTime: Long = displaySetting.displayEndDateTime.timeLong
            val now: Long = AppConfig.getCurrentTimeMillis()
            if (endTime > now) {
                var displayText1 = ""
                var displayText2 = ""
                // 給予前兩組文字 無則帶空
                when (val displayTextSize: Int = displaySetting.displayText.size) {
                    0 -> {}
                    1 -> displayText1 = displaySetting.displayText[0]
                    else -> if (displayTextSize >= 2) {
                        displayText1 = displaySetting.displayText[0]
                        displayText2 = displaySetting.displayText[1]
                    }
                }
                val displayColor: String? = displaySetting.colorCode
                (view as PaymentPromotionView).setPromotionDisplay(
                    displayText1,
                    displayColor,
                    displayText2
                )
            }
        }

        // 若圖片在顯示時間內才顯示
        if (displaySetting != null) {
            val imageList: MutableList<BankPromotionImageDetail>? = displaySetting.images
            if (imageList?.isNotEmpty() == true) {
                // An image is kept when now falls in the half-open window from start inclusive to
                // end exclusive.
                val filteredList = imageList.filter {
                    it.displayStartDateTime.timeLong <= AppConfig.getCurrentTimeMillis() &&
                        it.displayEndDateTime.timeLong > AppConfig.getCurrentTimeMillis()
                }
                // When no image is in its window, setUpPromotionImageView is not called, so the
                // view keeps whatever it showed before.
                if (filteredList.isNotEmpty()) {
                    (view as PaymentPromotionView).setUpPromotionImageView(filteredList.map { image ->
                        PromotionImageItem(
                            image.imagePath,
                            image.linkUrl
                        )
                    })
                }
            }
        }
    }

    fun getCountryProfileList2(): Flowable<GetCountryProfileListResponse> {
        // The request uses the shopId held at call time, and composeFlowable receives the label
        // string along with the stream.
        return TorlaNixApiClient.instance.webApiService.getCountryProfileList(shopId)
            .composeFlowable("getCountryProfileList(shopId)")
    }
}
