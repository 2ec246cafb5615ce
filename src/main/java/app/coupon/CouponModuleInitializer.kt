/*
 * Registers the coupon feature as an AutoService-discovered module and exposes CouponFilter as its
 * coupon helper. The label and description are fragment class names. show builds the Dagger coupon
 * component, stores it in CouponComponentHolder and records the package name that getProvider
 * later passes to CouponRouteModule.
 */
package app.coupon

import android.content.Context
import app.coupon.di.CouponComponentHolder
import app.coupon.di.DaggerCouponCoreComponentForApp
import app.modules.Module
import app.modules.ModuleRegistry
import app.modules.ProviderHolder
import app.promotion.type.CouponHelper
import app.promotion.type.PromotionAction
import routing.DependencyProvider
import com.google.auto.service.AutoService
import com.torlanix.module.coupon.router.CouponRouteModule
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.main.CouponMainFragment

@AutoService(Module::class)
class CouponModuleInitializer : PromotionAction, ProviderHolder {

    private var packageName: String? = null

    override val label: String
        get() = CouponMainFragment::class.java.name

    override val description: String
        get() = CouponListFragment::class.java.name

    override val couponHelper: CouponHelper? get() = CouponFilter

    override fun show(context: Context) {
        val resolver = ModuleRegistry.getConfigModule().featureModule()
        val coreComponentForApp = DaggerCouponCoreComponentForApp.builder()
                .featureModule(resolver)
                .context(context)
                .build()
        // Each call to show overwrites the previously held component, so the latest context wins.
        CouponComponentHolder.component = coreComponentForApp
        packageName = context.packageName
    }

    override fun getProvider(): DependencyProvider {
        // Before show has run, packageName is null and the route module receives an empty string.
        return CouponRouteModule(packageName ?: "", 0)
    }
}
