package com.torlanix.web

/** The third-party payment a redirect page is for; None for a plain page. */
enum class PaymentRedirectType {
    None,
    JKOPay,
}
