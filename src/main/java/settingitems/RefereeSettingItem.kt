package settingitems

/** The settings row of the member's referee; its second line can be replaced (e.g. by an offline notice). */
open class RefereeSettingItem(type: Int, var summary: String?) : SettingListItem(type) {

    override fun setDescription(description: String?) {
        summary = description
    }
}
