package member

import com.torlanix.event.BrivanorSettingDatePicker

/** What a member form asks of the screen that shows it: a date picker for a tapped date field. */
fun interface MemberApiClient {
    fun showDatePicker(picker: BrivanorSettingDatePicker)
}
