/*
 * Provides a quantity stepper with minus and plus buttons around an edit field. It is tied to a
 * max-quantity source, a quantity holder and the selected SKU property, all passed to setup. setup
 * must run before anything reads those lateinit fields, and it registers the observers, click
 * listeners and text watcher. onQtyChanged writes a new quantity into the field with the watcher
 * paused, then refreshes the button state. Each toast helper cancels the previous toast before
 * showing its own.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.fragment.bind
import app.fragment.hideKeyboardEvent
import app.viewmodel.CouponOfflineUseViewModel
import app.viewmodel.CouponRepository
import com.torlanix.R
import util.DrawableUtils
import productsku.QtyButtonClickListener
import productsku.QtyObserver
import productsku.QtyTextWatcher
import salepage.sku.SkuProperty

class QtyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    /**
     * These three are only assigned in setup, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var maxQty: CouponRepository<Int>
    lateinit var qty: CouponOfflineUseViewModel<Int>
    lateinit var selectedSkuProperty: LiveData<SkuProperty?>
    /**
     * Holds the last toast so the next one can cancel it instead of stacking behind it.
     */
    private var lastToast: Toast? = null
    private val imgBtnMinus: ImageButton by bind(R.id.addcart_btn_qty_minus)
    private val imgBtnPlus: ImageButton by bind(R.id.addcart_btn_qty_plus)
    private val qtyEditText: EditText by bind(R.id.addcart_qty)

    init {
        inflate(context, R.layout.sku_qty_layout, this)
    }

    /**
     * This initializer runs after the init block, so the layout is already inflated when the
     * watcher is built around this view.
     */
    private val textWatcher = QtyTextWatcher(this)

    fun updateButtons(it: Int) {
        // Minus is disabled at 1 or below. Plus uses the activated state rather than enabled, so
        // it stays clickable at the maximum. With a max of 5 and a quantity of 5, plus turns
        // inactive and minus stays enabled.
        imgBtnMinus.isEnabled = it > 1
        imgBtnPlus.isActivated = it < maxQty.value

        // The same red is passed as both tint colours for the active icons. Inactive or disabled
        // buttons get the separate disable drawables instead.
        val customColor = ContextCompat.getColor(context, R.color.cms_color_regularRed)
        if (imgBtnPlus.isActivated) {
            val drawable = DrawableUtils.getTintedDrawable(imgBtnPlus.context, R.drawable.btn_item_add, customColor, customColor)
            imgBtnPlus.setImageDrawable(drawable)
        } else {
            imgBtnPlus.setImageResource(R.drawable.btn_item_add_disable)
        }

        if (imgBtnMinus.isEnabled) {
            val drawable = DrawableUtils.getTintedDrawable(context, R.drawable.btn_item_minus, customColor, customColor)
            imgBtnMinus.setImageDrawable(drawable)
        } else {
            imgBtnMinus.setImageResource(R.drawable.btn_item_minus_disable)
        }
    }

    fun setup(
        lifecycleOwner: LifecycleOwner,
        maxQty: CouponRepository<Int>,
        qty: CouponOfflineUseViewModel<Int>,
        selectedSkuProperty: LiveData<SkuProperty?>
    ) {
        this.maxQty = maxQty
        this.qty = qty
        this.selectedSkuProperty = selectedSkuProperty
        // The field stays disabled until onSelectedSkuChanged receives a non-null property.
        qtyEditText.isEnabled = false
        selectedSkuProperty.observe(lifecycleOwner, QtyObserver(this, 0))
        // Seeds the quantity at 1 before the quantity observer is registered.
        qty.postValue(1)
        this.maxQty.observe(lifecycleOwner, QtyObserver(this, 1))
        qty.observe(lifecycleOwner, QtyObserver(this, 2))
        imgBtnPlus.setOnClickListener(QtyButtonClickListener(this, 0))
        imgBtnMinus.setOnClickListener(QtyButtonClickListener(this, 1))
        qtyEditText.addTextChangedListener(textWatcher)
    }

    fun showMaxQtyToast(value: Int) {
        this.lastToast?.cancel()
        this.lastToast = Toast.makeText(
            context.applicationContext,
            context.getString(R.string.add_cart_supply_equals_max_quantity, value.toString()),
            Toast.LENGTH_SHORT
        ).also(Toast::show)
    }

    fun showChooseToast() {
        this.lastToast?.cancel()
        this.lastToast = Toast.makeText(
            context.applicationContext,
            context.getString(R.string.add_cart_choose_correct_prop_and_qty),
            Toast.LENGTH_SHORT
        ).also(Toast::show)
    }

    override fun onDetachedFromWindow() {
        // Hides the keyboard for the field before the view leaves the window.
        hideKeyboardEvent(context, qtyEditText)
        super.onDetachedFromWindow()
    }

    companion object {

        @JvmStatic
        fun onSelectedSkuChanged(layout: QtyLayout, skuProperty: SkuProperty?) {
            // A null property leaves the field as it was; this method never disables it.
            if (skuProperty != null) {
                layout.qtyEditText.isEnabled = true
            }
        }

        @JvmStatic
        fun onQtyChanged(layout: QtyLayout, it: Int?) {
            val textWatcher = layout.textWatcher
            textWatcher.isWatching = false
            // skipTextChange suppresses exactly one rewrite and is cleared here. In that case the
            // field keeps the text the user typed.
            if (textWatcher.skipTextChange) {
                textWatcher.skipTextChange = false
            } else {
                layout.qtyEditText.setText("$it")
            }
            // A null quantity throws here because of !!. The flag is turned off at 157 and only
            // turned back on at 165, so an exception here leaves the watcher off.
            layout.updateButtons(it!!)
            // Moves the caret to the end after the text may have been replaced.
            layout.qtyEditText.setSelection(layout.qtyEditText.length())
            layout.textWatcher.isWatching = true
        }

        @JvmStatic
        fun qtyEditTextOf(layout: QtyLayout): EditText = layout.qtyEditText
    }
}
