package com.torlanix.module.hotsale

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/** The hot-sale ranking route's activity (HotSaleRankingActivityRoute): shows [HotSaleRankingFragment]. */
class HotSaleRankingActivity : NyBaseContentFragmentActivity() {

    override fun createFragment(): Fragment = HotSaleRankingFragment()
}
