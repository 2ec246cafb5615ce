package filter

/**
 * A sale-page list that can be filtered: the filter screens read its presenter and current filter
 * and hand back the option the user picked.
 */
interface SalePageListView {

    fun getPresenter(): SalePageListPresenterApi?

    fun getFilter(): SalePageFilterState?

    fun onFilterOptionSelected(selectedTelreMexFilterOption: SalePageFilterOption)
}
