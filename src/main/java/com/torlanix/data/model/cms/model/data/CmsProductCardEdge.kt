package com.torlanix.data.model.cms.model.data

/**
 * Image edge of a product card: height divided by width (1.0 is square).
 */
data class CmsProductCardEdge(val heightWidthRatio: Double)
