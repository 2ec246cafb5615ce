package app.coupon.di

import android.content.Context
import module.FeatureModule

/**
 * The coupon module's core dependency graph for the app: the application context and the feature
 * module the config module hands over. Built by [DaggerCouponCoreComponentForApp] when the coupon
 * module starts and kept in [CouponComponentHolder].
 */
interface CouponCoreComponentForApp {

    fun context(): Context

    fun featureModule(): FeatureModule

    interface Builder {
        fun featureModule(featureModule: FeatureModule): Builder

        fun context(context: Context): Builder

        fun build(): CouponCoreComponentForApp
    }
}
