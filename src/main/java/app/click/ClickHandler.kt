/*
 * Routes clicks from many screens, view holders and views through one View.OnClickListener class.
 * Each secondary constructor stores the target together with a fixed integer kind. onClick
 * switches on that kind, casts the target back to its type and runs that target's action. The only
 * state is the target reference, so a handler can be created once and reused for every click.
 * Several branches follow the same order: first they write the user's choices into a cart manager,
 * then they send a CartRequest.Type.Calculate request, and only then do they close or back out of
 * the screen.
 */
package app.click

import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import actionview.ActionItemView

import component.ShoppingCartComponent

import cartrequest.CartRequest

import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.coupon.ui.CouponScheme
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.fragments.LoginSimpleFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.login.ui.LineLoginButton
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.SummaryLayout
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartRetailStoreSelector
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.px.RetailStoreFlow
import com.torlanix.px.selectstore.SelectRetailStoreFragment

import couponcard.CouponCardView
import couponcard.CouponItemView

import couponentry.CouponEntryViewHolder

import couponresources.CouponStrings

import couponselector.SelectorItem

import app.shipping.type.ShippingType as DeliveryMode

import deliveryviews.DeliveryOptionViewHolder

import shoppingcart.period.PeriodPickerDialog as InfoDialog

import java.math.BigDecimal

import keyboard.KeyboardUtils

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.launch

import loginresources.LoginStrings

import loginstate.LoginCallbackHolder
import loginstate.LoginProgress

import loginsuccess.LoginCallback
import loginsuccess.LoginSuccessNotifier

import message.MessageHelper

import navigation.Navigator

import popup.PopupWindowHolder

import preferences.AppPreferences

import promotionitem.PromotionItemViewHolder
import promotionviews.PromotionSalePageViewHolder

import routebuilder.createRoute

import com.torlanix.nineyirouter.NyRouter as Router

import selectorfooter.SelectorFooterView

import validation.PasswordValidator

// kind selects which target's click action runs
class ClickHandler private constructor(private val target: Any , private val kind: Int) : View.OnClickListener {
    /**
     * Each constructor fixes the kind for its target type, and onClick casts the target using that
     * kind. The values 0 to 29 are each used exactly once. A new target needs an unused number and
     * a matching branch in onClick.
     */
    constructor(target: PromotionItemViewHolder) : this(target, 17)
    constructor(target: PromotionSalePageViewHolder) : this(target, 18)
    constructor(target: CouponProductViewHolder) : this(target, 0)
    constructor(target: CouponEntryViewHolder) : this(target, 1)
    constructor(target: StoreCouponListFragment) : this(target, 2)
    constructor(target: CouponOfflineUseActivity) : this(target, 3)
    constructor(target: CouponCardView) : this(target, 4)
    constructor(target: CouponItemView) : this(target, 5)
    constructor(target: LoginMainActivity) : this(target, 6)
    constructor(target: ForceResetPasswordFragment) : this(target, 7)
    constructor(target: LoginRegisterFragment) : this(target, 8)
    constructor(target: LoginSimpleFragment) : this(target, 9)
    constructor(target: LoginThirdPartyPhoneVerifyFragment) : this(target, 10)
    constructor(target: LoginSuccessNotifier) : this(target, 11)
    constructor(target: SocialSignInRegisterFragment) : this(target, 12)
    constructor(target: LineLoginButton) : this(target, 13)
    constructor(target: PromoteActivity) : this(target, 14)
    constructor(target: PromoteDetailFragment) : this(target, 15)
    constructor(target: PromotionDetailInfoActivity) : this(target, 16)
    constructor(target: ShoppingCartCheckoutAndDeliveryFragment) : this(target, 20)
    constructor(target: SummaryLayout) : this(target, 21)
    constructor(target: DeliveryOptionViewHolder) : this(target, 22)
    constructor(target: ShoppingCartDeliveryOtherOptionFragment) : this(target, 23)
    constructor(target: ShoppingCartCheckSalePageFragment) : this(target, 24)
    constructor(target: ShoppingCartRetailStoreSelector) : this(target, 25)
    constructor(target: CouponSelectorFragment) : this(target, 26)
    constructor(target: SelectorFooterView) : this(target, 27)
    constructor(target: InfoDialog) : this(target, 28)
    constructor(target: ActionItemView) : this(target, 29)
    constructor(target: PopupWindowHolder) : this(target, 19)

