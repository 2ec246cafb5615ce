package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * The promotion list's screen, which the promotion list scheme (AppRoutes.promotionListRoute)
 * opens: [PromotionListFragment], with the scheme's extras (its child page, member card, count) as
 * its arguments.
 */
class PromotionListActivity : NyBaseContentFragmentActivity() {
    override fun createFragment(): Fragment =
        PromotionListFragment().apply { arguments = intent.extras ?: Bundle() }
}
