package com.torlanix.reward.giftdetail

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.event.StringRes2
import app.fragment.ImageLoader
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

/**
 * The sheet a store scans to exchange a reward gift where the activity names no stores: the
 * gift, its points, the exchange range, and a QR code of the activity and gift ids, shown only
 * until the activity ends.
 */
class QrCodeExchangeSheet : NyBottomSheetDialogFragment() {

    // Kept in the arguments, so a sheet that the system recreates (a rotation, a restored
    // process) still shows them.
    private val name: String? get() = requireArguments().getString("name")
    private val point: Int get() = requireArguments().getInt("point")
    private val activityId: Int get() = requireArguments().getInt("activityId")
    private val giftId: Int get() = requireArguments().getInt("giftId")
    private val imageUrl: String? get() = requireArguments().getString("imageUrl")
    private val exchangeDate: String? get() = requireArguments().getString("exchangeDate")
    private val endTime: Long get() = requireArguments().getLong("endTime")

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val qrSize = (200 * density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ImageView(context).also { ImageLoader.from(context).load("https:" + imageUrl, it) })
            addView(TextView(context).apply { text = name })
            addView(TextView(context).apply { text = point.toString() + context.getString(StringRes2.rewardpoint_bottom_pointtext) })
            addView(TextView(context).apply { text = exchangeDate })
            if (System.currentTimeMillis() <= endTime) {
                addView(ImageView(context).apply { setImageBitmap(qrCode("rewardPointId=$activityId&giftId=$giftId", qrSize)) })
            }
        }
    }

    private fun qrCode(content: String, size: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        for (x in 0 until size) {
            for (y in 0 until size) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    companion object {
        fun create(
            name: String?,
            point: Int,
            activityId: Int,
            giftId: Int,
            imageUrl: String?,
            exchangeDate: String,
            endTime: Long,
        ): QrCodeExchangeSheet = QrCodeExchangeSheet().also {
            it.arguments = bundleOf(
                "name" to name, "point" to point, "activityId" to activityId, "giftId" to giftId,
                "imageUrl" to imageUrl, "exchangeDate" to exchangeDate, "endTime" to endTime,
            )
        }
    }
}

/** The QR exchange sheet of gift [giftId] (of [name], costing [point]) in the reward activity [activityId]. */
fun createQrCodeExchangeSheet(
    name: String?,
    point: Int,
    activityId: Int,
    giftId: Int,
    imageUrl: String?,
    exchangeDate: String,
    endTime: Long,
): DialogFragment = QrCodeExchangeSheet.create(name, point, activityId, giftId, imageUrl, exchangeDate, endTime)
