package app.settings.items

/**
 * A section title of the settings list. [kind] picks the header's row type: 0 the first section
 * (e-mail notices), 1 an ordinary section, 2 the last ("other") section.
 */
class SectionHeaderItem(private val title: String, private val kind: Int) : SettingItem {
    override fun getTitle(): String = title

    override fun getSummary(): String = ""

    override fun setSummary(s: String) {}

    override fun getType(): Int = when (kind) {
        0 -> 0
        1 -> 6
        else -> 11
    }

    override fun getIconRes(): Int = 0

    override fun isChecked(): Boolean = false

    override fun setChecked(checked: Boolean) {}
}
