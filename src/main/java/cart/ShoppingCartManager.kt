package cart

import cartrequest.CartRequest
import livedata.LiveEvent

/**
 * The shopper's cart choices made on the cart's side screens (coupons, promo code, coupon options,
 * delivery options per delivery group, pay type), kept until the cart runs its next request.
 * [sendRequest] marks the saved cart stale and asks the cart screen, through [requests], to run
 * the request.
 */
class ShoppingCartManager(private val state: ShoppingCartActionState) {

    val requests = LiveEvent<CartRequest.Type>()

    /** The chosen e-coupon; 0 for none. */
    var selectedECouponId: Long = 0L
        private set

    /** The chosen promo code; 0 for none. */
    var selectedCodeId: Long = 0L
        private set

    /** Each coupon option's id and whether it is checked. */
    var checkedMap: Map<Long, Boolean> = emptyMap()
        private set

    /** Per delivery group key: each delivery type id (as a string) and whether it is checked. */
    val deliveryOptions = HashMap<String, Map<String, Boolean>>()

    /** The chosen pay type's index in the cart's pay type list (-1: none) and its sub-option id. */
    var selectedPayTypeIndex: Int = -1
        private set
    var selectedPayTypeOptionId: Long = 0L
        private set

    fun setSelectedECouponId(id: Long) {
        selectedECouponId = id
    }

    fun setSelectedCodeId(id: Long) {
        selectedCodeId = id
    }

    fun setCheckedMap(map: Map<Long, Boolean>) {
        checkedMap = map
    }

    fun updateDeliveryOptions(groupKey: String, checked: Map<String, Boolean>) {
        deliveryOptions[groupKey] = checked
    }

    fun selectPayType(index: Int, optionId: Long) {
        selectedPayTypeIndex = index
        selectedPayTypeOptionId = optionId
    }

    fun sendRequest(type: CartRequest.Type) {
        state.beginRequest()
        requests.postValue(type)
    }
}
