package brivanor.loyaltypoint

/** A transaction row's click: the row opens its order from [loyaltyPointView]'s screen. */
class TransactionItemClickListener(val loyaltyPointView: MemberLoyaltyPointView) :
    MemberLoyaltyPointView.LoyaltyPointListener
