package com.torlanix.brivanor

import android.content.DialogInterface

/** The error dialog's button after a failed member data save: submits the form again. */
class InsertRetryListener(private val fragment: BrivanorSettingFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.submitVipMember()
    }
}
