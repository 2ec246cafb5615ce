package com.torlanix.data.model.salepage

/**
 * The default buy type of a regular-order sale page: a regular order, or buying once.
 */
enum class RegularOrderOption {
    Regular,
    HasBuyOnce
}
