/*
 * Builds every row in code: each holder makes a padded vertical LinearLayout and appends its views
 * in property order, so the order of a holder's properties is the order on screen. The view type
 * comes from the item's class, and onBindViewHolder casts the item to match the holder that type
 * produced. Clicks are passed to callbacks on the bound header or gift.
 */
package com.torlanix.reward.giftdetail

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.StringRes2
import app.fragment.ImageLoader
import rewarditem.RewardDetailHeader
import rewarditem.RewardGiftDetailItem

/**
 * A reward activity's gift page: [items] holds one [RewardDetailHeader] and then a
 * [RewardGiftDetailItem] per gift; [views] are the rows bound so far.
 */
class FenleTixAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<Any> = mutableListOf()

    val views: MutableList<View> = mutableListOf()

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not a RewardDetailHeader counts as a gift and is cast to
     * RewardGiftDetailItem when bound.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is RewardDetailHeader) HEADER else GIFT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This converts 16dp to pixels; at density 2.0 it gives 32 px on each side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return if (viewType == HEADER) HeaderHolder(row) else GiftHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> holder.bind(items[position] as RewardDetailHeader)
            is GiftHolder -> holder.bind(items[position] as RewardGiftDetailItem)
        }
        // A recycled holder keeps its itemView, so this check adds each row view to views once.
        // The list grows with the number of holders created, not with the number of items.
        if (!views.contains(holder.itemView)) {
            views.add(holder.itemView)
        }
    }

    private class HeaderHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        /**
         * Each call appends a new TextView to the row, so these initializers fix the order of the
         * header's lines.
         */
        private val name = row.text()
        private val description = row.text()
        private val takeDate = row.text()
        private val exchangeDate = row.text()
        private val note = row.text()
        private val stores = row.text()

        fun bind(header: RewardDetailHeader) {
            name.text = header.name
            description.text = header.description
            takeDate.text = header.takeDate
            exchangeDate.text = header.exchangeDate
            note.text = header.note
            // The stores' entry shows only when the activity names stores.
            if (header.storeLists.isNullOrEmpty()) {
                stores.visibility = View.GONE
            } else {
                stores.visibility = View.VISIBLE
                stores.setText(StringRes2.reward_exchange_title_text)
                // The listener is set on every bind, so a recycled row calls back the header it
                // now shows.
                stores.setOnClickListener { header.onStoresClick() }
            }
        }
    }

    private class GiftHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        private val picture = ImageView(row.context).also {
            it.adjustViewBounds = true
            row.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        private val name = row.text()
        private val point = row.text()
        private val exchange = row.text().also { it.gravity = Gravity.CENTER }

        fun bind(gift: RewardGiftDetailItem) {
            name.text = gift.name
            point.text = gift.point.toString() + row.context.getString(StringRes2.rewardpoint_bottom_pointtext)
            // The scheme is prepended, so imageUrl is used as a scheme-relative address that
            // starts with //.
            ImageLoader.from(row.context).load("https:" + gift.imageUrl, picture)
            // Only a gift the member has enough points for can be exchanged.
            if (gift.isExchangeable) {
                exchange.setText(StringRes2.reward_can_exchange_lint_text)
                exchange.setOnClickListener { gift.onExchangeClick(it) }
            } else {
                exchange.setText(StringRes2.reward_not_exchange_lint_text)
                // Clearing the listener matters because holders are recycled. Without it, a gift
                // that cannot be exchanged would keep the previous gift's exchange action.
                exchange.setOnClickListener(null)
            }
        }
    }

    private companion object {
        const val HEADER = 0
        const val GIFT = 1

        /**
         * Both holders use this extension; it adds a new TextView to the row it is called on and
         * returns it.
         */
        fun LinearLayout.text(): TextView = TextView(context).also { addView(it) }
    }
}
