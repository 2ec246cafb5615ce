package gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.fragment.ImageLoader

/**
 * The pages of the full-screen picture pager: one picture per url, fitted to the screen; a tap
 * on a picture goes to [clickListener] (the pager screen closes on it).
 */
class GalleryPagerAdapter(
    private val context: Context,
    private val imageUrls: List<String>,
    private val clickListener: View.OnClickListener?,
) : PagerAdapter() {

    override fun getCount(): Int = imageUrls.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener(clickListener)
        ImageLoader.from(context).load(imageUrls[position], imageView)
        container.addView(
            imageView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
