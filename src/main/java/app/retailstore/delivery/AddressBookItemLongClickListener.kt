package app.retailstore.delivery

import android.view.View

/**
 * View.OnLongClickListener for [AddressBookAdapter] ViewHolder's view
 *
 * @param adapter adapter holding the address book items
 * @param position position of the long-clicked item
 */
internal class AddressBookItemLongClickListener(
    private val adapter: AddressBookAdapter,
    private val position: Int
) : View.OnLongClickListener {

    /**
     * Posts the id at the position captured when bound. Returning true consumes the long click, so
     * no normal click follows.
     */
    override fun onLongClick(v: View?): Boolean {
        adapter.viewModel.longClickEvent.postValue(AddressBookLongClick(adapter.items[position].id))
        return true
    }
}
