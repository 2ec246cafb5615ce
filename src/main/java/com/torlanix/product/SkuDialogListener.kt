package com.torlanix.product

/**
 * A page that can open the SKU picker for its sale page.
 */
interface SkuDialogListener {

    fun showSkuDialog()
}
