package app.checkout.observer

/**
 * What the quick checkout popup shows in its receiver info dialog; nothing reads its fields yet.
 */
class ReceiverInfoDialog
