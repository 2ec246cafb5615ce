package sidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import rx.DisposableHolder

/**
 * What the sidebar has loaded so far: one flag per part of the sidebar query (menu settings,
 * referee, categories, promotions, coupons, referee toggle), so a refresh asks only for the parts
 * still missing, and the subscriptions of its calls. The listener interfaces are how the loaded
 * parts reach the sidebar's view model.
 */
open class SidebarRepositoryImpl {

    /** The sidebar's running calls; cleared when the sidebar is rebuilt. */
    val disposableHolder = DisposableHolder()

    var menuLoaded = false
    var refereeLoaded = false
    var categoryLoaded = false
    var couponLoaded = false
    var promotionLoaded = false
    var toggleLoaded = false

    /** The category page last loaded and its size; 0 before any. */
    var categoryPage = 0
    var categoryPageSize = 0

    /** The parts of one sidebar query result, in the order they are handed out. */
    interface SidebarApiListener {
        fun onRefresh()

        fun onCmsAttributes(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes)

        fun onCategories(shopCategoryList: ArrayList<Category>)

        fun onCategoriesEmpty()

        fun onActivities(activityListDatas: ArrayList<ActivityListData>)

        fun onPromotions(promotionList: ArrayList<Promotion>)

        fun onLoadingFailed()

        fun onCoupons(couponList: PhpCouponList)

        fun onEcoupons(ecouponList: ArrayList<ECouponDetail>)
    }

    /** Whether the member has a referee. */
    interface RefereeListener {
        fun onReferee(isHasRefereeInfo: IsHasRefereeInfo)
    }

    /** Whether the referee entry is switched on for the shop. */
    interface ToggleListener {
        fun onToggle(isTurnOn: Boolean)
    }

    /** The shop's referee settings. */
    interface RefereeSettingListener {
        fun onRefereeSettingResult(locationRefereeSetting: LocationRefereeSetting)
    }
}
