/*
 * Shows the cart's checkout-and-delivery step. onCreateView wires the checkout list, the total and
 * shipping-fee texts and the checkout button, then asks the presenter to start, which renders the
 * saved cart if there is one. A shipping or pay type picked in the list is forwarded to the
 * presenter, which has the host activity recalculate the cart and calls render with the result. A
 * tap on a pay type's bank list opens BankListFragment with that pay type.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.ClickHandler
import checkout.OnCheckoutViewItemClickListener
import com.torlanix.R
import com.torlanix.data.model.px.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.banklist.BankListFragment
import dialog.DialogUtils
import fragmentaction.ActionRunner
import price.PriceFormatHelper

/**
 * The cart's second step, checkout and delivery, opened on top of the check sale page: the cart's
 * delivery and pay types to choose from (a pay type's banks one tap away), the order summary
 * (total; a tap shows the shipping fee), and the checkout button, which asks [mPresenter] to check
 * out.
 */
class ShoppingCartCheckoutAndDeliveryFragment : Fragment(), OnCheckoutViewItemClickListener {

    /**
     * Lazy, so it is first built by the start call in onCreateView; the presenter reads the cart
     * from the shared cart component on each call and keeps none of its own.
     */
    val mPresenter by lazy { CheckoutAndDeliveryPresenter(this) }

    private lateinit var checkoutList: CheckoutListView
    private lateinit var total: TextView
    private lateinit var shippingFee: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.shoppingcart_checkout_and_delivery, container, false)
        checkoutList = root.findViewById(R.id.checkout_list_view)
        checkoutList.setOnCheckoutViewItemClickListener(this)
        total = root.findViewById(R.id.checkout_summary_total)
        shippingFee = root.findViewById(R.id.checkout_summary_shipping_fee)
        // Makes the shipping-fee text the summary's detail view, so each tap on the summary flips
        // it between visible and gone.
        root.findViewById<SummaryLayout>(R.id.checkout_summary).detailView = shippingFee
        root.findViewById<View>(R.id.checkout_button).setOnClickListener(ClickHandler(this))
        // Must follow the view lookups: start calls render, which writes to checkoutList, total
        // and shippingFee; with no saved cart nothing is rendered and the texts keep their layout
        // values.
        mPresenter.start()
        return root
    }

    fun render(data: ShoppingCartData) {
        checkoutList.bind(data)
        total.text = getString(R.string.shoppingcart_checkout_total, price(data.totalPayment))
        shippingFee.text = getString(R.string.shoppingcart_checkout_shipping_fee, price(data.shippingFee))
    }

    /**
     * Formats an amount with the currency shown.
     */
    private fun price(value: java.math.BigDecimal?) = PriceFormatHelper.formatPrice(value).apply { showCurrency = true }.toString()

    /**
     * context is null once the fragment is detached; the presenter calls this when a recalculation
     * fails or checkout is tried without a shipping type.
     */
    fun showMessage(message: String) = DialogUtils.showAlert(context, message, null)

    override fun onShippingTypeClick(shippingType: DisplayShippingType) = mPresenter.selectShippingType(shippingType)

    override fun onPayTypeClick(payType: DisplayPayType) = mPresenter.selectPayType(payType)

    /**
     * The pay type is passed as a Parcelable argument; requireContext throws if the fragment is
     * not attached.
     */
    override fun onBankListClick(payType: DisplayPayType) = ActionRunner.forFragment(BankListFragment::class.java)
        .apply { args = Bundle().apply { putParcelable("com.extra.shopinstallmentlist", payType) } }
        .navigate(requireContext())
}
