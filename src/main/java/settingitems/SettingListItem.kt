package settingitems

/**
 * A row of the settings list. [type] picks the row's layout and holder in the settings adapter
 * (section header, switch, one- or two-line entry, divider...).
 */
abstract class SettingListItem(val type: Int) {

    /** Replaces the row's second line; rows without one ignore it. */
    open fun setDescription(description: String?) {
    }
}
