package com.torlanix.module.shoppingcart.ui.preview

import android.content.Context
import androidx.lifecycle.ViewModel
import app.shoppingcart.preview.PreviewWrapper
import router.AppRouter

/**
 * View model of the shopping-cart preview: a tapped preview row opens its sale page.
 */
class ShoppingCartPreviewViewModel : ViewModel() {

    fun handlePreviewClick(context: Context, previewData: PreviewWrapper.PreviewData) {
        AppRouter.toSalePage(previewData.salePageId).navigate(context)
    }
}
