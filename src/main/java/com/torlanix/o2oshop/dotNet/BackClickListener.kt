package com.torlanix.o2oshop.dotNet

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/** A dialog button that leaves [fragment]'s screen, as the system back button would. */
class BackClickListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.requireActivity().onBackPressed()
    }
}
