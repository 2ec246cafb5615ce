/*
 * Holds the coupon repository and the coupon list LiveData that the getAll and getMy extension
 * functions write to.
 */
package coupon.ui.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.php.PhpCouponList
import coupon.CouponRepository

class StoreCouponListViewModel(val repo: CouponRepository) : ViewModel() {
    private val unusedLiveData = MutableLiveData<Any>()
    val couponListLiveData = MutableLiveData<PhpCouponList>()

}
