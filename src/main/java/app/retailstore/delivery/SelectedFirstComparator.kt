/*
 * Orders store items so that selected ones come before unselected ones; both arguments must be
 * non-null.
 */
package app.retailstore.delivery

import af.RetailStoreItem

class SelectedFirstComparator : Comparator<RetailStoreItem> {

    override fun compare(a: RetailStoreItem?, b: RetailStoreItem?) =
        (b!!.selected).compareTo(a!!.selected)

}
