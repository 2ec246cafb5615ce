package com.torlanix.search.result.filter

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.search.result.CategoryItem

/**
 * The search filter's category tab: one row per category (with its children indented) under an
 * "all" row (id 0); a tap selects the row's category in the view model.
 */
class CategoryFilterView(context: Context) : ScrollView(context) {
    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var viewModel: SearchFilterCategoryViewModel? = null

    init {
        addView(list)
    }

    fun setViewModel(viewModel: SearchFilterCategoryViewModel) {
        this.viewModel = viewModel
    }

    fun setCategories(categories: List<CategoryItem>) {
        list.removeAllViews()
        addRow(SearchFilterCategoryFragment.DEFAULT_VALUE, context.getString(app.event.StringRes2.search_filter_category), 0)
        for (category in categories) {
            addRow(category.categoryId, category.getName(), 0)
            for (child in category.childCategories) {
                addRow(child.categoryId, child.getName(), 1)
            }
        }
    }

    /** Marks the row of [categoryId] as selected and every other row as not. */
    fun showSelected(categoryId: Int) {
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            row.isSelected = row.tag == categoryId
        }
    }

    private fun addRow(categoryId: Int, name: String, level: Int) {
        val row = TextView(context)
        row.text = name
        row.tag = categoryId
        val padding = (16 * resources.displayMetrics.density).toInt()
        row.setPadding(padding * (level + 1), padding / 2, padding, padding / 2)
        row.setOnClickListener { viewModel?.select(categoryId) }
        list.addView(row)
    }
}
