package q4

import com.torlanix.data.model.cms.model.data.CmsPromotion

/** The promotions a CMS promotion pager pages through (CmsPromotionPagerAdapter.cmsPromotionView). */
class CmsPromotionItem(val data: Data) {
    class Data(val cmsPromotionList: List<CmsPromotion>)
}
