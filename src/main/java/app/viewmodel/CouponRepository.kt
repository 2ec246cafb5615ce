package app.viewmodel

import androidx.lifecycle.LiveData

/**
 * A LiveData that always holds a value (given at creation), so [getValue] is never null; the SKU
 * picker's quantity limit is one.
 */
open class CouponRepository<T : Any>(initial: T) : LiveData<T>(initial) {

    override fun getValue(): T = super.getValue()!!
}
