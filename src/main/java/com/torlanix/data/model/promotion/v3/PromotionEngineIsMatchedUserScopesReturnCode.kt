package com.torlanix.data.model.promotion.v3

/**
 * The reply telling whether the member is in a promotion-engine promotion's user scopes.
 */
class PromotionEngineIsMatchedUserScopesReturnCode
