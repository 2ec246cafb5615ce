/*
 * Section view showing the shop logo: setup takes CustomUIShopLogoData, loads a custom logo from
 * its URL if one is given and otherwise shows a default drawable. The image view is looked up
 * lazily inside the inflated layout, and wrappers of any other type leave it untouched.
 */
package app.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.brand.BrandProvider
import app.config.ShopConfig
import app.customview.CustomSectionView
import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.ViewIds
import app.fragment.ImageLoader
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData

class ShopLogoView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, null), CustomSectionView {

    var contentView: View =
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_shop_logo_view, this, true)

    val imageView: ImageView by lazy {
        contentView.findViewById<View>(ViewIds.custom_ui_shop_logo) as ImageView
    }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        if (sectionWrapper !is CustomUIShopLogoData) {
            return
        }

        // Brand-style shops use the bundled shoplogo_brand drawable, all others the brand
        // provider's default; this default is worked out even when a URL will be loaded.
        val defaultShopLogoDrawable = when {
            ShopConfig.instance.isBrandStyle() -> ContextCompat.getDrawable(context, DrawableIds.shoplogo_brand)
            else -> BrandProvider.getBrand().getDefaultDrawable()
        }

        // A URL made only of whitespace counts as blank and falls back to the default drawable.
        if (!sectionWrapper.customShopLogoUrl.isBlank()) {
            ImageLoader.with(context).load(sectionWrapper.customShopLogoUrl, imageView)
        } else {
            imageView.setImageDrawable(defaultShopLogoDrawable)
        }
    }
}
