package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment

/**
 * The list of the newest discount promotions. The promotion module names it by class
 * (PromotionClassNames.getLabel), and the app opens it by that name.
 */
class PromotionDiscountNewestListFragment : Fragment()
