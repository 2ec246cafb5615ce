package com.torlanix.px.telremex

import normerio.CategoryItemClickListener

/**
 * A pull at the bottom of [fragment]'s sale-page list went far enough: the category after the
 * selected one is opened, as a tap on it in the category column would.
 */
class BottomDragFinishedAction(private val fragment: NormeRioListFragment) : () -> Unit {

    override fun invoke() {
        val parent = fragment.requireParentFragment() as NormeRioListMainFragment
        parent.viewModel.getNextCategory()?.let { CategoryItemClickListener(parent).invoke(it.categoryId) }
    }
}
