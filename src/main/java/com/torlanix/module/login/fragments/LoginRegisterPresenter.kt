package com.torlanix.module.login.fragments

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.api.LoginApiHolder
import app.event.StringRes2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.AppSettings

/**
 * Registers a member: the phone, its verification code, password, e-mail, whether the member comes
 * from a third-party login and the extra info. On success the login page shows again, for the new
 * member to log in; otherwise the server's message shows.
 */
class LoginRegisterPresenter(private val fragment: LoginRegisterFragment) {

    fun register(
        countryCode: String,
        cellphone: String,
        verifyCode: String,
        password: CharSequence,
        email: String,
        isFromThirdParty: Boolean,
        extraInfo: String,
    ) {
        fragment.lifecycleScope.launch {
            val reply = runCatching {
                withContext(Dispatchers.IO) {
                    LoginApiHolder.loginApiService.createTorlaNixMemberRegisterRequest(
                        AppSettings.getShopId(), countryCode, cellphone, verifyCode, password.toString(), email,
                        isFromThirdParty, extraInfo
                    ).blockingFirst()
                }
            }.getOrNull()
            if (reply?.ReturnCode == "API0001") {
                fragment.parentFragmentManager.popBackStack()
            } else {
                val context = fragment.context ?: return@launch
                Toast.makeText(context, reply?.Message ?: context.getString(StringRes2.alert_system_busy), Toast.LENGTH_LONG).show()
            }
        }
    }
}
