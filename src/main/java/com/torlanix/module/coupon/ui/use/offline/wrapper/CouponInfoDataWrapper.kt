/*
 * Holds a coupon's two ids, campaign type and source so they can be passed between Android
 * components as a hand-written Parcelable. writeToParcel and WrapperCreator must list the fields
 * in the same order, because the parcel is read back by position. isDetail only turns the source
 * into a flag.
 */
package com.torlanix.module.coupon.ui.use.offline.wrapper

import android.os.Parcel
import android.os.Parcelable

data class CouponInfoDataWrapper(
    val couponId: Long,
    val couponSlaveId: Long,
    val campaignType: String,
    val from: CouponSource,
) : Parcelable {
    fun isDetail(): Boolean {
        return when (from) {
            CouponSource.Detail -> true
            CouponSource.History -> false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(couponId)
        dest.writeLong(couponSlaveId)
        dest.writeString(campaignType)
        // The source is written by name and restored with valueOf, so renaming a CouponSource
        // constant makes parcels written under the old name throw on read.
        dest.writeString(from.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponInfoDataWrapper> = WrapperCreator()
    }

    private class WrapperCreator : Parcelable.Creator<CouponInfoDataWrapper> {
        override fun createFromParcel(source: Parcel): CouponInfoDataWrapper {
            return CouponInfoDataWrapper(
                couponId = source.readLong(),
                couponSlaveId = source.readLong(),
                campaignType = source.readString()!!,
                from = CouponSource.valueOf(source.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<CouponInfoDataWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
