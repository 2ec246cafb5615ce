package navigation

import com.torlanix.nineyirouter.RouteMeta

private const val SELECT_RETAIL_STORE_ARGS = "com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider"

/**
 * The retail-store selection route opened on tab [tabPosition], with [finishAction] telling the
 * screen what to do once a store is picked (the SelectRetailStoreArgumentProvider keys).
 */
fun RouteMeta.withArguments(tabPosition: Int, finishAction: String): RouteMeta = apply {
    args.putInt("$SELECT_RETAIL_STORE_ARGS.tabPosition", tabPosition)
    args.putString("$SELECT_RETAIL_STORE_ARGS.finishAction", finishAction)
}
