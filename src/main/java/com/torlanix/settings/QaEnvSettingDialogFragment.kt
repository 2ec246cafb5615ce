package com.torlanix.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.config.CmsConfig
import app.event.StringRes2

/**
 * The debug switch for the QA environment, opened from the settings' hidden options: like the
 * other hidden switches, its buttons turn it on or off, kept with them in the CMS preferences.
 */
class QaEnvSettingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage("qa環境切換開關")
        .setPositiveButton(getString(StringRes2.open_mode)) { _, _ -> save(true) }
        .setNegativeButton(getString(StringRes2.close_mode)) { _, _ -> save(false) }
        .create()

    private fun save(on: Boolean) {
        CmsConfig.getInstance().preferences.edit().putBoolean(KEY, on).commit()
    }

    companion object {
        const val KEY = "com.torlanix.cms.preference.qaEnv"
    }
}
