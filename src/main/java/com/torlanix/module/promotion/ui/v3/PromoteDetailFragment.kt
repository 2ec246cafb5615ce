package com.torlanix.module.promotion.ui.v3

import androidx.fragment.app.Fragment

/**
 * The v3 promotion detail screen. The promotion module names it by class
 * (PromotionClassNames.getLinkUrl), and the app opens it by that name.
 */
class PromoteDetailFragment : Fragment()
