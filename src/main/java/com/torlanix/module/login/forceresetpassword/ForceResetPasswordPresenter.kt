package com.torlanix.module.login.forceresetpassword

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.api.LoginApiHolder
import app.event.StringRes2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loginstate.LoginProgress
import settings.AppSettings

/**
 * Sends a forced password change: the member's old password ([oldPassword]) for the new one. On
 * success the screen closes; otherwise the server's message shows as the password error.
 */
class ForceResetPasswordPresenter(val fragment: ForceResetPasswordFragment, private val oldPassword: String) {

    /** Requests run in the screen's lifecycle, so they stop with it. */
    val scope: CoroutineScope
        get() = fragment.lifecycleScope

    suspend fun resetPassword(context: Context, newPassword: CharSequence) {
        val reply = runCatching {
            withContext(Dispatchers.IO) {
                LoginApiHolder.loginApiService.updateTorlaNixMemberPassword(AppSettings.getShopId(), oldPassword, newPassword.toString()).blockingFirst()
            }
        }.getOrNull()
        LoginProgress.getInstance().stop()
        if (reply?.ReturnCode == "API0001") {
            fragment.activity?.finish()
        } else {
            fragment.showPasswordError(reply?.Message ?: context.getString(StringRes2.alert_system_busy))
        }
    }
}
