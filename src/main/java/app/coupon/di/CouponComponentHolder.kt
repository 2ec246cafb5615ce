package app.coupon.di

/** The coupon module's component, set once when the coupon module starts (CouponModuleInitializer.show). */
object CouponComponentHolder {
    lateinit var component: CouponCoreComponentForApp
}
