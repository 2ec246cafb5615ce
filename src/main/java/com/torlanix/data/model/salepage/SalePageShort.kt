package com.torlanix.data.model.salepage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A sale page in short, as promotion and free-gift lists show it: id, title, pictures, price and
 * suggested price. Passed between screens as a Parcelable.
 */
@Parcelize
class SalePageShort(
    @JvmField val SalePageId: Int = 0,
    @JvmField val Title: String? = null,
    @JvmField val PicList: Array<String>? = null,
    @JvmField val Price: BigDecimal? = null,
    @JvmField val SuggestPrice: BigDecimal? = null
) : Parcelable
