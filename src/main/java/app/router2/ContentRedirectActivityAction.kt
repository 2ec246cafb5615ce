/*
 * When invoked with a RouteInfo, this route action replaces the info's bundle with the one built
 * from args.
 */
package app.router2

import com.torlanix.base.router.args.ContentRedirectActivityArgs
import router.RouteInfo

class ContentRedirectActivityAction(val args: ContentRedirectActivityArgs) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.bundle = args.toBundle()
    }
}
