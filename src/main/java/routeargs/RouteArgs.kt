package routeargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of a route. Each implementation writes its fields into a Bundle under the field names
 * and has a static fromBundle(Bundle) that reads them back, so androidx NavArgsLazy can build it.
 */
interface RouteArgs : NavArgs {
    fun toBundle(): Bundle
}
