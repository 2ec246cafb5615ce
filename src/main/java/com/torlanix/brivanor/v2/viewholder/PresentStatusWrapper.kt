package com.torlanix.brivanor.v2.viewholder

import com.torlanix.data.model.brivanor.PresentStatus

/** The member zone's three present statuses, loaded together (setCardDataAndMapToCrm). */
class PresentStatusWrapper {
    var nonVipStatus: PresentStatus = PresentStatus()
    var openStatus: PresentStatus = PresentStatus()
    var birthdayStatus: PresentStatus = PresentStatus()
}
