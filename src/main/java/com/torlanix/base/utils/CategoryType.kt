package com.torlanix.base.utils

/**
 * Kind of category a sale-page list is opened for; Shop is the shop's own category tree.
 */
enum class CategoryType {
    Shop
}
