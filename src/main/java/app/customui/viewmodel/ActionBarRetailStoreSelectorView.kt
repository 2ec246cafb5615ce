/*
 * Shows an action bar whose only child is an inflated layout holding a shop logo image. The root
 * and the logo are wrapped in a ConstraintImageBinding held in binding. The background starts as
 * the theme's main color, with a default color resource as fallback. Callers can then replace the
 * background, swap the logo drawable or change the logo height.
 */
package app.customui.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.event.ColorResources
import app.event.LayoutIds
import app.event.ViewIds
import app.ui.binding.ConstraintImageBinding
import display.DisplayUtils
import theme.ThemeKeys
import theme.ThemeManager
import util.layoutInflater

/**
 * Action Bar，顯示商店 Logo，並以主題色作為背景。
 */
@SuppressLint("ViewConstructor")
internal class ActionBarRetailStoreSelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, null, defStyleAttr) {

    @JvmField
    var binding = context.layoutInflater.inflate(LayoutIds.actionbar_retail_store_selector, this, false).let {

        addView(it)

        // If the layout has no view with the logo id, building this view fails with a
        // NullPointerException that names the missing resource.
        val logo = ViewBindings.findChildViewById<ImageView>(it, ViewIds.actionbar_shop_logo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + it.resources.getResourceName(ViewIds.actionbar_shop_logo)
            )

        ConstraintImageBinding(it as ConstraintLayout, logo)
    }

    /**
     * This block runs after the binding initializer above, because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {
        // 以主題色作為背景
        setBackgroundColor(ThemeManager.getInstance().getColor(ThemeKeys.mainThemeColor(), ColorResources.default_main_theme_color))
    }

    /**
     * 如果不想使用 main theme color 作為底色，可以自訂顏色。
     */
    fun setCustomBackgroundColor(@ColorInt argb: Int) {
        // This replaces the theme color set in init.
        this.background = ColorDrawable(argb)
    }

    /**
     * 放入客製化 Logo
     */
    fun setCustomLogo(@DrawableRes resId: Int) {
        binding.imageView.setImageResource(resId)
    }

    fun setLogoHeight(height: Int) {
        // The height goes through DisplayUtils.toPixels with this screen's display metrics, and
        // the result is stored in the logo's existing layout params.
        binding.imageView.layoutParams.height = DisplayUtils.toPixels(height, context.resources.displayMetrics)
    }
}
