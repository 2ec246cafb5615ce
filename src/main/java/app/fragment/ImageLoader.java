package app.fragment;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

/**
 * Loads remote images into views and targets through Picasso. NyApp creates the one instance with
 * the app's default drawable, which stands in while an image loads and when it fails unless the
 * caller names other drawables. Images are kept in {@link #cache}, which settings clears.
 */
public class ImageLoader {

    public static ImageLoader instance;

    /** The memory cache Picasso keeps decoded images in. */
    public static final class ImageCache {
        public final LruCache lruCache;

        ImageCache(Context context) {
            lruCache = new LruCache(context);
        }
    }

    public final ImageCache cache;
    public final Picasso picasso;

    /** Crops images to a circle, for round icons such as the floating toolbox's items. */
    public final Transformation transformation = new CircleTransformation();

    /** Crops the centre square of a bitmap to a circle. */
    public static final class CircleTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            if (square != source) {
                source.recycle();
            }
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            square.recycle();
            return result;
        }

        @Override
        public String key() {
            return "circle";
        }
    }
    private final int defaultDrawableRes;

    public ImageLoader(Application application, int defaultDrawableRes) {
        this.defaultDrawableRes = defaultDrawableRes;
        cache = new ImageCache(application);
        picasso = new Picasso.Builder(application).memoryCache(cache.lruCache).build();
    }

    public static ImageLoader getInstance(Context context) {
        return instance;
    }

    public static ImageLoader with(Context context) {
        return instance;
    }

    public static ImageLoader get(Context context) {
        return instance;
    }

    public static ImageLoader from(Context context) {
        return instance;
    }

    /** Loads url into the view, with the default drawable while loading and on failure. */
    public void load(String url, ImageView imageView) {
        load(url, imageView, defaultDrawableRes, defaultDrawableRes);
    }

    public void load(String url, ImageView imageView, int placeholderRes, int errorRes) {
        picasso.load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    /** Loads url into the view, showing errorRes on failure and reporting the result to callback. */
    public void load(String url, ImageView imageView, int errorRes, Callback callback) {
        picasso.load(url).placeholder(defaultDrawableRes).error(errorRes).into(imageView, callback);
    }

    /** Loads url as a bitmap for the target; Picasso keeps the target only weakly. */
    public void load(String url, Target target) {
        picasso.load(url).into(target);
    }

    public void loadInto(String url, Target target) {
        load(url, target);
    }

    public void loadWithPlaceholder(String url, ImageView imageView, int placeholderRes, int errorRes) {
        load(url, imageView, placeholderRes, errorRes);
    }

    public void loadImage(String url, ImageView imageView) {
        load(url, imageView);
    }

    public void loadImage(String url, ImageView imageView, int placeholderRes, int errorRes) {
        load(url, imageView, placeholderRes, errorRes);
    }

    public void displayImage(String url, ImageView imageView) {
        load(url, imageView);
    }

    public void loadYoutubeThumbnail(String url, ImageView imageView) {
        load(url, imageView);
    }
}
