package com.torlanix.brivanor

/**
 * A member's status (VipMember.statusTypeDef, compared ignoring case) and its rank: a normal
 * member, a VIP member, and a location VIP member, whose rank is highest.
 */
enum class BrivaNorLevel(private val statusName: String, val memberStatusLevel: Int) {
    Normal("Normal", 1),
    Vip("Vip", 2),
    LocationVip("LocationVip", 3);

    fun getName(): String = statusName

    companion object {
        /** The rank of the status named [status]; 0 for a status matching no level. */
        @JvmStatic
        fun getMemberStatusLevelByMemberStatus(status: String): Int =
            values().firstOrNull { it.statusName.equals(status, ignoreCase = true) }?.memberStatusLevel ?: 0
    }
}
