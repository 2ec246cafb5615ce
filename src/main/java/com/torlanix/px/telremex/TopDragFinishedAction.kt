package com.torlanix.px.telremex

import normerio.CategoryItemClickListener

/**
 * A pull at the top of [fragment]'s sale-page list went far enough: the category before the
 * selected one is opened, as a tap on it in the category column would.
 */
class TopDragFinishedAction(private val fragment: NormeRioListFragment) : () -> Unit {

    override fun invoke() {
        val parent = fragment.requireParentFragment() as NormeRioListMainFragment
        parent.viewModel.getPreviousCategory()?.let { CategoryItemClickListener(parent).invoke(it.categoryId) }
    }
}
