package com.torlanix.brivanor

import android.content.DialogInterface

/** The error dialog's button after a failed location-member registration: submits the form again. */
class RegisterRetryListener(private val fragment: BrivanorSettingFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.submitVipMember()
    }
}
