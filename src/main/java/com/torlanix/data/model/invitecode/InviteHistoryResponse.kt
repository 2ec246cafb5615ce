package com.torlanix.data.model.invitecode

/** The invite code record (history) reply; no field of it is read yet. */
class InviteHistoryResponse
