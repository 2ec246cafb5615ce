package com.torlanix.category

/**
 * How a product list is laid out: large single-column cards, a grid, or list rows.
 */
enum class CategoryViewType {
    GRID,
    LARGE,
    LIST
}
