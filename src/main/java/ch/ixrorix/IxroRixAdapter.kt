/*
 * Shows a list that mixes a count header row with staff board item rows, and uses ListAdapter
 * diffing to update it. getItemViewType maps each data subtype to view type 1 or 2.
 * onCreateViewHolder then creates the layout and holder for that type, and onBindViewHolder fills
 * that holder. A header row gets a formatted count whose number is red inside grey text. An item
 * row gets a name, brand, height and image, plus a click that goes to the holder's listener, which
 * logs analytics and opens the item's route.
 */
package ch.ixrorix

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.event.ColorResources
import app.event.LayoutIds
import res.StringRes
import com.torlanix.ixrorix.IxroRixItemView
import com.torlanix.ixrorix.IxroRixViewHolderData
import launcher.ActivityLauncher
import router.ActionRunner
import app.fragment.findPlaceholderPositions

internal class IxroRixAdapter : ListAdapter<IxroRixViewHolderData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One shared instance is enough because DiffCallback holds no state.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<IxroRixViewHolderData> = DiffCallback()
    }

    /**
     * The when has no else branch, so it compiles only while these two subtypes cover
     * IxroRixViewHolderData; a new subtype needs its own number here and a branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is IxroRixViewHolderData.CountHeaderView -> 1
            is IxroRixViewHolderData.IxroRixItemView -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // onCreateViewHolder picked the holder class from getItemViewType for this position, so
        // the holder class shows which data subtype sits here and the cast below holds.
        if (holder is CountHeaderViewHolder) {
            val count = (data as IxroRixViewHolderData.CountHeaderView).value
            val fullText = holder.context.getString(StringRes.staff_board_list_count)
            // Only the first returned position is used, as the index in the formatted text where
            // the count begins; an empty list would make positionList[0] throw.
            val positionList = fullText.findPlaceholderPositions(count)
            val text = String.format(fullText, count)
            val spannableStringBuilder = SpannableStringBuilder(text)
            // Three spans colour the text: black_20 before the count, regularRed on the count and
            // black_20 after it. For example, with "Total 12 staff", count "12" and
            // positionList[0] = 6, the ranges are 0–6, 6–8 and 8–14.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(holder.context, ColorResources.cms_color_black_20)),
                0,
                positionList[0],
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(holder.context, ColorResources.cms_color_regularRed)),
                positionList[0],
                positionList[0] + count.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(holder.context, ColorResources.cms_color_black_20)),
                positionList[0] + count.length,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.countView.text = spannableStringBuilder
        } else if (holder is IxroRixItemViewHolder) {
            val ixroRixData = data as IxroRixViewHolderData.IxroRixItemView
            val ixroRix = ixroRixData.value
            holder.ixroRixView.setStaffName(ixroRix.staffName)
            holder.ixroRixView.setBrandName(ixroRix.brandName)
            holder.ixroRixView.setStaffHeight(ixroRix.modelHeight)
            holder.ixroRixView.setImage(ixroRix.imageUrl)
            holder.ixroRixView.setTextViewGroupPaddingDp(8f, 8f, 0f, 0f)

            // The listener is set again on every bind, so a recycled holder always clicks through
            // to the item now bound. The item's actionUrl, actionId and allNum become the fullUrl,
            // actionUrl and mainName arguments, in that order.
            holder.ixroRixView.setOnClickListener {
                holder.clickListener.onItemClick(ixroRix.actionUrl, ixroRix.actionId, ixroRix.allNum)
            }
        }
    }

    /**
     * The viewType values 1 and 2 must match the numbers returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.layout_ixrorix_list_header, parent, false)
                CountHeaderViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.ixrorix_item_view, parent, false)

                // Each item holder gets its own listener bound to the RecyclerView parent, whose
                // context supplies the tracking strings and the navigation start point.
                val listener = IxroRixActionListener(parent)
                IxroRixItemViewHolder(view, listener)
            }
            else -> {
                val view = IxroRixItemView(parent.context)

                val listener = NoOpItemClickListener()
                IxroRixItemViewHolder(view, listener)
            }
        }

    /**
     * The holder carries the listener instance, so the adapter binds rows without knowing what a
     * click does.
     */
    internal interface OnItemClickListener {
        fun onItemClick(fullUrl: String?, actionUrl: String?, mainName: String?)
    }

    /**
     * Does nothing on any click.
     */
    private class NoOpItemClickListener : OnItemClickListener {
        override fun onItemClick(fullUrl: String?, actionUrl: String?, mainName: String?) {
        }
    }

    private class IxroRixActionListener(private val parent: ViewGroup) : OnItemClickListener {
        /**
         * If either value is null or blank, the click is dropped silently, with no tracking and no
         * navigation.
         */
        override fun onItemClick(fullUrl: String?, actionUrl: String?, mainName: String?) {
            // fullUrl and actionUrl must not be null or blank
            if (!fullUrl.isNullOrBlank() && !actionUrl.isNullOrBlank()) {
                // The event is logged first. Then the route built from fullUrl and actionUrl is
                // cast to ActionRunner and started from the parent's context. mainName may be null
                // here.
                AnalyticsTracker.getInstance().tracking(
                    parent.context.getString(app.event.StringRes.fa_staff_board),
                    fullUrl,
                    mainName,
                    parent.context.getString(app.event.StringRes.fa_staff_board_list),
                    null,
                    null
                )
                (ActivityLauncher.buildRoute(fullUrl, actionUrl) as ActionRunner).navigate(parent.context)
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<IxroRixViewHolderData>() {
        /**
         * Items count as the same row only when they are the same instance, so a newly submitted
         * list of equal but new objects is treated as removing and inserting every row, not
         * updating them.
         */
        override fun areItemsTheSame(oldItem: IxroRixViewHolderData, newItem: IxroRixViewHolderData): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: IxroRixViewHolderData, newItem: IxroRixViewHolderData): Boolean {
            // DiffUtil calls this only for pairs that areItemsTheSame accepted; equal getContent()
            // values mean the row needs no rebinding.
            return oldItem.getContent() == newItem.getContent()
        }
    }

}
