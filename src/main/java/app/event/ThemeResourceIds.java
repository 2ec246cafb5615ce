package app.event;

import com.torlanix.R;

/** The resources of the shop's theme: the side-bar card and the theme JSON of each environment. */
public final class ThemeResourceIds {
    public static final int bg_sidebar_card = R.drawable.bg_sidebar_card;
    public static final int theme_json = R.raw.theme_json;
    public static final int theme_json_old = R.raw.theme_json_old;
}
