/*
 * A bottom sheet that shows a quick-checkout order summary: receiver, products, shipping fee,
 * discounts, totals, pay type and any error, each bound from the view model's LiveData.
 * onCreateContentView inflates the binding and sizes the sheet. onViewCreated then wires the
 * buttons and starts the observers, and it relies on binding already being set. onResume asks the
 * view model to load the order for the service type passed in the arguments and the stored promo
 * code, which fills those observers. Button taps, view model events and action-sheet requests all
 * go through handleAction or handleEvent, which navigate, request a payment URL or dismiss the
 * sheet.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel.PaymentAction
import com.torlanix.px.PxType
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import action.ActionType
import base.R as BaseR
import browser.InAppWebLauncher
import app.checkout.observer.CheckoutOrderObserver
import app.checkout.observer.QuickCheckoutViewModelFactory
import settings.AppSettings
import databinding.QuickCheckoutOrderInfoPopupBinding
import app.router2.mainActivityRoute
import app.router2.shoppingCartRoute
import price.FormattedPrice
import price.PriceFormatHelper
import priceformat.PriceFormatter
import pricing.ParamBuilder
import app.modules.ModuleRegistryHolder
import router.AppRouter
import app.navigation.AppRoutes
import app.router.routeWeb
import shoppingcart.R
import session.WebStorageCleaner
import store.RetailStoreType
import theme.ThemeManager
import launcher.ActivityLauncher
import app.util.UrlHelper as ReviewLinkClickListener
import java.math.BigDecimal

class QuickCheckoutOrderInfoPopup : NyBottomSheetDialogFragment() {

    /**
     * The view model is scoped to this fragment and is created lazily by the factory on first
     * access, so it outlives configuration changes but not the fragment.
     */
    val viewModel: QuickCheckoutViewModel by viewModels { QuickCheckoutViewModelFactory() }

    /**
     * This is assigned only in onCreateContentView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: QuickCheckoutOrderInfoPopupBinding

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = QuickCheckoutOrderInfoPopupBinding.inflate(inflater, container, false)

        // The sheet is fixed at 78% of the screen height, truncated to whole pixels. For example,
        // a 2000 px tall screen gives 1560 px, and the width matches the parent.
        val height = (inflater.context.resources.displayMetrics.heightPixels * 0.78).toInt()
        return binding.root.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call skips the background when the dialog is not available.
        bottomSheetDialog?.setContainerBackground(BaseR.drawable.bg_quick_checkout_order_info_popup)

        ThemeManager.getInstance().applyTextStyle(binding.confirmCheckoutBtn)
        ThemeManager.getInstance().applyHintStyle(binding.editOrderBtn)
        ThemeManager.getInstance().applyTextStyle(binding.confirmBtn)

        // The promotion row is hidden only for PartialPickup. A missing or unreadable argument
        // resolves to Unknown, so the row stays visible in that case.
        if (serviceType == RetailStoreType.PartialPickup) {
            binding.promotionGroup.visibility = View.GONE
        } else {
            binding.promotionGroup.visibility = View.VISIBLE
        }
        binding.editOrderBtn.setOnClickListener {
            handleAction(PaymentAction.GoToShoppingCart)
        }

        binding.confirmBtn.setOnClickListener {
            handleAction(PaymentAction.DismissPopup)
        }

        binding.confirmCheckoutBtn.setOnClickListener {
            handleAction(PaymentAction.Checkout)
        }

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // Empty hides the whole receiver group. WithInfo shows the name and phone, then picks the
        // address line by sub-case: it is hidden for Empty, set to the given text for WithAddress,
        // or set to a fixed string for Mall.
        viewModel.receiverInfo.observe(viewLifecycleOwner) { receiverInfo ->
            when (receiverInfo) {
                ReceiverInfo.Empty -> {
                    binding.receiverGroup.visibility = View.GONE
                }
                is ReceiverInfo.WithInfo -> {
                    binding.receiverGroup.visibility = View.VISIBLE
                    binding.recipientName.text = receiverInfo.name
                    binding.recipientPhone.text = receiverInfo.phoneNumber
                    when (receiverInfo.recipientAddress) {
                        com.torlanix.module.shoppingcart.ui.quickcheckout.RecipientAddress.Empty -> {
                            binding.recipientAddress.visibility = View.GONE
                        }

                        is com.torlanix.module.shoppingcart.ui.quickcheckout.RecipientAddress.WithAddress -> {
                            binding.recipientAddress.visibility = View.VISIBLE
                            binding.recipientAddress.text =
                                receiverInfo.recipientAddress.address
                        }

                        com.torlanix.module.shoppingcart.ui.quickcheckout.RecipientAddress.Mall -> {
                            binding.recipientAddress.visibility = View.VISIBLE
                            binding.recipientAddress.setText(R.string.quick_checkout_receiver_address_mall)
                        }
                    }
                }
            }
        }
        viewModel.productsInfo.observe(viewLifecycleOwner) { productsInfo ->
            binding.productsInfo.text = productsInfo
        }
        viewModel.productsCount.observe(viewLifecycleOwner) { productsCount ->
            binding.productsCount.text = getString(R.string.quick_checkout_total_quantity, productsCount)
        }
        // The shipping fee and the order total are formatted with a tax notice, while the payment
        // amount below is formatted without one.
        viewModel.shippingFee.observe(viewLifecycleOwner) { shippingFee ->
            setPriceText(binding.shippingFee, shippingFee.shippingFee, shouldFormat = true)
        }
        viewModel.shippingFeeDiscountText.observe(viewLifecycleOwner) { discountText ->
            binding.shippingFeeDiscount.text = discountText
        }
        viewModel.shippingFeeDiscountGroupVisible.observe(viewLifecycleOwner) { visible ->
            binding.shippingFeeDiscountGroup.isVisible = visible
        }
        viewModel.paymentAmount.observe(viewLifecycleOwner) { paymentAmount ->
            setPriceText(binding.totalPayment, paymentAmount, shouldFormat = false)
        }
        // A visible discount has its label wrapped in the minus format string and is drawn in the
        // themed red. Otherwise the raw label text is shown as is.
        viewModel.promotionDiscount.observe(viewLifecycleOwner) { promotionDiscount ->
            if (promotionDiscount.isVisible) {
                binding.promotionDiscount.text =
                    getString(
                        R.string.quick_checkout_price_minus,
                        promotionDiscount.discountLabelText
                    )
                setRedTextColor(binding.promotionDiscount)
            } else {
                binding.promotionDiscount.text = promotionDiscount.discountLabelText
            }
        }
        viewModel.couponDiscount.observe(viewLifecycleOwner) { couponDiscount ->
            if (couponDiscount.isVisible) {
                binding.couponDiscount.text =
                    getString(
                        R.string.quick_checkout_price_minus,
                        couponDiscount.discountLabelText
                    )
                setRedTextColor(binding.couponDiscount)
            } else {
                binding.couponDiscount.text = couponDiscount.discountLabelText
            }
        }
        // The error group shows only while a message is present, and a null message also clears
        // the text.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.errorGroup.isVisible = message != null
            binding.errorMessage.text = message
        }
        viewModel.orderTotalPrice.observe(viewLifecycleOwner) { orderTotalPrice: BigDecimal ->
            setPriceText(binding.totalPrice, orderTotalPrice, shouldFormat = true)
        }
        // These four visibility observers switch overlapping views, so the final state depends on
        // the order in which values arrive. For example, confirmButtonVisible true hides the
        // checkout button and the progress bar, but a later paymentButtonVisible true shows both
        // again.
        viewModel.confirmButtonVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                binding.confirmBtn.visibility = View.VISIBLE
                binding.editOrderBtn.visibility = View.GONE
                binding.confirmCheckoutBtn.visibility = View.GONE
                binding.progressbar.visibility = View.GONE
            } else {
                binding.confirmBtn.visibility = View.GONE
            }
        }
        viewModel.editCartVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                binding.editOrderBtn.visibility = View.VISIBLE
                binding.confirmCheckoutBtn.visibility = View.GONE
                binding.progressbar.visibility = View.GONE
            } else {
                binding.editOrderBtn.visibility = View.GONE
            }
        }
        viewModel.paymentButtonVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                binding.confirmCheckoutBtn.visibility = View.VISIBLE
                binding.editOrderBtn.visibility = View.GONE
                // Showing the payment button also shows the progress bar. A later
                // progressbarVisible false can hide the bar again.
                binding.progressbar.visibility = View.VISIBLE
            } else {
                binding.confirmCheckoutBtn.visibility = View.GONE
            }
        }
        viewModel.progressbarVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                binding.progressbar.visibility = View.VISIBLE
            } else {
                binding.progressbar.visibility = View.GONE
            }
        }
        viewModel.payType.observe(viewLifecycleOwner) { payType ->
            binding.payType.text = payType.label
        }
        // The payment URL opens the quick checkout web page (QuickCheckoutObserver's case 4).
        CheckoutOrderObserver.observeOrderInfo(this, 4, viewModel.paymentUrlLiveData, viewLifecycleOwner)
        // View model events carry an action type and an optional string payload, which handleEvent
        // interprets.
        viewModel.requestEvent.observe(viewLifecycleOwner) { event ->
            handleEvent(event.actionType, event.data)
        }
        // Action-sheet requests reuse the same dispatcher as the button taps.
        viewModel.showActionSheet.observe(viewLifecycleOwner) { action ->
            handleAction(action)
        }
    }

    /**
     * Only Redirect does work. Every other action type maps to PaymentAction.Nothing, which
     * handleAction ignores.
     */
    internal fun handleEvent(actionType: ActionType, data: String?) {
        when (actionType) {
            ActionType.Redirect -> {
                // A null or empty payload does nothing at all.
                if (!data.isNullOrEmpty()) {
                    val url = Uri.parse("https://${AppSettings.getHost()}$data")
                        .buildUpon()
                        .appendQueryParameter("shopId", AppSettings.getShopId().toString())
                        .build()
                        .toString()

                    // This is true only when a registry exists and it returns a route. apply hands
                    // back the route after navigating, so the result is non-null exactly when
                    // navigation ran.
                    val handled = ModuleRegistryHolder.registry?.findRoute(url)?.apply {
                        this.navigate(requireContext())
                    } != null

                    // Without a module route, the URL opens in the in-app browser when the helper
                    // judges it internal, and otherwise through the external launcher.
                    if (!handled) {
                        if (ReviewLinkClickListener.isInternalUrl(url, false)) {
                            InAppWebLauncher.open(activity, url)
                        } else {
                            ActivityLauncher.openUrl(requireContext(), url, false)
                        }
                    }
                }
            }
            else -> {
                handleAction(action = PaymentAction.Nothing)
            }
        }
    }

    /**
     * This is the single dispatcher for button taps, action-sheet requests and redirect fallbacks.
     * Actions without a branch, such as Nothing, are ignored.
     */
    internal fun handleAction(action: PaymentAction) {
        when (action) {
            PaymentAction.SelectRetailStore -> {
                // Store selection opens in its default mode, with 0 and the Back entry value as
                // the remaining route arguments.
                AppRoutes.retailStoreSelectRoute(
                    SelectRetailStoreFragment.Mode.defaultMode(),
                    0,
                    PxType.EntryFrom.Back.value
                ).navigate(requireContext())
            }

            PaymentAction.Checkout -> {
                // Checkout only requests the URL here. Opening it happens when paymentUrlLiveData
                // emits to the observer registered in onViewCreated.
                viewModel.requestPaymentUrl()
            }
            PaymentAction.DismissPopup -> {
                dismiss()
            }

            PaymentAction.GoToHome -> {
                val route = AppRouter.instance.mainActivityRoute(
                    MainActivityArgs()
                )
                // CLEAR_TOP makes an existing main activity instance come to the front with the
                // activities above it cleared, rather than stacking a new copy.
                route.withIntent { intent -> intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                route.navigate(requireContext(), null)
            }

            PaymentAction.GoToTelriNexList -> {
                routeWeb(
                    key = "com.torlanix.base.router.args.MyTelriNex",
                    bundle = MyTelriNexArgs().toBundle()
                ).navigate(requireContext(), null)
            }

            // The cart opens with the same service type this sheet received, and the sheet is then
            // dismissed so it does not stay over the cart.
            PaymentAction.GoToShoppingCart -> {
                AppRouter.instance.shoppingCartRoute(
                    ShoppingCartActivityArgs(
                        serviceType.value
                    )
                ).navigate(requireContext(), null)
                dismiss()
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * This is re-read from the arguments on every access rather than cached. A missing key or a
     * value of another type yields Unknown.
     */
    internal val serviceType: RetailStoreType
        get() {
            val serviceType = arguments?.getSerializable("arg_service_type")
            return if (serviceType is RetailStoreType) {
                serviceType
            } else {
                RetailStoreType.Unknown
            }
        }

    internal fun setRedTextColor(textView: TextView) {
        // The red is read from resources and then passed through the theme manager, so the active
        // theme can adjust it.
        val redThemedColor = ThemeManager.getInstance().themedColor(
            ContextCompat.getColor(requireContext(), BaseR.color.cms_color_regularRed)
        )
        textView.setTextColor(redThemedColor)
    }

    /**
     * Both branches build the same formatter, amount and rate, and differ only in whether the tax
     * notice is added. A null price is shown as zero. checkNotNull throws IllegalStateException
     * when PriceFormatHelper has not been initialised. The text view is returned for chaining.
     */
    internal fun setPriceText(textView: TextView, price: BigDecimal?, shouldFormat: Boolean): TextView {
        val text = if (shouldFormat) {
            val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }
            val formatter = PriceFormatter(ParamBuilder.currencyFormat(formatHelper.config.currency))
            val amount = price ?: BigDecimal.ZERO
            val config = checkNotNull(PriceFormatHelper.instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }.config
            // The exchange rate is taken from the helper's config for its own currency.
            val rate = ParamBuilder.exchangeRate(config, config.currency)
            FormattedPrice(formatter, amount, rate).apply {
                withTaxNotice()
                hasSymbol = true
            }.toString()
        } else {
            val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }
            val formatter = PriceFormatter(ParamBuilder.currencyFormat(formatHelper.config.currency))
            val amount = price ?: BigDecimal.ZERO
            val config = checkNotNull(PriceFormatHelper.instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }.config
            val rate = ParamBuilder.exchangeRate(config, config.currency)
            FormattedPrice(formatter, amount, rate).apply {
                hasSymbol = true
            }.toString()
        }
        textView.text = text
        return textView
    }

    /**
     * The order is reloaded on every resume, so coming back from the cart or a web page refreshes
     * the summary. The promo code and its pool group id are read fresh from the web storage store
     * each time.
     */
    override fun onResume() {
        super.onResume()
        val promoCodeStore = WebStorageCleaner(requireContext())
        viewModel.observeOrderInfoWithRetailStore(
            serviceType = serviceType.value,
            promoCode = promoCodeStore.getPromoCode(),
            promoCodePoolGroupId = promoCodeStore.getPromoCodePoolGroupId()
        )
    }
}
