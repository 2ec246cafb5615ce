package com.torlanix.settings

import androidx.fragment.app.DialogFragment

/** The debug dialog for switching to the QA environment, opened from the settings' hidden options. */
class QaEnvSettingDialogFragment : DialogFragment()
