package adapter

import e4.ixrorix.CmsProductMapper

/**
 * Told which product of a staff board work's single-item list was tapped.
 */
interface OnSingleItemClickListener {
    fun onSingleItemClick(product: CmsProductMapper)
}
