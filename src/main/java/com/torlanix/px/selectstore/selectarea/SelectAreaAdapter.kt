package com.torlanix.px.selectstore.selectarea

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ixdabex.popup.ClickHandler
import storemodel.AreaWrapper
import storemodel.CityWrapper

/**
 * The area picker's list: first the cities (mode City); choosing one switches the same adapter to
 * that city's areas (mode Area). Choices are posted to [viewModel].
 */
class SelectAreaAdapter(val viewModel: SelectAreaViewModel) : RecyclerView.Adapter<SelectAreaAdapter.ItemViewHolder>() {

    enum class Mode { City, Area }

    var mode: Mode = Mode.City

    /** Cities (CityWrapper) or areas (AreaWrapper), as mode says. */
    var items: List<Any> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (val item = items[position]) {
            is CityWrapper -> {
                holder.name.text = item.cityName
                holder.itemView.setOnClickListener(ClickHandler(this, item))
            }
            is AreaWrapper -> {
                holder.name.text = item.areaName
                holder.itemView.setOnClickListener(ClickHandler(this, item))
            }
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(android.R.id.text1)
    }
}
