package truba.touchgallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the touch-gallery library's zoomable gallery pager, which no registry serves to
 * this build. It keeps only what the app calls, all of it plain ViewPager behaviour (adapter,
 * current item, page-change listener); pinch zoom of the pages is not part of it.
 */
public class NineyiGalleryViewPager extends ViewPager {

    public NineyiGalleryViewPager(Context context) {
        super(context);
    }

    public NineyiGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
