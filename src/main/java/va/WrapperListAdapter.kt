package va

import wa.ItemWrapper

/** A list adapter of wrapped items whose clicks go to [listener] with the wrapper and position. */
interface WrapperListAdapter {
    val listener: WrapperClickListener?

    fun interface WrapperClickListener {
        fun onWrapperClick(wrapper: ItemWrapper, position: Int)
    }
}
