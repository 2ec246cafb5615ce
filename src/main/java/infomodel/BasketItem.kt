package infomodel

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

/** A product listed under the post; [index] is its place in the post's product list, from 0. */
class BasketItem(@JvmField val data: InfoModuleCommonDetailDataItemList, @JvmField val index: Int) : InfoModuleItem
