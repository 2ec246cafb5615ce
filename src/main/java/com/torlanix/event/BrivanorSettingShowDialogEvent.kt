package com.torlanix.event

import android.view.View
import com.torlanix.data.model.brivanor.VipMemberItemCommon

/**
 * Posted on the EventBus when a member data field with a drop-down is tapped: the field ([info])
 * and its input view ([view]), which the picked value is written into.
 */
class BrivanorSettingShowDialogEvent(val info: VipMemberItemCommon, val view: View)
