/*
 * Setting row titled with the given email language, type 21, with no icon, summary or check state.
 */
package app.settings.items

class EmailLangItem(private var emailLang: String) : SettingItem {

    override fun getTitle(): String = emailLang

    override fun setSummary(s: String) {}

    override fun getSummary(): String = ""

    override fun getType(): Int = 21

    override fun getIconRes(): Int = 0

    override fun isChecked(): Boolean = false

    override fun setChecked(checked: Boolean) {}
}
