package com.torlanix.data.model.invitecode

/**
 * The invite code record (history) reply: ReturnCode and Data, one page of the member's invitees
 * still in progress and of those completed, with the two totals.
 */
data class InviteHistoryResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: InviteHistory? = null,
) {

    /**
     * One page of records (from the asked start index, at most the asked row count per list) and
     * the totals: InviteeInSegment1 the invitees in progress, InviteeInSegment2 the completed ones.
     */
    data class InviteHistory(
        val InviteeInSegment1: Int = 0,
        val InviteeInSegment2: Int = 0,
        val ProcessingList: List<InviteHistoryRecord> = emptyList(),
        val CompleteList: List<InviteHistoryRecord> = emptyList(),
    )

    /** One invitee row: the link it opens. */
    data class InviteHistoryRecord(
        val Link: String? = null,
    )
}
