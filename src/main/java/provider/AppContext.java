package provider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.event.AppContextHolder;
import com.torlanix.R;

/**
 * The application's context, resources, colours and shop logo for code that has no Context of
 * its own. Everything is read from {@link AppContextHolder}, which the application fills at start.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private final ColorProvider colorProvider = new ColorProvider();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext instance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getContext();
    }

    public Context context() {
        return getContext();
    }

    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    /** The context handed to providers and settings stores (the app context). */
    public Context getProviderAppContext() {
        return AppContextHolder.getAppContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    /** The shop's logo, shown in the action bar. */
    public Drawable getLogoDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.shoplogo_brand);
    }

    public ColorProvider getColorProvider() {
        return colorProvider;
    }

    /** Resolves colour resources against the app context. */
    public static class ColorProvider {
        public int getColor(int colorRes) {
            return ContextCompat.getColor(AppContextHolder.getContext(), colorRes);
        }
    }
}
