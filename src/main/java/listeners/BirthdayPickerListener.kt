package listeners

import com.torlanix.event.BrivanorSettingDatePicker
import com.torlanix.membercard.VipMemberFormHelper

/** The member form's listener: told when a date field (birthday or other) is tapped. */
interface BirthdayPickerListener : VipMemberFormHelper.FormListener {
    fun onDatePicked(picker: BrivanorSettingDatePicker)
}
