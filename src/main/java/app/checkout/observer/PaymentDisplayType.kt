package app.checkout.observer

/**
 * The order's pay type as the quick checkout shows it: first its display name, second its type
 * code. Both are empty when the cart has no pay type.
 */
typealias PaymentDisplayType = Pair<String, String>
