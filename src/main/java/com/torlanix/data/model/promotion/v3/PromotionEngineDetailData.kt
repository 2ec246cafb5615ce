package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A promotion-engine promotion's detail data, handed to the promotion detail page in its
 * arguments (hence Parcelable).
 */
@Parcelize
class PromotionEngineDetailData : Parcelable
