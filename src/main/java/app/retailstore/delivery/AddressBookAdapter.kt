/*
 * Shows the view model's address book entries in a RecyclerView and keeps them in step with two
 * LiveData streams. The whole list arrives from addressBooksLiveData and replaces the held list,
 * while single removals arrive from removeState and are matched by id. Each bound row hides its
 * tag and note views when those strings are blank. Each row also gets click and long-click
 * listeners that capture the row's position at bind time.
 */
package app.retailstore.delivery

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.retailstore.delivery.model.AddressItem
import app.cms.adapter.DispatchClickListener
import util.layoutInflater
import app.event.LayoutIds

/**
 * RecyclerView adapter for address book list.
 *
 * @param lifecycleOwner Instance which implements [LifecycleOwner] interface
 * @property viewModel Instance of [RetailStoreDeliveryRepoViewModel]
 */
internal class AddressBookAdapter(
    lifecycleOwner: LifecycleOwner,
    val viewModel: RetailStoreDeliveryRepoViewModel
) : RecyclerView.Adapter<AddressBookViewHolder>() {

    /**
     * Replaced by the list each address book emission delivers; removals below then mutate that
     * same list in place.
     */
    var items: MutableList<AddressItem> = ArrayList()

    init {
        viewModel.addressBooksLiveData.observe(lifecycleOwner) { addressItems ->
            items = addressItems
            notifyDataSetChanged()
        }

        viewModel.removeState.observe(lifecycleOwner) {
            // Matching is by id, not position, so an id that is no longer in the list gives -1 and
            // is ignored.
            val index = items.indexOfFirst { item -> item.id == it.id }
            if (index < 0) return@observe
            notifyItemRemoved(index)
            items.removeAt(index)
            // Rebinds the visible rows so that the positions captured by their listeners match the
            // shifted list.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AddressBookViewHolder, i: Int) {
        val addressBook = items[i]
        if (addressBook.tag.isBlank()) {
            holder.tagView.visibility = View.GONE
        } else {
            holder.tagView.visibility = View.VISIBLE
            holder.tagView.text = addressBook.tag
        }
        holder.addressView.text = addressBook.address

        if (addressBook.note.isBlank()) {
            holder.noteView.visibility = View.GONE
        } else {
            holder.noteView.visibility = View.VISIBLE
            holder.noteView.text = addressBook.note
        }
        // Both listeners keep the bind-time position i, so they point at the right item only until
        // the list changes and rows are rebound.
        holder.itemView.setOnClickListener(DispatchClickListener(this@AddressBookAdapter, i))
        holder.itemView.setOnLongClickListener(AddressBookItemLongClickListener(this@AddressBookAdapter, i))
    }

    /**
     * Every row uses the same layout, inflated without attaching to parent so that the
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int) =
        AddressBookViewHolder(
            parent.context.layoutInflater
                .inflate(LayoutIds.retail_store_address_book_item, parent, false)
        )
}
