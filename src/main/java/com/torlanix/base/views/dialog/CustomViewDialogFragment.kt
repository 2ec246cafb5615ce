package com.torlanix.base.views.dialog

import androidx.fragment.app.DialogFragment

/** A dialog showing a caller's view; a tap outside it closes it unless it is not cancelable. */
open class CustomViewDialogFragment : DialogFragment()
