package hotsale

/** A list adapter whose item clicks go to [listener] with the item's key, value and position. */
interface ClickableItemAdapter {
    val listener: ItemClickListener?

    fun interface ItemClickListener {
        fun onItemClick(key: Any?, value: Any?, position: Int)
    }
}
