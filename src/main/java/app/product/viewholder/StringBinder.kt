/*
 * Resolves a string resource with the given context and shows it as pickup info on the holder.
 */
package app.product.viewholder

import android.content.Context

@Suppress("UNUSED_PARAMETER")
object StringBinder {

    @JvmStatic
    fun bindText(
        context: Context,
        resourceId: Int,
        message: String,
        holder: ProductPagerViewHolder,
    ) {
        holder.showPickupInfo(context.getString(resourceId))
    }
}
