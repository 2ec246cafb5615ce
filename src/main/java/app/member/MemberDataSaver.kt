package app.member

import com.torlanix.data.model.brivanor.VipMemberDataRoot

/**
 * Keeps the member's data as the member zone last loaded it.
 */
interface MemberDataSaver {
    fun saveMemberData(data: VipMemberDataRoot)
}
