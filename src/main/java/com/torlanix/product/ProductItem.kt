package com.torlanix.product

/**
 * One entry of the product page list; each kind of entry implements it.
 */
interface ProductItem
