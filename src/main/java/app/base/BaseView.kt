package app.base

/**
 * View side of a presenter pair: the presenter hands itself to its view through setPresenter.
 */
interface BaseView<T> {
    fun setPresenter(presenter: T)
}
