package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A sale page in the promotion-engine basket calculation; the SKU dialog receives the basket
 * items in its arguments (hence Parcelable).
 */
@Parcelize
class PromotionEngineCalculateSalePage : Parcelable
