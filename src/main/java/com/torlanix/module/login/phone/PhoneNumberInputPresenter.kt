package com.torlanix.module.login.phone

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.LoginApiHolder
import app.event.StringRes2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.AppSettings

/**
 * Verifies the phone number of a member coming from a third-party login ([authSessionToken]): the
 * number in [view] is sent with the login's session; on success [onVerified] runs, otherwise the
 * server's message shows on the number.
 */
class PhoneNumberInputPresenter(
    private val fragment: Fragment,
    private val view: PhoneNumberInputView,
    private val authSessionToken: String,
    private val onVerified: () -> Unit,
) {

    fun verifyPhoneNumber() {
        fragment.lifecycleScope.launch {
            val reply = runCatching {
                withContext(Dispatchers.IO) {
                    LoginApiHolder.loginApiService.createThirdpartyMemberRegisterRequest(
                        authSessionToken, view.countryCode, 0, view.number, AppSettings.getShopId()
                    ).blockingFirst()
                }
            }.getOrNull()
            if (reply?.ReturnCode == "API0001") {
                onVerified()
            } else {
                view.showError(reply?.Message ?: fragment.getString(StringRes2.alert_system_busy))
            }
        }
    }
}
