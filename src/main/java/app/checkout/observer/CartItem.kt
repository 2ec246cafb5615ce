package app.checkout.observer

/**
 * One row of the quick checkout item list; each kind of row implements it.
 */
interface CartItem
