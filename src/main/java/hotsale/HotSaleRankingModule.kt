/*
 * Registered as a Module through AutoService, it keeps the app package name from setContext and
 * gives a coupon route dependency provider and the hot sale ranking fragment's class name. Call
 * setContext before getProvider, or the provider receives an empty package name.
 */
package hotsale

import android.content.Context
import app.modules.Module
import app.modules.ProviderHolder
import routing.DependencyProvider
import tracking.TrackingModule
import com.google.auto.service.AutoService
import com.torlanix.module.coupon.router.CouponRouteModule
import com.torlanix.module.hotsale.HotSaleRankingFragment

@AutoService(Module::class)
class HotSaleRankingModule : TrackingModule, ProviderHolder {

    private var packageName: String? = null

    override fun setContext(context: Context) {
        packageName = context.packageName
    }

    override fun getProvider(): DependencyProvider {
        return CouponRouteModule(packageName ?: "", 1)
    }

    override fun getFragmentClassName(): String {
        return HotSaleRankingFragment::class.java.name
    }

}
