/*
 * Holds the nullable e-coupon fields of a sale page, copied from the sale-page extra query result
 * so other code can use a plain data class instead of the generated query type.
 */
package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import datetime.ApiDateTime

data class ECouponInfo(
    val eCouponWording: String?,
    val typeDef: String?,
    val startDateTime: ApiDateTime?,
    val endDateTime: ApiDateTime?,
    val eCouponId: Int?,
    val eCouponName: String?,
    val discountTypeDef: String?,
) {
    /**
     * Copies each field as is, so nulls pass through; the query's id and name become eCouponId and
     * eCouponName.
     */
    constructor(eCoupon: Android_salePage_extraQuery.ECoupon) : this(
        eCouponWording = eCoupon.eCouponWording,
        typeDef = eCoupon.typeDef,
        startDateTime = eCoupon.startDateTime,
        endDateTime = eCoupon.endDateTime,
        eCouponId = eCoupon.id,
        eCouponName = eCoupon.name,
        discountTypeDef = eCoupon.discountTypeDef,
    )

    /**
     * Prints under the label ECoupon, with eCouponId and eCouponName shown as id and name.
     */
    override fun toString(): String {
        return "ECoupon(eCouponWording=$eCouponWording, typeDef=$typeDef, startDateTime=$startDateTime, " +
            "endDateTime=$endDateTime, id=$eCouponId, name=$eCouponName, discountTypeDef=$discountTypeDef)"
    }
}
