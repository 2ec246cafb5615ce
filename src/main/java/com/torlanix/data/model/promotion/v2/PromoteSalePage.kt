package com.torlanix.data.model.promotion.v2

/**
 * The reply of the promote sale page list request.
 */
class PromoteSalePage
