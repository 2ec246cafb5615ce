package com.torlanix.product

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseViewHolder

/**
 * The product page lists' item kinds: each item class is registered with its view holder class,
 * layout and an optional listener (a recycler.OnItemClickListener gets the row's taps); the holder
 * class is taken as any Class, since Java holders extend the raw BaseViewHolder. Also
 * holds the list's items in display order.
 */
class ViewTypeRegistry {

    /** One registered item kind; [viewType] is its RecyclerView view type. */
    class ViewType(
        @JvmField val viewType: Int,
        @JvmField val holderClass: Class<*>,
        @JvmField val layoutId: Int,
        @JvmField val listener: Any?,
    )

    @JvmField
    val items: MutableList<Any> = ArrayList()

    @JvmField
    val viewTypes: MutableMap<Class<*>, ViewType> = LinkedHashMap()

    fun register(
        itemClass: Class<*>,
        holderClass: Class<*>,
        layoutId: Int,
        listener: Any?,
    ) {
        // A kind registered again (the page binds its items again on a reload) keeps its view type.
        viewTypes[itemClass] = ViewType(viewTypes[itemClass]?.viewType ?: viewTypes.size, holderClass, layoutId, listener)
    }

    /** The registration of [item]'s class; an unregistered class throws. */
    fun typeOf(item: Any): ViewType =
        viewTypes[item.javaClass] ?: throw IllegalStateException("${item.javaClass} is not registered")

    fun typeOf(viewType: Int): ViewType = viewTypes.values.first { it.viewType == viewType }

    /** Inflates the registered layout and hands it to the holder's (View) constructor. */
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val type = typeOf(viewType)
        val view = LayoutInflater.from(parent.context).inflate(type.layoutId, parent, false)
        val constructor = type.holderClass.getDeclaredConstructor(android.view.View::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(view) as BaseViewHolder<*>
    }
}
