package com.torlanix.data.model.px

/**
 * Return codes of the quick-checkout payment URL request: API0009 gives the payment URL, the
 * API700x codes are the errors the screen answers with its own dialogs.
 */
enum class QuickCheckoutPaymentReturnCode {
    API0009,
    API7001,
    API7002,
    API7003,
    API7004;

    companion object {
        /**
         * Matches [code] against the entry names exactly; null or any other code gives null.
         */
        @JvmStatic
        fun from(code: String?): QuickCheckoutPaymentReturnCode? {
            return values().firstOrNull { it.name == code }
        }
    }
}
