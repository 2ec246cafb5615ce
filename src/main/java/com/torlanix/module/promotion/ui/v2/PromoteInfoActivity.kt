package com.torlanix.module.promotion.ui.v2

import com.torlanix.activity.NyActionBarActivity

/**
 * The v2 promotion info screen. The promotion module names it by class
 * (PromotionClassNames.getTitle), and the app starts it by that name.
 */
class PromoteInfoActivity : NyActionBarActivity()
