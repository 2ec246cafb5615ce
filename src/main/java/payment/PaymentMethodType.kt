package payment

/**
 * The payment methods paid through another app, whose app settings.AppSettings.getPaymentConfig
 * describes.
 */
enum class PaymentMethodType {
    GaldaTec,
    JKOPay
}
