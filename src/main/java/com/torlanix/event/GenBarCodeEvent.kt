package com.torlanix.event

import android.graphics.Bitmap

/**
 * A barcode drawn for [input] (posted on the EventBus); [bitmap] is null when the code could not
 * be drawn in its format.
 */
data class GenBarCodeEvent(
    val bitmap: Bitmap?,
    val input: String,
)
