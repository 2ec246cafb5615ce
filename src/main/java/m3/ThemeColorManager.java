package m3;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import theme.ThemeKey;
import theme.ThemeManager;

/**
 * Reads the theme colour codes ("#RRGGBB") the CMS saved, for screens that need them before the
 * rest of the theme is used (the welcome page). NyApp creates the instance at start-up.
 * {@link #colorCache} keeps the codes callers have already looked up.
 */
public class ThemeColorManager {

    public static ThemeColorManager instance;

    /** Colour codes already looked up, by key; a key maps to null when no code was saved. */
    public static final Map<String, String> colorCache = new HashMap<>();

    public ThemeColorManager(Application application) {
    }

    public static ThemeColorManager getInstance() {
        return instance;
    }

    /** The colour code saved under key, or null when none was saved. */
    public String getColor(String key) {
        return ThemeManager.getInstance().colorCode(key);
    }

    /** True when a colour code is saved for any theme key. */
    public boolean hasThemeColors() {
        for (ThemeKey key : ThemeKey.values()) {
            if (getColor(key.name()) != null) {
                return true;
            }
        }
        return false;
    }
}