    /**
     * Only kinds 3, 13 and 21 read v. The when has no else branch, so a kind without a branch does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fViewHolder = target as CouponProductViewHolder
                // The click is dropped unless both listener and coupon are non-null. The adapter
                // position is read at click time, not when the handler is created.
                fViewHolder.listener?.let { adapter ->
                    fViewHolder.coupon?.let { item ->
                        adapter.onCouponClick(item,fViewHolder.adapterPosition)
                    }
                }
            }

            // Uses the same scheme and "Coupon" label as kind 2, which reaches the view model
            // through the fragment.
            1 -> (target as CouponEntryViewHolder).mainViewModel.navigateTo(CouponScheme.CouponList.stopByScheme, "Coupon")

            2 -> {
                val fragment = target as StoreCouponListFragment

                val mainViewModel = fragment.mainViewModel
                mainViewModel.navigateTo(CouponScheme.CouponList.stopByScheme, "Coupon")
            }

            3 -> {
                val activity = target as CouponOfflineUseActivity
                // This branch requires a non-null view; a null v throws here before anything else
                // runs.
                val view = v!!
                // The message appears only after a completed redeem. onBackPressed runs in both
                // cases, so this click always leaves the activity.
                if (activity.isRedeemCompleted()) {
                    MessageHelper.show(view.context, activity.getString(CouponStrings.redeem_completed))
                }
                activity.onBackPressed()
            }

            4 -> (target as CouponCardView).run {
                Navigator.openCouponDetail(context, coupon.id)
            }

            5 -> (target as CouponItemView).run {
                listener?.onCouponSelected(coupon)
            }

            6 -> (target as LoginMainActivity).onBackPressed()

            7 -> {
                val fragment = target as ForceResetPasswordFragment
                // The keyboard is hidden before validation, whether or not the password passes.
                KeyboardUtils.hideKeyboard(
                    fragment.loginButton.context,
                    fragment.loginButton
                )
                val presenter = fragment.presenter
                val newPassword = fragment.passwordInputBox.text
                val context = fragment.requireContext()
                // An invalid password shows the error through presenter.fragment and starts
                // neither progress nor the reset. A valid one starts LoginProgress first and then
                // launches resetPassword in the presenter's scope, so onClick returns before the
                // reset finishes.
                if (!PasswordValidator.isValid(newPassword)) {
                    val presenterView = presenter.fragment
                    val message = presenterView.resources.getString(LoginStrings.login_setting_passwd_error)
                    presenterView.showPasswordError(message)
                } else {
                    LoginProgress.getInstance().start()
                    presenter.scope.launch {
                        presenter.resetPassword(context, newPassword)
                    }
                }
            }

            8 -> {
                val fragment = target as LoginRegisterFragment
                // getRegisterInfo() is called once per field, so every value is read at the moment
                // of the click.
                KeyboardUtils.hideKeyboard(fragment.obtainActivity(), fragment.mEtInputPassword)
                val password = fragment.mEtInputPassword.text
                fragment.mLoginRegisterPresenter.register(
                    fragment.getRegisterInfo().countryCode,
                    fragment.getRegisterInfo().cellphone,
                    fragment.getRegisterInfo().verifyCode,
                    password,
                    fragment.getRegisterInfo().email,
                    fragment.mIsFromThirdParty,
                    fragment.getRegisterInfo().extraInfo)
            }

            9 -> (target as LoginSimpleFragment).run {
                // The route string is passed as written, and navigate gets the fragment's activity
                // and null as its second argument.
                Router.createRoute(
                    "com.torlanix.base.router.args.BrivaNorFragment").navigate(activity, null)
            }

            10 -> (target as LoginThirdPartyPhoneVerifyFragment).run {
                // The view's confirm step runs before the presenter verifies the number; kind 12
                // uses the same order.
                getPhoneNumberInputView().onConfirmClick()
                getPhoneNumberInputPresenter().verifyPhoneNumber()
            }

            11 -> {
                val verifyHandler = target as LoginSuccessNotifier
                // When no callback is registered, the success callback is skipped but the toast
                // still shows. A callback of another type makes this cast throw.
                val wrapper = LoginCallbackHolder.getInstance().callback as LoginCallback?
                wrapper?.onLoginSuccess()
                val activity = verifyHandler.context
                Toast.makeText(activity, activity.getString(LoginStrings.user_login_success), Toast.LENGTH_LONG).show()
            }

            12 -> (target as SocialSignInRegisterFragment).run {
                mPhoneNumberInputMvpView.onConfirmClick()
                mPhoneNumberInputPresenter.verifyPhoneNumber()
            }

            // Delegates to a static handler on LineLoginButton, which gets the button and the
            // clicked view.
            13 -> LineLoginButton.onLoginClick(target as LineLoginButton, v)

            14 -> (target as PromoteActivity).onBackPressed()

            15 -> (target as PromoteDetailFragment).run {
                if (getTabHintView().visibility == View.VISIBLE) {
                    // When sharedPreferences is null the write is skipped, but the hint is still
                    // hidden. commit writes synchronously before hideTabHint runs.
                    mPresenter.tabHintPreferences.sharedPreferences
                        ?.edit()
                        ?.putBoolean("com.torlanix.promotion.tabhint.haveshown", true)
                        ?.commit()
                    hideTabHint()
                }
            }

            16 -> (target as PromotionDetailInfoActivity).onBackPressed()

            17 -> {
                val fragment = target as PromotionItemViewHolder
                // The click is ignored when no listener is set; the same holds for kind 18.
                fragment.listener?.onPromotionItemClick(fragment.mData)
            }

            18 -> {
                val fragment = target as PromotionSalePageViewHolder
                fragment.listener?.onSalePageClick(fragment.mData)
            }

            19 -> (target as PopupWindowHolder).run {
                (onClickAction as Function0<*>?)?.invoke()
                (popupWindow as PopupWindow).dismiss()
            }

            20 -> (target as ShoppingCartCheckoutAndDeliveryFragment).run {
                val presenter = mPresenter
                // Checkout is left entirely to the presenter.
                presenter.checkout()
            }

            // Delegates to a static handler on SummaryLayout together with the clicked view.
            21 -> SummaryLayout.onLayoutClick(target as SummaryLayout, v)

            22 -> (target as DeliveryOptionViewHolder).listener?.onOptionClick()

            23 -> (target as ShoppingCartDeliveryOtherOptionFragment).run {
                // The map is keyed by delivery type id as text. Wrappers without a delivery type
                // are skipped, and with a duplicate id the later wrapper's checked state wins.
                val checkedMap = HashMap<String, Boolean>()
                val wrappers = mAdapter.wrappers
                for (wrapper in wrappers) {
                    val deliveryType = wrapper.deliveryType
                    if (deliveryType != null) {
                        checkedMap[deliveryType.id.toString()] = wrapper.isChecked()
                    }
                }
                // The options are stored before the pay-type adjustment and before the Calculate
                // request, so that request uses them.
                getCartDataManager().updateDeliveryOptions(mGroupKey, checkedMap)
                val shoppingCart = getShoppingCart()
                if (shoppingCart != null) {
                    val payTypes = shoppingCart.shoppingCartData?.checkoutType?.displayPayTypeList ?: emptyList()
                    // index of the last free-of-charge pay type, -1 when there is none
                    var freeOfChargeIndex = -1
                    for (index in payTypes.indices) {
                        if (payTypes[index].statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value) {
                            freeOfChargeIndex = index
                        }
                    }
                    // A cart counts as gift-coupon-only when it has no sale page groups and at
                    // least one gift e-coupon group. Missing data makes each check false.
                    val hasNoSalePage = shoppingCart.shoppingCartData?.salePageGroupList?.isEmpty() == true
                    val isGiftCouponOnly = hasNoSalePage &&
                        shoppingCart.shoppingCartData?.salePageGiftECouponGroupList?.isNotEmpty() == true
                    if (isGiftCouponOnly) {
                        // Only checked options are summed. For example, checked fees of 0 and 0
                        // give 0, so a free-of-charge pay type at index 2 leads to
                        // selectPayType(2, 0L). One checked fee of 60 leaves the pay type
                        // unchanged, as does having no free-of-charge type (-1). compareTo treats
                        // 0.00 and 0 as equal.
                        var totalFee = BigDecimal.ZERO
                        for (wrapper in wrappers) {
                            val deliveryType = wrapper.deliveryType
                            if (deliveryType != null && wrapper.isChecked()) {
                                totalFee = totalFee.add(deliveryType.totalFee)
                            }
                        }
                        if (totalFee.compareTo(BigDecimal.ZERO) == 0 && freeOfChargeIndex >= 0) {
                            getCartDataManager().selectPayType(freeOfChargeIndex, 0L)
                        }
                    }
                }
                // Calculate is sent even when getShoppingCart() returns null. The activity
                // finishes right after sending, without waiting for the result.
                getCartDataManager().sendRequest(CartRequest.Type.Calculate)
                activity?.finish()
            }

            24 -> (target as ShoppingCartCheckSalePageFragment).run {
                presenter.proceed()
            }

            25 -> (target as ShoppingCartRetailStoreSelector).run {
                // A fresh GetShoppingCart request is sent before the store selector opens.
                ShoppingCartComponent.getInstance().getShoppingCartManager().sendRequest(CartRequest.Type.GetShoppingCart)
                val item = currentMode
                val isRetailStorePickup = item == DeliveryMode.RetailStorePickup
                Navigator.createSelectRetailStoreRoute(
                    SelectRetailStoreFragment.Entry.fromShoppingCart(),
                    if (isRetailStorePickup) 1 else 0,
                    RetailStoreFlow.Action.Back.value)
                .start(context)
                // The hint flag is cleared after the route starts, every time this is clicked.
                AppPreferences.getInstance(context)
                    .showRetailStoreHint = false
            }

            26 -> (target as CouponSelectorFragment).run {
                val vm = viewModel
                // Picks the first selected e-coupon item. When none is selected, 0L is stored,
                // which replaces any earlier selection.
                val selectedECoupon = (vm.wrappers.value ?: emptyList())
                    .firstOrNull { it is SelectorItem.ECouponItem && it.isSelected } as? SelectorItem.ECouponItem
                if (selectedECoupon != null) {
                    vm.repository.getCartManager().setSelectedECouponId(selectedECoupon.id)
                } else {
                    vm.repository.getCartManager().setSelectedECouponId(0L)
                }
                // Only option items go into the map, keyed by id; with a duplicate id the last
                // item wins.
                val checkedMap = HashMap<Long, Boolean>()
                for (item in vm.wrappers.value ?: emptyList()) {
                    if (item is SelectorItem.OptionItem) {
                        checkedMap[item.id] = item.isChecked
                    }
                }
                vm.repository.getCartManager().setCheckedMap(checkedMap)
                // Code items are handled like e-coupons: the first selected code wins, and 0L is
                // stored when none is selected.
                val selectedCode = (vm.wrappers.value ?: emptyList())
                    .firstOrNull { it is SelectorItem.CodeItem && it.isSelected } as? SelectorItem.CodeItem
                if (selectedCode != null) {
                    vm.repository.getCartManager().setSelectedCodeId(selectedCode.id)
                } else {
                    vm.repository.getCartManager().setSelectedCodeId(0L)
                }
                // Calculate is sent only after all three setters, so it sees the e-coupon, the
                // options and the code together; then the screen backs out.
                vm.repository.getCartManager().sendRequest(CartRequest.Type.Calculate)
                activity?.onBackPressed()
            }

            // Only closes the dialog.
            28 -> (target as InfoDialog).dismiss()

            27 -> (target as SelectorFooterView).run {
                // listener is read without a null check, unlike the view holder branches.
                listener.onConfirmClick()
            }

            // Forwards to the listener; like kind 27, it has no null check.
            29 -> (target as ActionItemView).listener.onActionClick()
        }
    }
}
