package theme;

/**
 * The theme colour keys the CMS sends. A CMS value whose key is one of these names and which holds
 * a "#RRGGBB" colour is kept as a theme colour (see CmsContext.saveCmsValues); the names are also
 * the keys ThemeManager reads the colours back by.
 */
public enum ThemeKey {
    mainThemeColor,
    subThemeColor,
    regularColor,
    generalTagTextColor,
    generalTagBackgroundColor;

    /** The key the navigation (toolbar) icons are coloured by: they sit on the sub theme colour. */
    public static String getNavigationIconColor() {
        return subThemeColor.name();
    }
}
