@file:JvmName("Links")

package links

import android.app.Activity
import app.router.routeWeb
import com.torlanix.base.router.args.PxWebFragmentArgs

/** Opens the web page at [url] in the app's web page screen. */
fun Activity.open(url: String) {
    routeWeb("com.torlanix.base.router.args.PxWebWithControlFragment", PxWebFragmentArgs(url).toBundle())
        .navigate(this, null)
}
