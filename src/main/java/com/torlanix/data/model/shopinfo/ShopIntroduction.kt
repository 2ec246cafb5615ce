package com.torlanix.data.model.shopinfo

/**
 * Reply body of the shop introduction request.
 */
class ShopIntroduction
