package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment

/**
 * The promotion list screen. The promotion module names it by class (PromotionClassNames.getMessage),
 * and the app opens it by that name.
 */
class PromotionListFragment : Fragment()
