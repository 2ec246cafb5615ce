package app.enums

/**
 * The pay types the shop's sale pages and cart offer; [value] is the server's pay type code.
 * A code the app does not know is [Unknown].
 */
enum class PayType(val value: String) {
    ATM("ATM"),
    Aftee("Aftee"),
    AliPayHK("AliPayHK"),
    Atome("Atome"),
    BoCPay("BoCPay"),
    CashOnDelivery("CashOnDelivery"),
    CathayPay("CathayPay"),
    CheckoutDotCom("CheckoutDotCom"),
    CreditCardInstallment("CreditCardInstallment"),
    CreditCardOnce("CreditCardOnce"),
    CreditCardOnceStripe("CreditCardOnceStripe"),
    CreditCardOnce_Razer("CreditCardOnce_Razer"),
    CustomOfflinePayment("CustomOfflinePayment"),
    EasyWallet("EasyWallet"),
    Family("Family"),
    GaldaTec("GaldaTec"),
    GlobalPay("GlobalPay"),
    GooglePay("GooglePay"),
    HiLife("HiLife"),
    ICashPay("ICashPay"),
    JKOPay("JKOPay"),
    LinePay("LinePay"),
    PayMe("PayMe"),
    PoyaPay("PoyaPay"),
    SevenEleven("SevenEleven"),
    UnionPay_EftPay("UnionPay_EftPay"),
    WeChatPayHK("WeChatPayHK"),
    Unknown("");

    companion object {
        /** The pay type whose code is [value] (any case); [Unknown] for null or another code. */
        @JvmStatic
        fun from(value: String?): PayType =
            values().firstOrNull { it != Unknown && it.value.equals(value, ignoreCase = true) } ?: Unknown
    }
}
