package m3

import app.event.ColorResources
import theme.ThemeKeys
import theme.ThemeManager

/** The CMS theme colours as the action bar title uses them. */
object ThemeColorConfig {

    /** The CMS sub theme colour, or the default sub theme colour when the CMS sets none. */
    @JvmStatic
    fun getSubThemeColor(): Int =
        ThemeManager.getInstance().getSubThemeColor(ThemeKeys.subThemeKey(), ColorResources.default_sub_theme_color)
}
