package inviterecord

/**
 * The invite-code record summary's count observer, as the record page names it: the count
 * observer of app.invitecode2 (index 0 the invitees in progress, 1 the completed ones).
 */
typealias RecordSummaryObserver = app.invitecode2.InviteCountObserver
