package routeargs

import android.os.Bundle
import kotlin.jvm.JvmStatic

/**
 * Route arguments shared by the routes that only need a logged-in member. They carry no fields.
 */
class LoginFragmentArgs : RouteArgs {
    override fun toBundle() = Bundle()

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs = LoginFragmentArgs()
    }
}
