package com.torlanix.module.login.fragments

import android.os.Bundle

/**
 * What the earlier register steps collected: the verified phone (country code and number), its
 * verification code, the e-mail and any extra info (from a third-party login).
 */
data class RegisterInfo(
    val countryCode: String,
    val cellphone: String,
    val verifyCode: String,
    val email: String,
    val extraInfo: String,
) {
    companion object {
        const val ARG_COUNTRY_CODE = "com.torlanix.module.login.register.countryCode"
        const val ARG_CELLPHONE = "com.torlanix.module.login.register.cellphone"
        const val ARG_VERIFY_CODE = "com.torlanix.module.login.register.verifyCode"
        const val ARG_EMAIL = "com.torlanix.module.login.register.email"
        const val ARG_EXTRA_INFO = "com.torlanix.module.login.register.extraInfo"

        /** Missing values are empty. */
        fun from(args: Bundle?): RegisterInfo = RegisterInfo(
            args?.getString(ARG_COUNTRY_CODE).orEmpty(),
            args?.getString(ARG_CELLPHONE).orEmpty(),
            args?.getString(ARG_VERIFY_CODE).orEmpty(),
            args?.getString(ARG_EMAIL).orEmpty(),
            args?.getString(ARG_EXTRA_INFO).orEmpty(),
        )
    }
}
