package com.torlanix.product

import infomodel.InfoModuleItem

/**
 * One entry of the product page list; each kind of entry implements it. The plain placeholder
 * entry also separates the post from its products in the info module detail list, so every entry
 * is an [InfoModuleItem] as well.
 */
interface ProductItem : InfoModuleItem
