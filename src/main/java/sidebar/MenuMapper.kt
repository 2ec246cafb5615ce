/*
 * Maps one sidebar query reply to a SidebarResponse. Each of its six parts is written back to JSON
 * with the shared Gson of AttributesHolder and read again as its data model. A part whose holder
 * or raw value is null becomes a null field, which SidebarResultConsumer skips (null categories
 * lead to onCategoriesEmpty).
 */
package sidebar

import app.attributes.AttributesHolder
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import io.reactivex.functions.Function
import java.lang.reflect.Type

/**
 * Turns the sidebar query's JSON parts into their data models (round-tripped through Gson); a
 * part missing from the reply stays null.
 */
object MenuMapper : Function<Android_getSidebarQuery.Data, SidebarResponse> {

    /**
     * TypeToken keeps the list's element type, which a class literal would lose to erasure; single
     * objects use their class instead.
     */
    private val categoryListType: Type = object : TypeToken<ArrayList<Category>>() {}.type
    private val activityListType: Type = object : TypeToken<ArrayList<ActivityListData>>() {}.type
    private val promotionListType: Type = object : TypeToken<ArrayList<Promotion>>() {}.type
    private val ecouponListType: Type = object : TypeToken<ArrayList<ECouponDetail>>() {}.type

    override fun apply(data: Android_getSidebarQuery.Data): SidebarResponse =
        SidebarResponse(
            cmsAttributes = data.cmsSidebar.parse(CmsSidebarInfo.Attributes::class.java),
            categories = data.shopCategoryList.parse(categoryListType),
            activities = data.activityList.parse(activityListType),
            promotions = data.promotionList.parse(promotionListType),
            coupons = data.couponList.parse(PhpCouponList::class.java),
            ecoupons = data.ecouponList.parse(ecouponListType)
        )

    /**
     * T is inferred from the field receiving the result and is not checked against [type], so the
     * two must match.
     */
    private fun <T> AttributesHolder?.parse(type: Type): T? {
        val raw = this?.raw ?: return null
        val gson = AttributesHolder.gson
        // Reads raw into [type] by writing it to JSON first and parsing that JSON again.
        return gson.fromJson<T>(gson.toJson(raw), type)
    }
}
