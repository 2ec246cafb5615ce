/*
 * A LinearLayout that loads a shop's payment and shipping display settings each time it is
 * attached to a window, and lists the payment and shipping options of the sale page held in
 * salePageWrapper. The init block inflates the layout and builds a LoadingBinding of a content
 * container and a progress bar. onAttachedToWindow starts a coroutine on the main dispatcher that
 * calls the web API, picks real or empty settings by return code, and passes them to
 * updateDeliveryPayment. updateDeliveryPayment wraps the container in a DeliveryPaymentSection and
 * appends rows. The nullable binding is the shared state: it is set on attach and cleared on
 * detach, and once it is null, rendering does nothing.
 */
package app.salepage

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.api.WebApiClient
import app.enums.PayType
import app.event.DrawableR
import app.event.LayoutR
import app.event.StringR
import app.event.ViewIds
import app.shipping.type.ShippingType
import app.ui.binding.LoadingBinding
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData
import discount.CouponDiscountUtils
import deliverypayment.BankPaymentView
import deliverypayment.CollapsedPaymentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging.ErrorLogger
import returncode.ReturnCode2
import settings.AppSettings

/**
 * The only constructor takes just a Context and passes a null attribute set and style 0, so the
 * view is built in code with no XML attributes.
 */
class DeliveryPaymentView(context: Context) : LinearLayout(context, null, 0) {
    /**
     * Non-null only while attached. The coroutine's rendering and its catch block both read this
     * field, so work that ends after detach touches no views.
     */
    private var binding: LoadingBinding? = null
    /**
     * Built once in init and never cleared. Each attach copies it back into binding.
     */
    private val viewBinding: LoadingBinding
    @JvmField
    var salePageWrapper: SalePageWrapper? = null
    /**
     * A SupervisorJob keeps the scope usable after a child fails. Detach cancels only the
     * children, so a later attach can launch a new load on the same scope.
     */
    private val job = SupervisorJob()
    /**
     * Main dispatcher, so the coroutine can change views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        // The layout is inflated with this view as the parent but not attached, which gives it
        // layout params from this LinearLayout. addView then adds it.
        val contentView = LayoutInflater.from(context).inflate(LayoutR.product_deliverypayment_dialog, this, false)
        addView(contentView)
        // 缺少必要的子 View 時，以其資源名稱回報
        var viewId = ViewIds.layout_product_delivery_payment_delivery_linearlayout
        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(contentView, viewId)
        var progressBar: ProgressBar? = null
        // The progress bar is looked up only when the container was found. If the container is
        // missing, viewId still names the container and the progress bar stays null.
        if (contentLayout != null) {
            viewId = ViewIds.layout_product_delivery_progressbar
            progressBar = ViewBindings.findChildViewById<ProgressBar>(contentView, viewId)
        }
        // Either view being absent throws an NPE whose message carries the resource name from
        // getResourceName, not the raw int id.
        if (contentLayout == null || progressBar == null) {
            val resourceName = contentView.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout's root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        viewBinding = LoadingBinding(contentView as LinearLayout, contentLayout, progressBar)
        binding = viewBinding
    }

    /**
     * Each attach starts a fresh load: it restores binding, clears old rows, shows the progress
     * bar and launches the request.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the job's children are cancelled on detach, so a later attach reloads the options.
        binding = viewBinding
        // Rows of an earlier attach's load are cleared, so a reload doesn't draw them twice.
        viewBinding.loading.removeAllViews()
        // Stays visible until updateDeliveryPayment reaches its end, or until the catch block
        // hides it.
        viewBinding.progressBar4.visibility = View.VISIBLE
        // Cancellation from onDetachedFromWindow stops this coroutine only at a suspension point.
        // If the call still returns after detach, binding is null and updateDeliveryPayment
        // returns without drawing.
        scope.launch {
            try {
                // Shop and user ids are read from AppSettings each time the view is attached, not
                // cached in the view.
                val mobileAppShopId = AppSettings.getMobileAppShopId()
                val userId = AppSettings.getUserId()
                val response = WebApiClient.getShopPayShippingTypeDisplaySettingList(
                    mobileAppShopId,
                    userId
                )
                // Only API0001 uses the returned data. Any other code renders with two empty
                // lists. Those lists are non-null, so both sections still draw rows from the sale
                // page's own lists, but no display setting can match.
                when (ReturnCode2.from(response.returnCode)) {
                    ReturnCode2.API0001 -> {
                        // response.data may be null. In that case both let blocks skip, no rows
                        // are added, and only the progress bar is hidden.
                        updateDeliveryPayment(salePageWrapper, response.data)
                    }
                    else -> {
                        updateDeliveryPayment(salePageWrapper, ShopPayShippingData(listOf(), listOf()))
                    }
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
                // A render that failed part way leaves rows behind; the fallback draws them anew.
                binding?.loading?.removeAllViews()
                // runCatching keeps a second failure inside the fallback from escaping the
                // coroutine.
                runCatching { updateDeliveryPayment(salePageWrapper, ShopPayShippingData(listOf(), listOf())) }
                // This runs even when the fallback threw before reaching its own progress bar
                // line.
                binding?.progressBar4?.visibility = View.GONE
            }
        }
    }

    /**
     * binding is cleared before the children are cancelled. Any code still running in the
     * coroutine then sees null and leaves the views alone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
        job.cancelChildren()
    }

    /**
     * Appends payment rows and then shipping rows to the content container, in the order of the
     * sale page's own lists. It then hides the progress bar. It does not clear earlier rows;
     * callers clear them first.
     */
    private fun updateDeliveryPayment(
        salePageWrapper: SalePageWrapper?,
        data: ShopPayShippingData?
    ) {
        // Without a binding (detached), it returns before hiding the progress bar. The next attach
        // sets the bar visible again in any case.
        val contentLayoutBinding = binding?.loading ?: return

        // Inside apply, names such as strategy, mLinear and addPaymentItem resolve to the section.
        // The section label lets the nested apply blocks on row views pass the section itself to
        // TagClickListener.
        DeliveryPaymentSection(contentLayoutBinding, context, SalePageShippingInfo(salePageWrapper)).apply section@{
            // The payment block runs only when the data and its pay display list are both
            // non-null. An empty list still counts as present.
            data?.shopPayTypeDisplaySettingDetailList?.let { payTypeDisplaySettingList ->
                if (strategy.salePage.payProfileTypeDefList.isNotEmpty()) {
                    // The divider and the payment title are added only when the sale page has at
                    // least one pay type, so an empty list adds no header.
                    addDivider()
                    addTagItem(StringR.product_payment_desc_title)
                    for (i in strategy.salePage.payProfileTypeDefList.indices) {
                        val payTypeStr = strategy.salePage.payProfileTypeDefList[i]
                        // Each pay type string is mapped with PayType.from. Any value that reaches
                        // the else branch at the end adds no row.
                        val payType = PayType.from(payTypeStr)
                        when (payType) {
                            PayType.CreditCardInstallment -> {
                                // Installment plans get one bank row each. Three plans give three
                                // rows, each holding its own bank list and interest flag.
                                val installmentList = strategy.salePage.installmentList
                                for (installment in installmentList) {
                                    BankPaymentView(context).apply {
                                        bindBankList(
                                            BankListWrapper(
                                                PayType.CreditCardInstallment.value,
                                                installment.displayName,
                                                installment.bankList,
                                                installment.isHasInterest
                                            ),
                                            payTypeDisplaySettingList
                                        )
                                        // Click tags per kind of row: 1 for installment rows, 3
                                        // for CathayPay rows, 0 for the custom offline row, 4 for
                                        // the shipping coupon hint.
                                        setOnClickListener(TagClickListener(this@section, 1))
                                        // Inside this apply, this is the BankPaymentView, while
                                        // mLinear resolves to the section's container through the
                                        // outer receiver.
                                        mLinear.addView(this)
                                    }
                                }
                            }
                            PayType.CreditCardOnce -> {
                                // Most pay types take this path. The arguments are an icon, a
                                // label, the PayType and the whole settings list, so
                                // addPaymentItem does the lookup of its own setting.
                                addPaymentItem(
                                    DrawableR.icon_delivery_creditcard,
                                    context.getString(StringR.delivery_creditcard),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.CreditCardOnce_Razer -> {
                                addPaymentItem(
                                    DrawableR.icon_delivery_creditcard,
                                    context.getString(StringR.delivery_creditcard_razor),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.SevenEleven -> {
                                addPaymentItem(
                                    DrawableR.icon_delivery_711,
                                    context.getString(StringR.delivery_711),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.Family -> {
                                addPaymentItem(
                                    DrawableR.icon_delivery_fami,
                                    context.getString(StringR.delivery_family),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.ATM -> {
                                addPaymentItem(
                                    DrawableR.icon_delivery_atm,
                                    context.getString(StringR.delivery_atm),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.CashOnDelivery -> {
                                addPaymentItem(
                                    DrawableR.icon_delivery_cashondelivery,
                                    context.getString(StringR.delivery_cash_on_delivery),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.GlobalPay -> {
                                addPaymentItem(
                                    DrawableR.icon_delivery_ewallet,
                                    context.getString(StringR.delivery_online_payment),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.LinePay -> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_line,
                                    context.getString(StringR.delivery_line_pay),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.CathayPay -> {
                                // One CathayPay row is added per pay profile whose type matches
                                // case-insensitively. A null displayString or limitedBanks throws
                                // at the !! and ends in the catch of onAttachedToWindow.
                                for (payProfileType in strategy.payProfileTypes) {
                                    if (PayType.CathayPay.value.equals(payProfileType.payProfileTypeDef, ignoreCase = true)) {
                                        BankPaymentView(context).apply {
                                            bindBankList(
                                                BankListWrapper(
                                                    PayType.CathayPay.value,
                                                    payProfileType.displayString!!,
                                                    payProfileType.limitedBanks!!,
                                                    false
                                                ),
                                                payTypeDisplaySettingList
                                            )
                                            setOnClickListener(TagClickListener(this@section, 3))
                                            mLinear.addView(this)
                                        }
                                    }
                                }
                            }
                            // Stripe and CheckoutDotCom share one icon and one label.
                            PayType.CreditCardOnceStripe,
                            PayType.CheckoutDotCom -> {
                                addPaymentItem(
                                    DrawableR.icon_delivery_creditcard,
                                    context.getString(StringR.delivery_stripe_pay),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.GooglePay -> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_googlepay,
                                    context.getString(StringR.pay_type_googlepay),
                                    payType,
                                    payTypeDisplaySettingList)
                            }
                            PayType.GaldaTec -> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_galdatec,
                                    context.getString(StringR.pay_type_galdatec),
                                    payType,
                                    payTypeDisplaySettingList)
                            }
                            PayType.JKOPay-> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_jkopay,
                                    context.getString(StringR.pay_type_jkopay),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.ICashPay -> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_icashpay,
                                    context.getString(StringR.pay_type_icashpay),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.EasyWallet -> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_easywallet,
                                    context.getString(StringR.pay_type_easywallet),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.AliPayHK -> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_alipayhk,
                                    context.getString(StringR.pay_type_alipayhk),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.WeChatPayHK -> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_wechatpayhk,
                                    context.getString(StringR.pay_type_wechatpayhk),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.PayMe -> {
                                addPaymentItem(
                                    DrawableR.ic_icon_pay_type_payme,
                                    context.getString(StringR.pay_type_payme),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            PayType.CustomOfflinePayment -> {
                                // The setting is looked up once, before the view is built. It is
                                // used only for the promotion badge below.
                                val customPayTypeDisplaySetting =
                                    findPayTypeSetting(PayType.CustomOfflinePayment.value, payTypeDisplaySettingList)
                                // 以最後一個符合的付款方式描述為準
                                var description = ""
                                // This match is case-sensitive, unlike the CathayPay loop. If no
                                // profile matches, the description stays empty.
                                for (payProfileType in strategy.payProfileTypes) {
                                    if (payProfileType.payProfileTypeDef == PayType.CustomOfflinePayment.value) {
                                        description = payProfileType.description ?: ""
                                    }
                                }
                                CollapsedPaymentView(context).apply {
                                    // The row is built by hand rather than through addPaymentItem:
                                    // it cannot expand, and its expandable content is cleared and
                                    // hidden.
                                    this.setIsExpandable(false)
                                    this.icon.setImageResource(DrawableR.ic_custom_offline_payment)
                                    this.title.setText(this.getContext().getString(StringR.pay_type_custom_offline))
                                    this.descriptionText.setVisibility(View.VISIBLE)
                                    this.descriptionText.apply {
                                        text = description
                                        // The description is limited to one line and cut with an
                                        // ellipsis at the end.
                                        ellipsize = TextUtils.TruncateAt.END
                                        maxLines = 1
                                        // lineCount is only reliable after layout, so the check is
                                        // posted. If the text lays out to no lines, the
                                        // description is made non-clickable.
                                        post {
                                            if (this.lineCount < 1) {
                                                isClickable = false
                                            }
                                        }
                                    }
                                    this.expandableContent.text = ""
                                    this.expandableContent.visibility = View.GONE
                                    // displayEndDateTime.timeLong is compared with
                                    // currentTimeMillis, so it is epoch milliseconds. An end time
                                    // one second ahead shows the promotion; an end time already
                                    // past hides it, as does a missing setting.
                                    if (customPayTypeDisplaySetting != null && customPayTypeDisplaySetting.displayEndDateTime.timeLong > System.currentTimeMillis()) {
                                        // The third argument is passed as null here.
                                        showPromotion(customPayTypeDisplaySetting.displayText, customPayTypeDisplaySetting.colorCode, null)
                                    } else {
                                        hidePromotion()
                                    }
                                    setOnClickListener(TagClickListener(this@section, 0))
                                    mLinear.addView(this)
                                }
                            }
                            PayType.PoyaPay -> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_poya,
                                    context.getString(StringR.pay_type_poyapay),
                                    payType,
                                    payTypeDisplaySettingList)
                            }
                            PayType.BoCPay -> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_boc,
                                    context.getString(StringR.pay_type_bocpay),
                                    payType,
                                    payTypeDisplaySettingList)
                            }
                            PayType.UnionPay_EftPay -> {
                                addPaymentItem(
                                    DrawableR.icon_pay_type_unionpay,
                                    context.getString(StringR.pay_type_union_pay),
                                    payType,
                                    payTypeDisplaySettingList)
                            }
                            PayType.Aftee -> {
                                // Aftee and Atome rows get an already-found pay profile and
                                // display setting, not the raw settings list. A null
                                // payProfileTypes becomes an empty list for the search.
                                addPayProfileItem(
                                    DrawableR.icon_pay_aftee,
                                    context.getString(StringR.pay_type_aftee),
                                    findPayProfileType(payType.value, strategy.payProfileTypes ?: listOf()),
                                    findPayTypeSetting(payType.value, payTypeDisplaySettingList)
                                )
                            }
                            PayType.Atome -> {
                                addPayProfileItem(
                                    DrawableR.icon_pay_atome,
                                    context.getString(StringR.pay_type_atome),
                                    findPayProfileType(payType.value, strategy.payProfileTypes ?: listOf()),
                                    findPayTypeSetting(payType.value, payTypeDisplaySettingList)
                                )
                            }
                            // 萊爾富超取
                            PayType.HiLife -> {
                                addPaymentItem(
                                    DrawableR.icon_delivery_hilife,
                                    context.getString(StringR.pay_type_hilife),
                                    payType,
                                    payTypeDisplaySettingList
                                )
                            }
                            else -> { /* no-op */ }
                        }
                    }
                }
            }
            // The shipping block has the same guard: the data and its shipping display list must
            // be non-null, and the sale page must have at least one shipping type.
            data?.shopShippingTypeDisplaySettingDetailList?.let { shopShippingTypeDisplaySettingList ->
                if (strategy.salePage.shippingTypeList.isNotEmpty()) {
                    // 優惠券提示置頂於運送方式
                    addDivider()
                    addTagItem(StringR.product_deliver_desc_title)

                    // Finds the first coupon group whose ECouponList has any shipping-discount
                    // coupon. A null list gives null, and == true makes that count as no match.
                    val shippingCouponItem = strategy.salePage?.salePageInfo?.data?.geteCoupons()?.firstOrNull { eCouponShopECoupon ->
                        eCouponShopECoupon.ECouponList?.any { CouponDiscountUtils.isShippingDiscount(it.DiscountTypeDef) } == true
                    }
                    // The hint is shown only for a shipping coupon on a non-Virtual product, and
                    // it is placed before any shipping row.
                    if (shippingCouponItem != null && strategy.salePage.productType != ProductTypeDef.Virtual) {
                        // If the section has no inflater, the hint is skipped without error.
                        mInflater?.let {
                            // Inflated against mLinear without attaching, so it gets mLinear's
                            // layout params before the explicit addView below.
                            val shippingHintView: View = it.inflate(LayoutR.product_deliverypayment_shipping_coupon_hint,
                                mLinear,
                                false
                            )

                            val textView = shippingHintView.findViewById<TextView>(ViewIds.product_display_message)
                            // The view under this id must be a ConstraintLayout; any other type
                            // throws ClassCastException.
                            val couponLayout = shippingHintView.findViewById<View>(ViewIds.product_display_layout) as ConstraintLayout
                            textView.text = context.getString(StringR.product_delivery_payment_shipping_coupon_hint)
                            couponLayout.visibility = View.VISIBLE
                            couponLayout.setOnClickListener(TagClickListener(this@section, 4))
                            mLinear.addView(shippingHintView)
                        }
                    }

                    // Rows are built by index because strategy's display string and id getters
                    // take the same index into shippingTypeList.
                    for (i in strategy.salePage.shippingTypeList.indices) {
                        val shippingTypeStr = strategy.salePage.shippingTypeList[i].ShippingProfileTypeDef

                        val shopShippingId = strategy.getShippingId(i)

                        // The display setting is matched by shop shipping type id. If no setting
                        // matches, the value is null and the row is drawn without one.
                        val shippingTypeDisplaySetting = shopShippingTypeDisplaySettingList.firstOrNull {
                            shopShippingId == it.shopShippingTypeId
                        }

                        when (val shippingType = ShippingType.from(shippingTypeStr)) {
                            ShippingType.Home -> {
                                // Home delivery billed by weight is drawn as an oversea-style row
                                // with convert set to false. Other Home fee types get a regular
                                // shipping row that carries the matched setting.
                                if (FeeTypeDef.from(strategy.salePage.shippingTypeList[i].FeeTypeDef)
                                    == FeeTypeDef.WeightBilling
                                ) {
                                    addOverseaShippingItem(
                                        titleText = strategy.getShippingDisplayString(i),
                                        iconRes = shippingType.deliveryIconId,
                                        linkType = strategy.getShippingId(i),
                                        convert = false
                                    )
                                } else {
                                    addShippingItem(
                                        strategy.getShippingDisplayString(i),
                                        shippingType.deliveryIconId,
                                        shippingTypeDisplaySetting
                                    )
                                }
                            }
                            // Oversea rows pass convert as true and ignore the matched display
                            // setting.
                            ShippingType.Oversea -> {
                                addOverseaShippingItem(
                                    titleText = strategy.getShippingDisplayString(i),
                                    iconRes = shippingType.deliveryIconId,
                                    linkType = strategy.getShippingId(i),
                                    convert = true
                                )
                            }
                            // Unknown shipping types add no row.
                            ShippingType.Unknown -> { /* no-op */ }
                            else -> {
                                // Every other known shipping type gets a regular row with its icon
                                // and the matched setting.
                                addShippingItem(
                                    titleText = strategy.getShippingDisplayString(i),
                                    iconRes = shippingType.deliveryIconId,
                                    displayDetail = shippingTypeDisplaySetting
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when both sections finish without throwing. Otherwise the catch in
        // onAttachedToWindow hides the bar.
        binding?.progressBar4?.visibility = View.GONE
    }
}
