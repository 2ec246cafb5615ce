package launcher

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/** A fragment's route (see [ActivityLauncher.createFragmentRoute]), opened with [launch]. */
class FragmentLauncher(val route: RouteMeta) {

    fun launch(context: Context) {
        route.navigate(context)
    }
}
