/*
 * Styles the button at construction, whether built in code or inflated from XML through the two
 * @JvmOverloads constructors, with ThemeManager's button text color and background and centred
 * text.
 */
package com.torlanix.px.selectstore.pickupmap

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatButton

import theme.ThemeManager

class RetailStoreConfirmButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatButton(context, attributeSet, 0) {

    init {
        this.setTextColor(ThemeManager.getInstance().getButtonTextColor())
        this.background = ThemeManager.getInstance().getButtonBackground(context)
        this.gravity = Gravity.CENTER
    }
}
