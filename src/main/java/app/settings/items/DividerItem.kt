package app.settings.items

/** A divider line between groups of the settings list (type 10). */
class DividerItem : SettingItem {
    override fun getTitle(): String = ""

    override fun getSummary(): String = ""

    override fun setSummary(s: String) {}

    override fun getType(): Int = 10

    override fun getIconRes(): Int = 0

    override fun isChecked(): Boolean = false

    override fun setChecked(checked: Boolean) {}
}
