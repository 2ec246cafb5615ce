package com.torlanix.data.model.invitecode

/** The member's invite promo code reply; no field of it is read yet. */
class InvitePromoCodeResponse
