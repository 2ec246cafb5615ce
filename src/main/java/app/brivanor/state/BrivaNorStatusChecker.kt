package app.brivanor.state

import com.torlanix.brivanor.BrivaNorLevel

/**
 * Reads a member's status (VipMember.statusTypeDef): VIP and location VIP members have filled in
 * their member data; any other status (a normal member, or none) still misses it.
 */
object BrivaNorStatusChecker {

    @JvmStatic
    fun isVipStatus(status: String?): Boolean =
        BrivaNorLevel.Vip.getName().equals(status, ignoreCase = true) ||
            BrivaNorLevel.LocationVip.getName().equals(status, ignoreCase = true)

    @JvmStatic
    fun isMissingData(status: String?): Boolean = !isVipStatus(status)
}
