package settings

import android.content.Context

/**
 * The cart's saved settings: the preview type the member last chose (a ShoppingCartPreview name).
 */
class ShoppingCartHelper private constructor(context: Context) {

    private val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The saved preview type; null until one was chosen. */
    fun getPreviewType(): String? = preferences.getString(KEY_PREVIEW_TYPE, null)

    companion object {
        private const val PREFS = "shopping_cart"
        private const val KEY_PREVIEW_TYPE = "preview_type"

        @JvmStatic
        fun create(context: Context): ShoppingCartHelper = ShoppingCartHelper(context)
    }
}
