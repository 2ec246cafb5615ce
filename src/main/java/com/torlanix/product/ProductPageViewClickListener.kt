package com.torlanix.product

import android.view.View
import vh.ActivityLauncher

class ProductPageViewClickListener(
    private val activity: ProductPageActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The gallery opens only when there is at least one main image.
                if (!activity.salePageWrapper?.mainImageList.isNullOrEmpty()) {
                    ActivityLauncher.openImageGallery(
                        activity,
                        ArrayList(
                            activity.salePageWrapper?.mainImageList
                                ?.map {
                                    "https:${it.PicUrl}" +
                                        if (it.PicUrl.orEmpty().substringAfterLast('/').contains('.')) "" else ".png"
                                }
                                .orEmpty()
                        ),
                        0,
                        null,
                        -1
                    )
                }
            }

            1 -> {
                activity.onBackPressed()
            }

            else -> {
                activity.hideKeyboardAndNavigate()
            }
        }
    }
}
