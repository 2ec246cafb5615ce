package com.torlanix.settings.licenses

import androidx.fragment.app.Fragment

/** The third-party software notices, opened from the settings list. */
class LicensesFragment : Fragment()
