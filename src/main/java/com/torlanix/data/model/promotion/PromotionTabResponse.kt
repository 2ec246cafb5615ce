package com.torlanix.data.model.promotion

/**
 * The promotion tab list reply.
 */
class PromotionTabResponse
