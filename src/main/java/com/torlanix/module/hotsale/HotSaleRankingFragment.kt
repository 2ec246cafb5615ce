package com.torlanix.module.hotsale

import androidx.fragment.app.Fragment

/**
 * The hot-sale ranking screen. The hot-sale module names it by class
 * (HotSaleRankingModule.getFragmentClassName), and HotSaleRankingActivity shows it.
 */
class HotSaleRankingFragment : Fragment()
