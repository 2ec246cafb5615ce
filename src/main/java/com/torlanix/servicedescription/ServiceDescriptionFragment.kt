package com.torlanix.servicedescription

import androidx.fragment.app.Fragment

/** The shop's service description, opened from the settings list (its service announcement entry). */
class ServiceDescriptionFragment : Fragment()
