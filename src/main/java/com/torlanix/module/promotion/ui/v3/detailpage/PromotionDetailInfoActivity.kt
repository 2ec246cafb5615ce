package com.torlanix.module.promotion.ui.v3.detailpage

import com.torlanix.activity.NyActionBarActivity

/**
 * The v3 promotion detail info screen. The promotion module names it by class
 * (PromotionClassNames.getSubtitle), and the app starts it by that name.
 */
class PromotionDetailInfoActivity : NyActionBarActivity()
