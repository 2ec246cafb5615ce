package com.torlanix.product

/**
 * The product page's repository implementation is [SalePageRepo].
 */
internal typealias CouponRepositoryImpl = SalePageRepo
