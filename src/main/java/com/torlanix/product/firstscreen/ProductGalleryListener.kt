package com.torlanix.product.firstscreen

import androidx.fragment.app.Fragment

/**
 * The gallery listener the product first screen hands to its image pager: a tapped image opens
 * the full-screen gallery from [fragment]'s activity, and the chosen page comes back to that
 * fragment's onActivityResult.
 */
class ProductGalleryListener(@JvmField val fragment: Fragment) : GalleryPagerAdapter.GalleryListener
