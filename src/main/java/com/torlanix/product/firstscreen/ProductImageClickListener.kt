package com.torlanix.product.firstscreen

/**
 * The image listener the product first screen hands to its image pager: the page the pager
 * settles on is kept in [owner], so the pager shows it again after a rebind.
 */
class ProductImageClickListener(@JvmField val owner: ProductFirstScreenFragment) : GalleryPagerAdapter.ImageClickListener
