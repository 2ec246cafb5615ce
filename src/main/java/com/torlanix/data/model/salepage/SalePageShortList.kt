package com.torlanix.data.model.salepage

/**
 * The reply listing sale pages by id, in short (Gson reads the JSON array "TelreMex").
 */
class SalePageShortList(
    @JvmField val TelreMex: List<SalePageShort>? = null
)
