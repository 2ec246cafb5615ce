package memberzonesupport

import android.view.View
import app.event.StringRes2
import com.torlanix.brivanor.MemberzonChangePasswordFragment
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import returncode.ReturnCode2
import settings.AppSettings

/**
 * The change-password screen's next button: with both fields filled it covers the screen with the
 * progress mask, sends the original and new password, and on the reply removes the mask and shows
 * the server's message (or, when the call fails, that the password can't be changed).
 */
class NextButtonClickListener(private val fragment: MemberzonChangePasswordFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val oldPassword = fragment.origPasswordLayout.editText.text.toString()
        val newPassword = fragment.newPasswordLayout.editText.text.toString()
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            fragment.showMessageDialog(fragment.getString(StringRes2.login_setting_passwd_error))
            return
        }
        fragment.progressMask.visibility = View.VISIBLE
        fragment.addDisposable(
            TorlaNixApiClient.instance.loginApiService
                .updateTorlaNixMemberPassword(AppSettings.getShopId(), oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ returnCode ->
                    fragment.hideProgressMask()
                    if (ReturnCode2.API0001.name == returnCode.ReturnCode) {
                        fragment.origPasswordLayout.editText.setText("")
                        fragment.newPasswordLayout.editText.setText("")
                    }
                    fragment.showMessageDialog(
                        returnCode.Message ?: fragment.getString(StringRes2.brivanor_cant_change_password)
                    )
                }, {
                    fragment.hideProgressMask()
                    fragment.showMessageDialog(fragment.getString(StringRes2.brivanor_cant_change_password))
                })
        )
    }
}
