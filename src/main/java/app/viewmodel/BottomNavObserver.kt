package app.viewmodel

import android.graphics.Color
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.badge.CustomUIRenderEngine
import app.event.ViewIds
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import com.torlanix.views.CustomHomeTopBarView
import com.torlanix.views.NyBottomNavigationView

/**
 * Draws the custom UI page data a bar's view model delivers: the bottom navigation rebuilds its
 * icons; the home top bar puts its leading icons left, the logo and search bar in the centre and
 * the remaining sections right; the drawer's frequently-used row lists the sections' views, each
 * opening its action. Null data leaves the bar as it is.
 */
class BottomNavObserver private constructor(
    private val draw: (CustomUIPageDataWrapper) -> Unit
) : Observer<CustomUIPageDataWrapper?> {

    constructor(view: NyBottomNavigationView) : this({ view.bindPageData(it) })

    constructor(view: CustomHomeTopBarView) : this({ data ->
        data.pageAttribute?.backgroundColor?.let { view.setBackgroundColor(Color.parseColor(it)) }
        val sections = data.sections
        val leading = sections.takeWhile { it is CustomUIBarIconData }
        val centre = sections.drop(leading.size).takeWhile { it !is CustomUIBarIconData }
        val trailing = sections.drop(leading.size + centre.size)
        view.renderSections(view.findViewById<ViewGroup>(ViewIds.left_container), leading)
        view.renderSections(view.findViewById<ViewGroup>(ViewIds.center_container), centre)
        view.renderSections(view.findViewById<ViewGroup>(ViewIds.right_container), trailing)
    })

    constructor(view: FrequentlyUsedView) : this({ data ->
        view.removeAllViews()
        val engine = CustomUIRenderEngine(view.context)
        data.sections.forEach { section ->
            val itemView = engine.render(section) ?: return@forEach
            itemView.setOnClickListener { FrequentlyUsedView.onItemClick(view, section, itemView) }
            view.addView(itemView)
        }
    })

    override fun onChanged(value: CustomUIPageDataWrapper?) {
        value?.let(draw)
    }
}
