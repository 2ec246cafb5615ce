package com.torlanix.fanpage

import androidx.fragment.app.Fragment

/**
 * The shop's fan page screen, opened from the drawer's fan page item when the fan page is not
 * shown as a web page (argument "bundle.ismodifytitle").
 */
class FanPageFragment : Fragment()
