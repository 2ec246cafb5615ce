/*
 * Handles a click on a bottom navigation icon when the section has a non-null action. It navigates
 * first, then records the action value as the selected icon, then reports the click.
 */
package app.customui.viewmodel

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.views.NyBottomNavigationView

class NavigationIconClickListener(
    private val section: CustomUISectionWrapper,
    private val navigationView: NyBottomNavigationView,
    private val iconView: ImageView
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        section.sectionBaseInfo.action?.let {
            NyBottomNavigationView.getNavControllerFor(navigationView).navigate(
                action = it,
                url = section.sectionBaseInfo.actionMeta?.url
            )

            // This uses the same preferences file and key that NavigationClickListener writes, so
            // both handlers share one selected-icon record.
            iconView.context.getSharedPreferences(
                "BOTTOM_NAVIGATION_PREFERENCE",
                Context.MODE_PRIVATE
            ).edit()
                .putString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", it.value)
                .commit()
            navigationView.trackBarIconClick(section)
        }
    }
}
