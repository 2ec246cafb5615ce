package app.viewmodel

/**
 * The settable form of [CouponRepository]: a value is always held, and views and the view model
 * may set or post a new one (the SKU picker's quantity and delivery times).
 */
open class CouponOfflineUseViewModel<T : Any>(initial: T) : CouponRepository<T>(initial) {

    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
