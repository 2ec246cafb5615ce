/*
 * Decides which fragment stands for a CMS page and stores CMS values in the theme store. The
 * resolver swaps in the V4 shop home whenever the config flag is on. saveCmsValues splits string
 * values into color or other theme values and persists each one.
 */
package com.torlanix.cms;

import androidx.fragment.app.Fragment;

import app.cms.view.CmsFragmentResolver;
import app.config.CmsConfig;
import theme.ThemeKey;
import theme.ThemeManager;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 當特定條件成立時，強制以新的 Class 替換作為選中的結果回傳。
 **/
public class CmsContext implements CmsFragmentResolver {

    @Override
    public Fragment resolveFragment(Fragment searched) {
        // Returns a new ShopHomePageFragmentV4 whenever the flag is set, otherwise the given
        // fragment unchanged.
        return CmsConfig.getInstance().isShopHomeV4Enabled() ? new ShopHomePageFragmentV4() : searched;
    }

    public void saveCmsValues(Map<String, Object> values) {
        ThemeManager themeManager = ThemeManager.getInstance();
        // A null map is ignored, leaving both theme maps and the preferences untouched.
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                // Non-string values, including null, are skipped entirely.
                if (entry.getValue() instanceof String) {
                    String key = entry.getKey();
                    String value = entry.getValue().toString();
                    boolean isThemeKey = false;
                    for (ThemeKey themeKey : ThemeKey.values()) {
                        // Keys are compared by exact, case-sensitive enum name.
                        if (key.equals(themeKey.name())) {
                            isThemeKey = true;
                            break;
                        }
                    }
                    // Theme keys holding a hex color go to the color values, everything else to the other values
                    if (isThemeKey && Pattern.compile("#([A-F]|[a-f]|[0-9]){6}").matcher(value).matches()) {
                        ThemeManager.colorValues.put(key, value);
                    } else {
                        ThemeManager.otherValues.put(key, value);
                    }
                    // Every stored string, whichever map took it, is also written to preferences
                    // with commit, which writes synchronously.
                    themeManager.preferences.edit().putString(key, value).commit();
                }
            }
        }
    }

}
