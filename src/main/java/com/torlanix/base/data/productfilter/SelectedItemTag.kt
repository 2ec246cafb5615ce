package com.torlanix.base.data.productfilter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A filter tag the user selected for a product search, carried in the search arguments.
 */
@Parcelize
class SelectedItemTag : Parcelable
