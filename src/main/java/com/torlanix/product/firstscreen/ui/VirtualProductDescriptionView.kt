package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The box on the product page that explains how a virtual product (e-voucher or NFT) is used;
 * the product holder inflates the direction layout into it and shows it.
 */
class VirtualProductDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
