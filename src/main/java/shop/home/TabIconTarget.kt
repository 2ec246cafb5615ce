/*
 * Picasso Target that sets a loaded bitmap as the tab's icon; a failed load or a placeholder
 * leaves the current icon. Picasso keeps only a weak reference to a Target, so callers must hold
 * this object.
 */
package shop.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class TabIconTarget (val tab: TabLayout.Tab, val context: Context): Target {

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        val drawable = BitmapDrawable(context.resources, bitmap)
        tab.setIcon(drawable)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
