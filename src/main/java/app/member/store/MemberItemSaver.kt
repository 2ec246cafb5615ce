/*
 * Copies submitted member form items into the default preferences of a MemberPreferences and into
 * the analytics profile. saveMemberItems walks the items once and skips any with an empty value.
 * It matches each column name, ignoring case, against the member setting types, and every match
 * gets its own editor and apply. Phone values go through savePhone, which reads the other half of
 * the phone from preferences, so the order of the items matters.
 */
package app.member.store

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.analytics.AnalyticsTracker
import app.util.StringUtils as TextUtil
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.membercard.VipMemberFormHelper

@StabilityInferred(parameters = 0)
class MemberItemSaver(context: Context) {
    /**
     * Supplies the preferences, the context and the stored cellphone that the blocks below read.
     */
    val memberStore = MemberPreferences(context)

    fun saveMemberItems(memberData: VipMemberItemData) {
        for (datum in memberData.getDatum().getMembers()) {
            //有送出的資料會內帶空字串，記得要用 null or 空 判斷
            if (TextUtil.isEmpty(datum.getValue())) {
                continue
            }
            // These checks are separate ifs, not else-if, so a column name equal to several
            // setting types is handled by every matching block.
            if (datum.getColumnName().equals(
                    VipMemberFormHelper.MemberSettingType.FIRST_NAME.getColumnName(),
                    ignoreCase = true
                )
            ) {
                val value = datum.getValue()
                val editor = memberStore.preferences.edit()
                // Analytics gets the value only when it is non-empty. A null memberProfile skips
                // analytics, but the value is still stored.
                if (value != null && value.isNotEmpty()) {
                    AnalyticsTracker.getInstance().memberProfile?.setFirstName(value)
                    editor.putString("com.login.member.first.name", value)
                } else {
                    editor.putString("com.login.member.first.name", "")
                }
                editor.apply()
            }
            if (datum.getColumnName().equals(
                    VipMemberFormHelper.MemberSettingType.LAST_NAME.getColumnName(),
                    ignoreCase = true
                )
            ) {
                val value = datum.getValue()
                val editor = memberStore.preferences.edit()
                if (value != null && value.isNotEmpty()) {
                    AnalyticsTracker.getInstance().memberProfile?.setLastName(value)
                    editor.putString("com.login.member.last.name", value)
                } else {
                    editor.putString("com.login.member.last.name", "")
                }
                editor.apply()
            }

            if (datum.getColumnName().equals(
                    VipMemberFormHelper.MemberSettingType.FULL_NAME.getColumnName(),
                    ignoreCase = true
                )
            ) {
                // Delegates to saveFullName, which applies the same non-empty rule and sets the
                // analytics full name.
                memberStore.saveFullName(datum.getValue())
            }

            if (datum.getColumnName().equals(
                    VipMemberFormHelper.MemberSettingType.EMAIL.getColumnName(),
                    ignoreCase = true
                )
            ) {
                val value = datum.getValue()
                val editor = memberStore.preferences.edit()
                if (value != null && value.isNotEmpty()) {
                    AnalyticsTracker.getInstance().memberProfile?.setEmail(value)
                    // This passes the cellphone stored at this moment, which is still the old one
                    // if the CELLPHONE item comes later in the list.
                    AnalyticsTracker.getInstance().updateContact(memberStore.context, value, memberStore.cellphone)
                    editor.putString("com.login.member.email", value)
                } else {
                    editor.putString("com.login.member.email", "")
                }
                editor.apply()
            }
            if (datum.getColumnName().equals(
                    VipMemberFormHelper.MemberSettingType.BIRTHDAY.getColumnName(),
                    ignoreCase = true
                )
            ) {
                val value = datum.getValue()
                val editor = memberStore.preferences.edit()
                if (value != null && value.isNotEmpty()) {
                    // The birthday is set on the tracker directly rather than through
                    // memberProfile.
                    AnalyticsTracker.getInstance().setBirthday(value)
                    editor.putString("com.login.member.birthday", value)
                } else {
                    editor.putString("com.login.member.birthday", "")
                }
                editor.apply()
            }
            if (datum.getColumnName().equals(VipMemberItemCommon.TYPE.CELLPHONE.toString(), ignoreCase = true)) {
                val value = datum.getValue()
                val editor = memberStore.preferences.edit()
                if (value != null && value.isNotEmpty()) {
                    // savePhone runs before the new cellphone is put, so it pairs this value with
                    // the stored country code. For example, take CELLPHONE 0912 followed by
                    // COUNTRY_CODE 886, with no code stored. Here savePhone gets an empty area
                    // code and sends nothing. The later COUNTRY_CODE block reads 0912 back,
                    // because apply updates the in-memory preferences at once, and then sends 886
                    // with 0912.
                    memberStore.savePhone(
                        memberStore.preferences.getString("com.login.member.country.code", ""),
                        value
                    )
                    editor.putString("com.login.member.cellphone", value)
                } else {
                    editor.putString("com.login.member.cellphone", "")
                }
                editor.apply()
            }
            if (datum.getColumnName().equals(
                    VipMemberItemCommon.TYPE.COUNTRY_CODE.toString(),
                    ignoreCase = true
                )
            ) {
                val value = datum.getValue()
                val editor = memberStore.preferences.edit()
                if (value != null && value.isNotEmpty()) {
                    // If COUNTRY_CODE comes first, the new code is paired with the previous
                    // cellphone, or nothing is sent when no cellphone is stored.
                    memberStore.savePhone(value, memberStore.cellphone)
                    editor.putString("com.login.member.country.code", value)
                } else {
                    editor.putString("com.login.member.country.code", "")
                }
                editor.apply()
            }
        }
    }

}
