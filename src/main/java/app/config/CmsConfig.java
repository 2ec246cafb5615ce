package app.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The CMS switches of the shop: whether the CMS home is on (stored under
 * "com.torlanix.shopapp.cms.hascms", the build's value until the server sends one) and the CMS
 * preferences the welcome data task and the CMS toggles write. One instance, set by the
 * application at start.
 */
public class CmsConfig {

    private static final String PREFS_NAME = "com.torlanix.cms.preference";
    private static final String KEY_HAS_CMS = "com.torlanix.shopapp.cms.hascms";
    private static final String KEY_SHOW_TAG_CATEGORY = "com.torlanix.cms.preference.isShowTagCategory";
    private static final String KEY_CATEGORY = "com.torlanix.cms.preference.isCategoryEnabled";
    private static final String KEY_CATEGORY_TREE = "com.torlanix.cms.preference.isCategoryTreeEnabled";
    private static final String KEY_CUSTOM_THEME = "com.torlanix.cms.preference.hasCustomTheme";
    private static final String KEY_NEW_VERSION = "com.torlanix.cms.preference.hasNewVersion";

    public static CmsConfig instance;

    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    private boolean cmsEnabled;

    public CmsConfig(Application application, boolean isCmsEnabled) {
        this.preferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.prefs = this.preferences;
        this.cmsEnabled = this.preferences.getBoolean(KEY_HAS_CMS, isCmsEnabled);
    }

    public static CmsConfig getInstance() {
        return instance;
    }

    public static CmsConfig provide() {
        return instance;
    }

    public boolean isCmsEnabled() {
        return cmsEnabled;
    }

    public void setCmsEnabled(boolean cmsEnabled) {
        this.cmsEnabled = cmsEnabled;
    }

    public boolean isShowTagCategory() {
        return preferences.getBoolean(KEY_SHOW_TAG_CATEGORY, false);
    }

    public boolean isCategoryEnabled() {
        return preferences.getBoolean(KEY_CATEGORY, false);
    }

    public boolean isCategoryTreeEnabled() {
        return preferences.getBoolean(KEY_CATEGORY_TREE, false);
    }

    /** The CMS home is shown once the server's welcome data has turned the CMS on. */
    public boolean isShopHomeV4Enabled() {
        return cmsEnabled;
    }

    public boolean hasCustomTheme() {
        return preferences.getBoolean(KEY_CUSTOM_THEME, false);
    }

    public boolean hasNewVersion() {
        return preferences.getBoolean(KEY_NEW_VERSION, false);
    }
}
