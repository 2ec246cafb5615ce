package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration

import androidx.fragment.app.Fragment

/**
 * The pay-later declaration screen of the checkout list, opened by its fragment route
 * (PayLaterDeclarationFragmentRegistrar).
 */
class PayLaterDeclarationFragment : Fragment()
