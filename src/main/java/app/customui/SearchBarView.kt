/*
 * Section view that inflates the search bar layout and attaches it to itself as root. setup
 * returns at once when the wrapper is not CustomUISearchBarData, so other section types leave the
 * view untouched.
 */
package app.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.customview.CustomSectionView
import app.event.LayoutIds
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

class SearchBarView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, null), CustomSectionView {

    var contentView: View =
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_search_bar_view, this, true)

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        if (sectionWrapper !is CustomUISearchBarData) {
            return
        }

    }
}
