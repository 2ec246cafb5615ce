package com.torlanix.infomodule

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * The info module list's screen, which the info module list scheme opens (the sidebar's article,
 * album and video items): [InfoModuleListFragment], with the scheme's extras as its arguments.
 */
class InfoModuleListActivity : NyBaseContentFragmentActivity() {
    override fun createFragment(): Fragment =
        InfoModuleListFragment().apply { arguments = intent.extras ?: Bundle() }
}
