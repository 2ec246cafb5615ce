package com.torlanix.data.model.shoppingcart.v4

/**
 * Pay types as the cart names them in a pay type's statisticsTypeDef string; [value] is that
 * string (the entry's name).
 */
enum class StatisticsTypeDef(val value: String) {
    FreeOfCharge("FreeOfCharge"),
    CreditCardInstallment("CreditCardInstallment"),
    CathayPay("CathayPay"),
    Aftee("Aftee"),
    Atome("Atome"),
    CustomOfflinePayment("CustomOfflinePayment"),
}
