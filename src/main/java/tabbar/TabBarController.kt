package tabbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Slides a list's tab bar out of sight while the list scrolls down and back while it scrolls up.
 * tabBarHeight is the bar's height and marginBottom the gap under it, both in pixels; together
 * they are how far the bar moves and how much room the list leaves for it.
 */
class TabBarController(
    private val tabBar: View,
    val tabBarHeight: Int,
    val marginBottom: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val hidden = -(tabBarHeight + marginBottom).toFloat()
        tabBar.translationY = (tabBar.translationY - dy).coerceIn(hidden, 0f)
    }
}
