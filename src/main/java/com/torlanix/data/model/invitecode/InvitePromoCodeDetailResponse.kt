package com.torlanix.data.model.invitecode

/** The invite promo code detail reply; no field of it is read yet. */
class InvitePromoCodeDetailResponse
