package vh

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.torlanix.product.LargePicturePagerActivity

/**
 * Opens the product page's full-screen pages.
 */
object ActivityLauncher {

    /**
     * The full-screen gallery of [imageUrls] at [index], with an optional picture description.
     * A [requestCode] of 0 or more starts it for a result (the page left on, as
     * "resultExtraPageIndex").
     */
    @JvmStatic
    fun openImageGallery(
        activity: Activity,
        imageUrls: ArrayList<String>,
        index: Int,
        description: Parcelable?,
        requestCode: Int,
    ) {
        val intent = Intent(activity, LargePicturePagerActivity::class.java)
        intent.putStringArrayListExtra("com.torlanix.product.extra.imageUrls", imageUrls)
        intent.putExtra("com.torlanix.product.extra.imageIndex", index)
        if (description != null) {
            intent.putExtra("com.torlanix.product.extra.pictureDescription", description)
        }
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }
}
