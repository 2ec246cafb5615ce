package com.torlanix.base.data.productfilter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A filter tag the user selected for a product search ([groupKey] and [tagId]), carried in the
 * search arguments.
 */
@Parcelize
class SelectedItemTag(val groupKey: String = "", val tagId: String = "") : Parcelable
