package pxstore

import com.google.gson.annotations.SerializedName

/**
 * The notice a PX shop shows once in a while on its retail-store pages: shown only when
 * [isEnabled], with [title] and [message].
 */
class PxStoreInfo(
    @SerializedName("IsEnabled") val isEnabled: Boolean = false,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Message") val message: String? = null,
)
