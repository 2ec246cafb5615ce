package com.torlanix.module.promotion.ui.v2

import androidx.fragment.app.Fragment

/**
 * The v2 promotion detail screen. The promotion module names it by class
 * (PromotionClassNames.getImageUrl), and the app opens it by that name.
 */
class PromoteDetailFragment : Fragment()
