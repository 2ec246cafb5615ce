/*
 * Supplies the pages of a product image pager, one page per entry in the public images list. Each
 * page is an inflated view that loads its image. When a page is tapped, the code collects the URLs
 * of all images and asks the activity of the listener's fragment to open a full-screen gallery at
 * the tapped index. Pages are rebuilt rather than kept, and no pager state is saved.
 */
package com.torlanix.product.firstscreen;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.data.model.salepage.SalePageImage;

import java.util.ArrayList;

import app.fragment.ImageLoader;

import vh.ActivityLauncher;

import app.event.LayoutIds;
import app.event.ViewIds;

public class GalleryPagerAdapter extends PagerAdapter {

    public interface GalleryListener {
    }

    public interface ImageClickListener {
    }

    /**
     * Callers fill this list before the pager asks for pages. getCount reads its size directly, so
     * its length is the page count.
     */
    public ArrayList<SalePageImage> images = new ArrayList<>();
    public GalleryListener listener;

    public GalleryPagerAdapter(GalleryListener listener) {
        this.listener = listener;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public int getCount() {
        return images.size();
    }

    /**
     * When the container carries a tag, that tagged view is returned as it is, without inflating,
     * loading or adding it. Otherwise a new page is built and inserted at child index 0.
     */
    @Override public Object instantiateItem(ViewGroup container, final int position) {
        View view;
        if (container.getTag() == null) {
            view = LayoutInflater.from(container.getContext()).inflate(LayoutIds.product_salepage_gallery_picture, container, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }

                    // Every image URL is collected so the gallery can page through all of them,
                    // starting at the tapped position. Each URL gets "https:" in front and ".png"
                    // at the end when its file name has no extension.
                    ArrayList<String> imageUrls = new ArrayList<>();
                    for (int i = 0, count = images.size(); i < count; ++i) {
                        imageUrls.add(imageUrl(images.get(i).PicUrl));
                    }

                    // The listener must be a ProductGalleryListener; any other GalleryListener
                    // type fails here with a ClassCastException.
                    final ProductGalleryListener pListener = (ProductGalleryListener) listener;

                    int selectedIndex = position;
                    FragmentActivity activity = pListener.fragment.getActivity();
                    if (activity == null) {
                        return;
                    }
                    // The trailing 1 is the same value that
                    // ProductFirstScreenFragment.onActivityResult switches on to read back the
                    // chosen page index.
                    ActivityLauncher.openImageGallery(activity, imageUrls, selectedIndex, null, 1);
                }
            });
            ImageView imageView = view.findViewById(ViewIds.gallery_item_image);

            ImageLoader.from(container.getContext())
            .load(imageUrl(images.get(position).PicUrl), imageView);

            container.addView(view, 0);
        } else {
            view = (View) container.getTag();
        }
        return view;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        // The object made by instantiateItem is the page view itself, so identity of view and
        // object is the whole test.
        return view.equals(object);
    }

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on each notifyDataSetChanged.
     */
    @Override public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /** "https:" in front of the picture's path, and ".png" after a file name without an extension. */
    public static String imageUrl(String picUrl) {
        // String.valueOf turns a null picUrl into the text "null". When there is no slash,
        // lastIndexOf returns -1, so the whole string is checked. For example, "a/b" gives
        // "https:a/b.png", while "a/b.jpg" gives "https:a/b.jpg".
        String path = String.valueOf(picUrl);
        return "https:" + path + (path.substring(path.lastIndexOf('/') + 1).contains(".") ? "" : ".png");
    }
}
