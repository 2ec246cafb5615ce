package adapter

/**
 * A row of a grid list: the list's view type of the row and how many grid spans it takes.
 */
interface ViewTypeWrapper {

    fun getSpanSize(): Int

    fun getViewType(): Int
}
