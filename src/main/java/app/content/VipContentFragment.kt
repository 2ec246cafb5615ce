package app.content

import androidx.fragment.app.Fragment

/**
 * The member (VIP) content page shown inside a [ContentFragment]; pages opened from it, such as
 * the pay promotion page, slide in from the right.
 */
class VipContentFragment : Fragment()
