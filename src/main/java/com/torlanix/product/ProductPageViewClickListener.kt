/*
 * Handles taps on product page views according to the integer type given at construction: 0 opens
 * the image gallery, 1 acts as back, and anything else hides the keyboard and navigates.
 */
package com.torlanix.product

import android.view.View
import com.torlanix.product.firstscreen.GalleryPagerAdapter
import vh.ActivityLauncher

class ProductPageViewClickListener(
    private val activity: ProductPageActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Skips the gallery when the wrapper or its main image list is null or empty.
                if (!activity.salePageWrapper?.mainImageList.isNullOrEmpty()) {
                    // Each PicUrl is mapped through GalleryPagerAdapter.imageUrl, and the gallery
                    // opens at index 0.
                    ActivityLauncher.openImageGallery(
                        activity,
                        ArrayList(
                            activity.salePageWrapper?.mainImageList
                                ?.map { GalleryPagerAdapter.imageUrl(it.PicUrl) }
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
