/*
 * Handles a click on a bottom navigation section when the section has an action. It records that
 * action's value as the selected icon, then navigates with the action and the optional action URL,
 * and finally reports the click.
 */
package app.customui.viewmodel

import android.content.Context
import android.view.View
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.views.NyBottomNavigationView

class NavigationClickListener(
    private val section: CustomUISectionWrapper,
    private val navigationView: NyBottomNavigationView,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // A null action makes the click do nothing. commit writes synchronously, so the selection
        // is already saved before navigation starts.
        section.sectionBaseInfo.action?.let { navAction ->
            navigationView.context.getSharedPreferences(
                "BOTTOM_NAVIGATION_PREFERENCE",
                Context.MODE_PRIVATE
            ).edit()
                .putString(
                    "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON",
                    navAction.value
                ).commit()
            NyBottomNavigationView.getNavControllerFor(navigationView).navigate(
                action = navAction,
                url = section.sectionBaseInfo.actionMeta?.url
            )
            navigationView.trackBarIconClick(section)
        }
    }
}
