/*
 * Builds the banner carousel's pages. Each position gets a new ImageView, stretched to the fixed
 * width and height and loaded from the URL at that position, and is added to the pager's
 * container. destroyItem removes that same view again. isViewFromObject matches by identity
 * because instantiateItem returns the view itself as the page's key.
 */
package app.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.fragment.ImageLoader;
import app.shop.banner.BannerPagerAdapter;

/**
 * The home banner's pages: one image per URL, the given width and height; a tap reports the
 * page's index to the page listener.
 */
public class BannerAdapter extends BannerPagerAdapter {

    public final Context context;
    public final List<String> imageUrls;
    public final int height;
    public final int width;

    public BannerAdapter(Context context, List<String> imageUrls, int height, int width) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.height = height;
        this.width = width;
    }

    @Override
    public int getRealCount() {
        // Same value as getCount here, so positions run from 0 to size-1 and index the URL list
        // directly; with three URLs, position 2 loads the third.
        return imageUrls.size();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        ImageLoader.with(context).load(imageUrls.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is an inherited public field set after construction, so a tap
                // before it is set is dropped; the index reported is the one captured when the
                // page was built.
                if (pageSelectedListener != null) {
                    pageSelectedListener.onCarouselPageSelected(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
