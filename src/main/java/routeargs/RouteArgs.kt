package routeargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * A screen's route arguments: written into the route's bundle by toBundle, read back by the args
 * class's static fromBundle.
 */
interface RouteArgs : NavArgs {
    fun toBundle(): Bundle
}
