package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

/**
 * The sheet of a reward activity's stores: the activity's or gift's name, the date range that
 * applies (the exchange range for a gift, the collect range for the activity) and one line per
 * store.
 */
class RewardPointStoreBottomSheetDialog : NyBottomSheetDialogFragment() {

    // Kept in the arguments (each store as its line), so a sheet that the system recreates still
    // shows them.
    private val title: String? get() = requireArguments().getString("title")
    private val dateText: String? get() = requireArguments().getString("dateText")
    private val stores: List<Any> get() = requireArguments().getStringArrayList("stores").orEmpty()

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = title })
            addView(TextView(context).apply { text = dateText })
            stores.forEach { store -> addView(TextView(context).apply { text = store.toString() }) }
        }
    }

    companion object {
        /** The sheet for [name]'s [stores]; [views] are the gift page's rows, left as they are. */
        @JvmStatic
        fun createRewardPointStoreBottomSheet(
            views: MutableList<View>,
            name: String?,
            stores: List<Any>?,
            isGift: Boolean,
            dateRange: FenleTixDetailFragment.DateRangeText,
        ): RewardPointStoreBottomSheetDialog = RewardPointStoreBottomSheetDialog().apply {
            arguments = bundleOf(
                "title" to name,
                "dateText" to if (isGift) dateRange.exchangeDate else dateRange.takeDate,
                "stores" to ArrayList(stores.orEmpty().map { it.toString() }),
            )
        }
    }
}
