package ui

import android.view.View
import androidx.core.view.ViewCompat
import app.event.AppContextHolder

/**
 * Elevation levels for bars and toolbars: a screen names the level its action bar should have,
 * and [elevate] lifts a view to a level. [DontChange] leaves the elevation as it is.
 */
enum class ElevationUtils(private val elevationDp: Float) {
    LevelZero(0f),
    LevelOne(4f),
    DontChange(-1f);

    companion object {
        /** Sets the view's elevation to the level's; DontChange leaves it untouched. */
        @JvmStatic
        fun elevate(view: View, level: ElevationUtils) {
            if (level == DontChange) return
            val density = AppContextHolder.getAppResources().displayMetrics.density
            ViewCompat.setElevation(view, level.elevationDp * density)
        }
    }
}
