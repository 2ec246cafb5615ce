/*
 * Fills a GridLayout item view with one cell per entry in the item's list, laid out three to a
 * row. bind first applies optional spacing as padding. It then removes every child and rebuilds
 * the cells, so each bind starts from an empty grid. Each cell shows the staff name, brand, height
 * and image on a white background. It gets a click handler built from its own entry, and its
 * margins depend on its column and row.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.gridlayout.widget.GridLayout

import app.click2.ClickActionListener
import app.cms.view.CmsPageAdapter
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.ixrorix.IxroRixItemView
import display.DisplayUtils
import app.cms.item.CmsIxroRixItem2 as CmsStaffBoardItem2

/**
 * The item view must be a GridLayout, because bind casts it to one to clear it and add cells.
 */
class IxroRixViewHolder(itemView: View, onCmsIxroRixItemClickListener: CmsPageAdapter.IxroRixListener) : CmsViewHolder<CmsStaffBoardItem2>(itemView) {
    val itemClickListener: CmsPageAdapter.IxroRixListener = onCmsIxroRixItemClickListener

    override fun bind(data: CmsStaffBoardItem2) {
        val ixroRixItem: CmsStaffBoardItem2 = data
        val cmsSpaceInfo = ixroRixItem.ixroRix.cmsSpaceInfo
        val isTitleTurnOn = ixroRixItem.ixroRix.title.isTurnOn()
        // The side values are declared outside the let block but only set inside it, so without
        // space info no padding is applied at all.
        var paddingLeft = 0
        var paddingRight = 0
        cmsSpaceInfo?.let {
            cmsSpaceInfo.applyTo(itemView)
            // default padding top = 8dp
            var paddingTop = itemView.dpToPixels(8f)
            // Bottom padding is always 0 here; only the top and the sides can vary.
            var paddingBottom = 0
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels
            if (cmsSpaceInfo.getSpacingSetting().equals("custom", ignoreCase = true)) {
                cmsSpaceInfo.paddingTop?.let {
                    if (!isTitleTurnOn) {
                        // For example, 2 on a 2000 px screen gives 2 * 2000 / 100 = 40 px. When
                        // the title is on, the top keeps the 8dp default.
                        paddingTop = it.toInt() * screenHeight / 100
                    }
                }
                paddingLeft = cmsSpaceInfo.paddingLeft?.let {
                    // The sides go through PercentUtils with an extra -10 argument, not the
                    // PaddingUtils call used by the other holders. A missing side value gives 0.
                    PercentUtils.percentOf(it.toInt(), screenWidth, 100, -10)
                } ?: 0
                paddingRight = cmsSpaceInfo.paddingRight?.let {
                    PercentUtils.percentOf(it.toInt(), screenWidth, 100, -10)
                } ?: 0
            }
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        (itemView as GridLayout).removeAllViews()
        // A null list leaves the grid empty after it has been cleared.
        ixroRixItem.ixroRix.ixroRixItemList?.forEachIndexed { index, itemObject ->
            val item = itemObject as CmsIxroRixItem
            val staffItemView = IxroRixItemView(itemView.getContext())
            staffItemView.setBackgroundColor(Color.parseColor("#ffffff"))
            staffItemView.setStaffName(item.staffName)
            staffItemView.setBrandName(item.brandName)
            staffItemView.setStaffHeight(item.modelHeight)
            staffItemView.setImage(item.imageUrl)

            staffItemView.setTextViewGroupPaddingDp(8f, 8f, 0f, 0f)

            // listener
            staffItemView.setOnClickListener(ClickActionListener(this, item))

            // layout params
            (itemView as GridLayout).addView(staffItemView)
            val params = GridLayout.LayoutParams()
            // Width 0 together with the column weight 1f set below makes the cells share the row
            // width equally.
            params.width = 0
            params.height = GridLayout.LayoutParams.WRAP_CONTENT

            // Cells at index 3 and above are in the second row or later, so they get an 8dp gap
            // above.
            if (index >= 3) {
                params.topMargin = DisplayUtils.dpToPx(8f, itemView.resources.displayMetrics)
            }
            // The column comes from index % 3. For example, index 4 falls in column 1 and gets 5dp
            // on both sides, and index 5 falls in column 2 and gets 10dp on the right only.
            when (index % 3) {
                0 -> {
                    // first column
                    params.leftMargin = DisplayUtils.dpToPx(10f, itemView.resources.displayMetrics)
                }
                1 -> {
                    // second column
                    params.rightMargin = DisplayUtils.dpToPx(5f, itemView.resources.displayMetrics)
                    params.leftMargin = DisplayUtils.dpToPx(5f, itemView.resources.displayMetrics)
                }
                2 -> {
                    // third column
                    params.rightMargin = DisplayUtils.dpToPx(10f, itemView.resources.displayMetrics)
                }
            }
            params.setGravity(Gravity.CENTER)
            params.columnSpec =
                    GridLayout.spec(GridLayout.UNDEFINED, 1f)
            // These params are set after addView, so they replace the defaults the cell was added
            // with.
            staffItemView.layoutParams = params
        }
    }
}
