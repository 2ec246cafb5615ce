package sidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion

/**
 * One sidebar query reply as data models. A null part was not asked for (or not sent) this time.
 */
data class SidebarResponse(
    val cmsAttributes: CmsSidebarInfo.Attributes?,
    val categories: ArrayList<Category>?,
    val activities: ArrayList<ActivityListData>?,
    val promotions: ArrayList<Promotion>?,
    val coupons: PhpCouponList?,
    val ecoupons: ArrayList<ECouponDetail>?
)
