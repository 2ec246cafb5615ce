package memberstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import recycler.OnItemClickListener

/**
 * The member zone list adapter. Each row data class is registered with its view holder class
 * (built through its (View) constructor), its layout and an optional row click listener; a row's
 * view type is the registration of its item's class.
 */
class MemberZoneAdapter<T : Any> : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private class Registration(
        val dataClass: Class<*>,
        val holderClass: Class<out BaseViewHolder<*>>,
        val layoutRes: Int,
        val listener: OnItemClickListener?,
    )

    private val registrations = mutableListOf<Registration>()

    var items: MutableList<T> = mutableListOf()

    fun register(
        dataClass: Class<*>,
        holderClass: Class<out BaseViewHolder<*>>,
        layoutRes: Int,
        listener: OnItemClickListener?,
    ) {
        registrations.add(Registration(dataClass, holderClass, layoutRes, listener))
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val itemClass = items[position].javaClass
        return registrations.indexOfFirst { it.dataClass == itemClass }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val registration = registrations[viewType]
        val view = LayoutInflater.from(parent.context).inflate(registration.layoutRes, parent, false)
        return registration.holderClass.getConstructor(View::class.java).newInstance(view) as BaseViewHolder<Any>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        val item = items[position]
        val listener = registrations[holder.itemViewType].listener
        if (listener != null) {
            holder.itemView.setOnClickListener {
                val holderPosition = holder.bindingAdapterPosition
                if (holderPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items[holderPosition], holderPosition)
                }
            }
        }
        // Bound after the row listener, so a holder that sets its own (a common item's action) keeps it.
        holder.bindData(item, position)
    }
}
