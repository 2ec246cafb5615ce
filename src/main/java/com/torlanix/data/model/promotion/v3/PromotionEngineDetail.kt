package com.torlanix.data.model.promotion.v3

/**
 * The promotion-engine detail reply.
 */
class PromotionEngineDetail
