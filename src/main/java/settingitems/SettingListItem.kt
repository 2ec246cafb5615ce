package settingitems

/**
 * What the settings list needs of a row (see app.settings.items.SettingItem, which every row
 * implements): its [getType], which picks the row's layout and holder, and its second line.
 */
interface SettingListItem {
    fun getType(): Int

    fun setSummary(s: String)
}
