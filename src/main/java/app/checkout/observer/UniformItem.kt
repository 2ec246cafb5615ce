package app.checkout.observer

/**
 * One entry of a quick checkout list whose rows all share one layout.
 */
interface UniformItem
