/*
 * Route entry for HotSaleRankingActivity with an empty property-name list. It uses
 * LoginFragmentArgs as its argument class and keeps its key in the base router args package.
 */
package app.router2

import kotlin.reflect.KClass
import routeargs.LoginFragmentArgs
import skuinfo.SkuProperties

object HotSaleRankingActivityRoute : SkuProperties {

    override fun getPropertyNames(): List<String> {
        return ArrayList()
    }

    override fun getArgsClass() : KClass<*> =  LoginFragmentArgs::class

    override fun getKey() : String =  "com.torlanix.base.router.args.HotSaleRankingActivity"
}
