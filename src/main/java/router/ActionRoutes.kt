package router

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.navigation.RouteAction
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import provider.AppContext

/** The staff board list, shown in the content holder. */
fun staffBoardRoute(): RouteAction {
    val intent = Intent().setClassName(AppContext.getInstance().context, RouteMeta.CONTENT_HOLDER)
        .putExtras(ContentRedirectActivityArgs("com.torlanix.base.router.args.IxroRixListFragment", Bundle()).toBundle())
    return RouteAction(intent)
}

/** Opens [link] as a VIEW intent: the app's own schemes reach its screens, other links their app. */
fun linkRoute(link: String): RouteAction = RouteAction(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
