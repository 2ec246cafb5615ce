package com.torlanix.data.model.promotion

/**
 * The reply with a promotion's additional info.
 */
class PromotionAdditionalInfoResponse
