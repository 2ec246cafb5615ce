/*
 * Receives observable updates for a quick-checkout order popup and turns each one into view
 * changes on that popup. A single class serves many observables. The constructor's case index
 * picks one branch of onChanged. That branch casts the untyped value to the type it expects, then
 * writes into popup.binding, rebuilds the item list, opens a dialog or routes to a web page. This
 * observer holds no state beyond the popup reference and the index, so all lasting state lives in
 * the popup, its binding and its view model.
 */
package app.checkout.observer

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.fragment.AppInstallChecker
import res.BuyExtraIds
import app.resources.ColorRes
import za.RString
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.module.shoppingcart.ui.quickcheckout.ProductType
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import app.cms.view.InstallAction
import dialog.DialogUtils
import args.BundleArgWriter
import payment.PaymentInfo
import app.event.LayoutIds
import app.event.ViewIds
import app.router.routeWeb
import store.RetailStoreType
import app.util.StringUtils
import display.DisplayUtils
import theme.ThemeManager
import java.math.BigDecimal

/**
 * Indices 0 through 16 each have their own branch. Any other index, negatives included, falls to
 * the final branch, which treats the value as the total payment BigDecimal. A value of the wrong
 * type for the index fails with ClassCastException at that branch's cast.
 */
class QuickCheckoutObserver(
    val popup: QuickCheckoutOrderInfoPopup,
    val case: Int,
) : Observer<Any?> {
    // The case index selects which observable of the popup this instance handles.
    override fun onChanged(value: Any?) {
        // Because case is fixed at construction, every call on one instance takes the same branch.
        when (case) {
            0 -> {
                // This is a non-null cast, so a null emission throws here instead of counting as
                // false.
                val loading = value as Boolean
                if (loading) {
                    popup.binding.progressBar.visibility = View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the progress bar also gives up its layout
                    // space.
                    popup.binding.progressBar.visibility = View.GONE
                }
            }
            1 -> {
                // Generic types are erased, so this cast does not check the elements. Their types
                // are checked only by the when below, which skips anything that is neither
                // ProductItem nor TotalPriceFreeGift.
                val list = value as List<QuickCheckoutItem>
                // Clearing first makes each emission replace the rows. Without it, every update
                // would append a second copy of the list.
                popup.binding.listLayout.removeAllViews()
                list.forEachIndexed { index, quickCheckoutItem ->
                    run {
                        // Only the last row skips the 8dp bottom gap. For three items, indices 0
                        // and 1 get the margin and index 2 does not. An empty list adds no rows,
                        // and the footer shows 0.
                        val isLast = index == list.size - 1
                        when (quickCheckoutItem) {
                            is ProductItem -> {
                                // Inflating against listLayout with attachToRoot false gives the
                                // row layout params generated by that LinearLayout, which the
                                // LinearLayout.LayoutParams cast below relies on. The row is
                                // attached by hand at the end of this branch.
                                val productView = popup.layoutInflater.inflate(
                                    LayoutIds.quick_checkout_product_item,
                                    popup.binding.listLayout,
                                    false
                                )
                                // findChildViewById returns null when the id is absent from the
                                // inflated row. Each required view then throws
                                // NullPointerException naming the missing resource.
                                val productCount = ViewBindings.findChildViewById<TextView>(
                                    productView,
                                    ViewIds.product_count
                                ) ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        productView.resources.getResourceName(ViewIds.product_count)
                                )
                                val productName = ViewBindings.findChildViewById<TextView>(
                                    productView,
                                    ViewIds.product_name
                                ) ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        productView.resources.getResourceName(ViewIds.product_name)
                                )
                                val productPrice = ViewBindings.findChildViewById<TextView>(
                                    productView,
                                    ViewIds.product_price
                                ) ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        productView.resources.getResourceName(ViewIds.product_price)
                                )
                                // Assumes the row layout's root is a ConstraintLayout; any other
                                // root throws ClassCastException.
                                val root = productView as ConstraintLayout
                                productName.text = quickCheckoutItem.name
                                // Types other than Normal and ProductGift leave the count and
                                // price views as inflated, with only the name filled in.
                                when (quickCheckoutItem.type) {
                                    ProductType.Normal -> {
                                        // A positive count shows as a multiplier, so count 2 gives
                                        // "x2". Zero or a negative count takes the sold-out path,
                                        // and the count text is left as inflated.
                                        if (quickCheckoutItem.count > 0) {
                                            productCount.text = "x${quickCheckoutItem.count}"
                                            productCount.setBackgroundColor(Color.parseColor("#F0F0F0"))
                                            productPrice.setTextColor(
                                                popup.requireContext()
                                                    .getColor(ColorRes.black)
                                            )
                                            // The false flag is used here and for every
                                            // non-discount price in this file. Only the discount
                                            // rows in cases 14 to 16 pass true.
                                            popup.setPriceText(
                                                productPrice,
                                                quickCheckoutItem.price,
                                                false
                                            )
                                        } else {
                                            // In the sold-out case the count cell gets the white
                                            // color resource, and the price text is replaced by
                                            // the sold-out string in a faded color.
                                            productCount.setBackgroundColor(
                                                popup.requireContext()
                                                    .getColor(ColorRes.white)
                                            )
                                            productPrice.setTextColor(
                                                popup.requireContext()
                                                    .getColor(ColorRes.cms_color_black_40)
                                            )
                                            productPrice.text = popup.requireContext()
                                                .getString(RString.salepage_sale_out)
                                        }
                                    }
                                    // Gift rows always show the gift tag in the count cell,
                                    // whatever the count. The count only decides between a price
                                    // and the sold-out text.
                                    ProductType.ProductGift -> {
                                        productCount.text =
                                            popup.getString(RString.quick_checkout_info_popup_gift_tag)
                                        if (quickCheckoutItem.count > 0) {
                                            productPrice.setTextColor(
                                                popup.requireContext()
                                                    .getColor(ColorRes.black)
                                            )
                                            popup.setPriceText(
                                                productPrice,
                                                quickCheckoutItem.price,
                                                false
                                            )
                                        } else {
                                            productPrice.setTextColor(
                                                popup.requireContext()
                                                    .getColor(ColorRes.cms_color_black_40)
                                            )
                                            productPrice.text = popup.requireContext()
                                                .getString(RString.salepage_sale_out)
                                        }
                                    }
                                    else -> {}
                                }
                                // Mutating the existing params object is enough here, because the
                                // row is added after this change and lays out with the margin.
                                if (!isLast) {
                                    val lp =
                                        root.layoutParams as LinearLayout.LayoutParams
                                    lp.bottomMargin =
                                        DisplayUtils.dpToPx(8f, root.resources.displayMetrics)
                                }
                                popup.binding.listLayout.addView(root)
                            }
                            is TotalPriceFreeGift -> {
                                // A free-gift row is built the same way as a product row, from its
                                // own layout and two required text views.
                                val freeGiftView = popup.layoutInflater.inflate(
                                    LayoutIds.quick_checkout_promotion_free_gift,
                                    popup.binding.listLayout,
                                    false
                                )
                                val promotionConditionTitle = ViewBindings.findChildViewById<TextView>(
                                    freeGiftView,
                                    ViewIds.promotion_condition_title
                                ) ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        freeGiftView.resources.getResourceName(ViewIds.promotion_condition_title)
                                )
                                val promotionDiscountTitle = ViewBindings.findChildViewById<TextView>(
                                    freeGiftView,
                                    ViewIds.promotion_discount_title
                                ) ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        freeGiftView.resources.getResourceName(ViewIds.promotion_discount_title)
                                )
                                val root = freeGiftView as ConstraintLayout
                                // isMatched chooses both the format string that wraps
                                // conditionTitle and the discount title color: black when matched,
                                // faded when not.
                                if (quickCheckoutItem.isMatched) {
                                    promotionConditionTitle.text = popup.getString(
                                        RString.quick_checkout_reach_price_free_gift_match_condition,
                                        quickCheckoutItem.conditionTitle
                                    )
                                    promotionDiscountTitle.setTextColor(
                                        popup.requireContext().getColor(ColorRes.black)
                                    )
                                } else {
                                    promotionConditionTitle.text = popup.getString(
                                        RString.quick_checkout_reach_price_free_gift_non_match_condition,
                                        quickCheckoutItem.conditionTitle
                                    )
                                    promotionDiscountTitle.setTextColor(
                                        popup.requireContext()
                                            .getColor(ColorRes.cms_color_black_40)
                                    )
                                }
                                // The discount title text is set the same way in both states. Only
                                // its color differs.
                                promotionDiscountTitle.text =
                                    quickCheckoutItem.discountTitle
                                if (!isLast) {
                                    val lp =
                                        root.layoutParams as LinearLayout.LayoutParams
                                    lp.bottomMargin =
                                        DisplayUtils.dpToPx(8f, root.resources.displayMetrics)
                                }
                                popup.binding.listLayout.addView(root)
                            }
                            else -> {}
                        }
                    }
                }
                // The footer counts rows, not quantities, and only Normal items with a positive
                // count. For example, [Normal x2, Normal x0, Gift x1, TotalPriceFreeGift] gives 1.
                list.filter { it is ProductItem && it.type == ProductType.Normal && it.count > 0 }
                    .size.let { size ->
                        popup.binding.footerText.text =
                            popup.getString(
                                RString.quick_checkout_info_popup_product_count,
                                size.toString()
                            )
                }
            }
            2 -> {
                // Nullable cast, but the RetailStore branch unwraps with !!, so a null value
                // throws there. Other store types ignore the value entirely.
                val isEmpty = value as Boolean?
                when (popup.serviceType) {
                    // Only a RetailStore can show the content group, and only when the value is
                    // false. Every other serviceType always shows the header and hides the
                    // content.
                    RetailStoreType.RetailStore -> {
                        if (!isEmpty!!) {
                            popup.binding.headerGroup.visibility = View.GONE
                            popup.binding.contentGroup.visibility = View.VISIBLE
                        } else {
                            popup.binding.headerGroup.visibility = View.VISIBLE
                            popup.binding.contentGroup.visibility = View.GONE
                        }
                    }
                    else -> {
                        popup.binding.headerGroup.visibility = View.VISIBLE
                        popup.binding.contentGroup.visibility = View.GONE
                    }
                }
            }
            3 -> {
                // A null payment info and an installed payment app both go straight to
                // requestPaymentUrl. Only a non-null info whose app is missing opens the confirm
                // dialog.
                val paymentInfo = value as PaymentInfo?
                if (paymentInfo == null) {
                    popup.viewModel.requestPaymentUrl()
                } else if (AppInstallChecker.isInstalled(
                        popup.requireContext(),
                        paymentInfo.scheme,
                        paymentInfo.packageName
                    )
                ) {
                    popup.viewModel.requestPaymentUrl()
                } else {
                    // The two buttons are wired to PopupClickListener with index 2 for choosing
                    // another payment method and to InstallAction for downloading the app, named
                    // through paymentInfo.name in the message.
                    DialogUtils.showConfirmDialog(
                        popup.requireContext(),
                        "",
                        popup.getString(
                            RString.shoppingcart_third_party_not_install_message_v2,
                            paymentInfo.name
                        ),
                        popup.getString(RString.shoppingcart_third_party_choose_other_payment),
                        PopupClickListener(popup, 2),
                        popup.getString(RString.shop_brand_o2o_app_not_install_download),
                        InstallAction(paymentInfo, popup),
                        true,
                        null
                    )
                }
            }

            4 -> {
                // Non-null cast: a null URL throws before any routing happens.
                val url = value as String
                val args = QuickCheckoutWebFragmentArgs(url)
                val bundle = Bundle()
                // The URL is written under the key "extraUrl", taken from the args object rather
                // than read directly from value.
                BundleArgWriter.putArgument(String::class.java, bundle, args.url, "extraUrl", null, 8)
                routeWeb("com.torlanix.base.router.args.QuickCheckoutWebFragment", bundle)
                    .navigate(popup.requireContext(), null)
                // navigate calls requireContext while the popup is still showing, and the popup is
                // dismissed only afterwards.
                popup.dismiss()
            }
            5 -> {
                // Enabled applies the theme to pointsText and hides the divider. Disabled greys
                // the background and shows the divider only when there is a message.
                val data = value as ShowCheckoutBlockMessage
                if (data.isEnable) {
                    ThemeManager.getInstance().applyTheme(popup.binding.pointsText)
                    popup.binding.dividerView.visibility = View.GONE
                } else {
                    // Only a GradientDrawable background is recolored. A null background or any
                    // other drawable type is left unchanged.
                    popup.binding.pointsText.background.let {
                        if (it is GradientDrawable) {
                            it.setColor(Color.parseColor("#D8D8D8"))
                        }
                    }
                    // With a blank message the divider's visibility is left as it was, so an
                    // earlier non-blank message can stay visible.
                    if (!StringUtils.isBlank(data.message)) {
                        popup.binding.dividerView.visibility = View.VISIBLE
                        popup.binding.dividerView.findViewById<TextView>(BuyExtraIds.bottom_right_bubble_hint_message).apply {
                            text = data.message
                            // TextView.setTextSize(float) interprets the value in sp.
                            textSize = 14f
                        }
                    }
                }
            }
            6 -> {
                // A null value still shows a dialog, with the system-busy text and a null positive
                // action.
                val data = value as ShowNormalErrorDialog?
                val message = data?.message ?: popup.getString(RString.alert_system_busy)
                val positiveAction = data?.action
                DialogUtils.showAlertDialog(
                    popup.requireContext(),
                    message,
                    InstallAction(popup, positiveAction)
                )
            }
            7 -> {
                val data = value as ShowNextStepAlert
                val nextStepAlert = data.nextStepAlert
                val navigate = nextStepAlert.negativeAction
                val confirm = nextStepAlert.positiveAction
                // The positive action's button uses ActionClickListener index 0 and the negative
                // action's button uses index 1. Each listener receives its own action object.
                DialogUtils.showConfirmDialog(
                    popup.requireContext(),
                    "",
                    nextStepAlert.message,
                    confirm.text,
                    ActionClickListener(popup, confirm, 0),
                    navigate.text,
                    ActionClickListener(popup, navigate, 1),
                    false,
                    null
                )
            }
            8 -> {
                val data = value as ShowPaymentDataVerifyErrorDialog
                val message = data.message
                // The OK button maps to PopupClickListener index 0 and the go-home button to index
                // 1, matching index 2 used for the payment-app dialog above.
                DialogUtils.showConfirmDialog(
                    popup.requireContext(),
                    "",
                    message,
                    popup.getString(RString.ok),
                    PopupClickListener(popup, 0),
                    popup.getString(RString.shoppingcart_go_home),
                    PopupClickListener(popup, 1),
                    true,
                    null
                )
            }
            9 -> {
                val map = value as QuickCheckoutViewModel.ButtonClickableStatus
                // Only clickability changes here. Enabled state and appearance are left to the
                // views' own styling.
                popup.binding.emptyMessage.isClickable = map.editButtonStatus
                popup.binding.titleText.isClickable = map.confirmButtonStatus
                popup.binding.pointsText.isClickable = map.checkoutButtonStatus
            }
            10 -> {
                val data = value as QuickCheckoutViewModel.ReceiverInfo
                // Receiver name, phone and address are copied straight into three text views, with
                // no formatting.
                popup.binding.earliestDateText.text = data.name
                popup.binding.totalLabelText.text = data.phone
                popup.binding.earliestPointText.text = data.address
            }
            11 -> {
                val data = value as QuickCheckoutViewModel.PayInfo
                // Only the display name of the payment info is shown.
                popup.binding.balanceText.text = data.displayName
            }
            12 -> {
                // A non-null BigDecimal cast, like every price branch below. A null price throws.
                val price = value as BigDecimal
                popup.setPriceText(popup.binding.totalPrice, price, false)
            }
            13 -> {
                val price = value as BigDecimal
                popup.setPriceText(popup.binding.shippingFee, price, false)
            }
            14 -> {
                val price = value as BigDecimal
                // This observer only ever shows this group and never hides it again, so once a
                // shipping discount arrives the row stays visible.
                popup.binding.validGroup.visibility = View.VISIBLE
                popup.setPriceText(popup.binding.shippingFeeDiscount, price, true)
                popup.setRedTextColor(popup.binding.shippingFeeDiscount)
            }
            15 -> {
                val promotionInfo = value as QuickCheckoutViewModel.PromotionInfo
                popup.binding.expireGroup.visibility = View.VISIBLE
                popup.setPriceText(popup.binding.promotionDiscount, promotionInfo.discount, true)
                popup.setRedTextColor(popup.binding.promotionDiscount)
                // With a promotion code, the label embeds promotionCode in its format string.
                // Without one, it uses the plain promotion-discount text.
                if (promotionInfo.hasPromotionCodeDiscount) {
                    popup.binding.expireText.text = popup.getString(
                        RString.quick_checkout_info_popup_promotion_discount_contain_promotion_code,
                        promotionInfo.promotionCode
                    )
                } else {
                    popup.binding.expireText.text =
                        popup.getString(RString.quick_checkout_info_popup_promotion_discount)
                }
            }
            16 -> {
                val price = value as BigDecimal
                // As with the other discount rows, emptyGroup is revealed here and never hidden by
                // this observer.
                popup.binding.emptyGroup.visibility = View.VISIBLE
                popup.setPriceText(popup.binding.couponDiscount, price, true)
                popup.setRedTextColor(popup.binding.couponDiscount)
            }
            else -> {
                // The fallback branch handles the total payment, shown with the red text color.
                val price = value as BigDecimal
                popup.setPriceText(popup.binding.totalPayment, price, false)
                popup.setRedTextColor(popup.binding.totalPayment)
            }
        }
    }
}
