package com.torlanix.data.bffmodel.salepage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A sale page's non-key (spec) property; the product page hands the list to the second screen's
 * spec section in its arguments.
 */
@Parcelize
class NotKeyProperty : Parcelable
