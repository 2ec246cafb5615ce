package com.torlanix.infomodule

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * The info module post's screen, which the info module detail scheme opens
 * (AppRoutes.infoModuleDetailRoute): [InfoModuleDetailFragment], with the scheme's extras.
 */
class InfoModuleDetailActivity : NyBaseContentFragmentActivity() {
    override fun createFragment(): Fragment =
        InfoModuleDetailFragment().apply { arguments = intent.extras ?: Bundle() }
}
