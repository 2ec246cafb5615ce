package style

import com.google.android.material.snackbar.Snackbar
import com.torlanix.R
import theme.ThemeKeys
import theme.ThemeManager

/** Gives the snackbar's action the shop's sub theme colour. */
fun Snackbar.applyStyle() {
    setActionTextColor(
        ThemeManager.getInstance().getThemeColor(ThemeKeys.subTheme(), R.color.default_sub_theme_color)
    )
}
