package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The product page's block describing a virtual product (an e-voucher or an NFT); the product
 * card inflates the directions into it, and its "more" link opens the full description.
 */
class VirtualProductDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
