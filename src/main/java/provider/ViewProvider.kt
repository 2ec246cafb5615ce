package provider

/**
 * Something that holds the view (or view model) it works on.
 */
interface ViewProvider {
    fun getView(): Any?
}
