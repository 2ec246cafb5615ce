package com.torlanix.category.navbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.category.navbar.CallbackClickListener
import app.category.navbar.CategoryNavBarEntity
import app.category.navbar.FindRootViewAction
import app.category.navbar.NavigateToMainAction

/**
 * Breadcrumb bar above a category's sale-page list: the parent category's name, then the
 * sub-category's name when the shown category is one, and a button back to the main page when the
 * server asks for it (displayGoToBtn 1).
 */
class CategoryNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val contentView: View = LayoutInflater.from(context).inflate(R.layout.category_nav_bar_view, this, true)

    private val rootLayout: LinearLayout by lazy(FindRootViewAction(this))

    fun bind(entity: CategoryNavBarEntity, displayGoToBtn: Int) {
        val goToMain = rootLayout.findViewById<TextView>(R.id.category_nav_bar_go_to_main)
        goToMain.visibility = if (displayGoToBtn == 1) View.VISIBLE else View.GONE
        goToMain.setOnClickListener(CallbackClickListener(NavigateToMainAction(this), 0))

        rootLayout.findViewById<TextView>(R.id.category_nav_bar_parent_name).text = entity.categoryName

        val childName = rootLayout.findViewById<TextView>(R.id.category_nav_bar_child_name)
        if (entity.childCategoryId != null) {
            childName.text = entity.childCategoryName
            childName.visibility = View.VISIBLE
        } else {
            childName.visibility = View.GONE
        }
    }
}
