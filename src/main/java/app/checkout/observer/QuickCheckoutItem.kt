package app.checkout.observer

/**
 * A row of the quick checkout item list as the popup's list observer reads it: the same rows as
 * [CartItem].
 */
typealias QuickCheckoutItem = CartItem
