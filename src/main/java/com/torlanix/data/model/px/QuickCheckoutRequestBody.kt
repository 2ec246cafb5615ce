package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * Body of the quick-checkout payment URL request: the order info's raw "Data" section, sent back
 * as it came.
 */
class QuickCheckoutRequestBody(
    @SerializedName("Data")
    val data: String,
)
