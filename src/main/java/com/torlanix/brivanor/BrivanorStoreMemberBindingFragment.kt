package com.torlanix.brivanor

import androidx.fragment.app.Fragment

/**
 * The screen where a member binds the membership of a physical store (a location member) to the
 * app account; opened from the member data screen with the member id under
 * "com.memberzonesetting.memberid".
 */
class BrivanorStoreMemberBindingFragment : Fragment()
