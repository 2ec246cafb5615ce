package com.torlanix.data.model.reward

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A gift of a reward point activity: id, name, image, the points it costs and its barcode. */
@Parcelize
data class RewardPointGiftList(
    val id: Int = 0,
    val name: String? = null,
    val imageUrl: String? = null,
    val point: Int = 0,
    val barCode: String? = null,
    val barCodeTypeDef: String? = null,
) : Parcelable
