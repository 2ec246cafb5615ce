package share

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.R
import display.DisplayUtils
import fade.FadeTargets
import theme.IconDrawableHelper
import theme.ThemeKeys
import theme.ThemeManager
import ui.ColorUtils

/**
 * The share button of a screen whose toolbar fades in as it scrolls (the product page): a round
 * button added to the options menu, whose backing turns from the resting colour to the theme
 * colour with the toolbar. A tap goes to [listener].
 */
class ShareMenuHelper(
    activity: Activity,
    menu: Menu,
    private val listener: ShareActionListener
) : FadeTargets {

    private val button: ImageView = ImageView(activity)
    private val background: GradientDrawable =
        ContextCompat.getDrawable(activity, R.drawable.btn_product_plus_plus_navi_background)!!.mutate() as GradientDrawable
    private val restingColor = ContextCompat.getColor(activity, R.color.bg_item_navi)
    private val themeColor = ThemeManager.getInstance()
        .getMainColor(ThemeKeys.mainColor(), R.color.default_main_theme_color)

    init {
        val icon = IconDrawableHelper.createStateListDrawable(
            activity,
            R.string.icon_common_share,
            ThemeManager.getInstance().getSubColor(ThemeKeys.subColor(), R.color.default_sub_theme_color)
        )
        val inset = DisplayUtils.dpToPx(6f, activity.resources.displayMetrics)
        val layers = LayerDrawable(arrayOf(background, icon))
        layers.setLayerInset(1, inset, inset, inset, inset)
        button.setImageDrawable(layers)
        button.contentDescription = activity.getString(R.string.share)
        button.setOnClickListener { listener.onShareClick() }
        menu.add(Menu.NONE, R.id.product_menu_share, Menu.NONE, R.string.share)
            .setActionView(button)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /** The button fades with the toolbar through [updateAlpha] rather than by its background. */
    override val views: List<View?>
        get() = listOf(null)

    override fun updateAlpha(alpha: Float) {
        background.setColor(ColorUtils.blend(alpha, restingColor, themeColor))
    }
}
