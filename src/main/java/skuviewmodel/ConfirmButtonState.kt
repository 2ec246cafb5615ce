package skuviewmodel

/** The SKU picker's confirm button: usable, or the chosen SKU is sold out. */
enum class ConfirmButtonState {
    Enabled,
    SoldOut,
}
