package com.torlanix.data.model.category

/**
 * A node of a category tree as the category lists show it: id, name, sort order, product count
 * and child categories.
 */
interface ICategory {
    val categoryId: Int
    val count: Int

    fun getName(): String

    fun getChildCount(): Int

    fun getChildList(): List<ICategory>

    fun getSort(): Int

    fun isParent(): Boolean
}
