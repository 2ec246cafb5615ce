/*
 * Shows product pictures in a ViewPager that fills this frame, one ImageView page per URL or a
 * single default page. Each setter that changes what is shown stores its value and then replaces
 * the pager's adapter, so the pages are rebuilt from the current fields. The inner adapter reads
 * those fields each time it creates a page. onMeasure overrides the height from the width when a
 * ratio is set.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.fragment.ImageLoader;
import image.ImageCustomSetting;

/**
 * The swipeable product pictures of a product card: one page per picture URL, or the default
 * picture while there are none. An {@link ImageCustomSetting} sets the pictures' scale type and
 * makes the view's height the given multiple of its width. A tap on a picture counts as a click on
 * this view.
 */
public class ProductImagePagerView extends FrameLayout {

    private final ViewPager pager;
    /**
     * Filled by copying the caller's list, so later changes to that list do not show until
     * setImageUrls is called again.
     */
    private final List<String> imageUrls = new ArrayList<>();
    @Nullable
    private Drawable defaultImg;
    @Nullable
    private ImageCustomSetting customSetting;
    @Nullable
    private String salePageId;

    public ProductImagePagerView(Context context) {
        this(context, null);
    }

    public ProductImagePagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts with no URLs and no default picture, so until a setter runs the pager shows one
        // empty page.
        pager.setAdapter(new ImagePagerAdapter());
    }

    public void setImageUrls(List<String> urls) {
        imageUrls.clear();
        imageUrls.addAll(urls);
        refresh();
    }

    public void setDefaultImg(@Nullable Drawable drawable) {
        defaultImg = drawable;
        // Clearing the URLs makes the default picture show. Calling setImageUrls after this brings
        // URLs back, but calling this after setImageUrls drops them.
        imageUrls.clear();
        refresh();
    }

    public void setCustomSetting(@Nullable ImageCustomSetting setting) {
        customSetting = setting;
        refresh();
        // The ratio may have changed, so the height has to be measured again.
        requestLayout();
    }

    /** The sale page the pictures belong to. */
    public void setSalePageId(@Nullable String salePageId) {
        this.salePageId = salePageId;
    }

    @Nullable
    public String getSalePageId() {
        return salePageId;
    }

    /**
     * A fresh adapter makes the pager drop all its pages and build them again from the current
     * fields, rather than keep pages made from old values.
     */
    private void refresh() {
        pager.setAdapter(new ImagePagerAdapter());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Double ratio = customSetting != null ? customSetting.getHeightWidthRatio() : null;
        if (ratio != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 1080 px with ratio 0.75 gives an exact height of round(810.0) = 810 px,
            // which the MATCH_PARENT pager then fills.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) Math.round(width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** One ImageView page per URL; a single page with the default picture when there is none. */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.isEmpty() ? 1 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            if (customSetting != null && customSetting.getScaleType() != null) {
                imageView.setScaleType(customSetting.getScaleType());
            }
            // The empty-list case matches the single page that getCount reports for it.
            if (imageUrls.isEmpty()) {
                imageView.setImageDrawable(defaultImg);
            } else {
                ImageLoader.getInstance(container.getContext()).load(imageUrls.get(position), imageView);
            }
            // The picture consumes the tap, so it is passed on to run this view's own click
            // listener.
            imageView.setOnClickListener(v -> ProductImagePagerView.this.performClick());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
