package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The plain page slide: every page fully opaque, in its place. */
public class DefaultPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
    }
}
