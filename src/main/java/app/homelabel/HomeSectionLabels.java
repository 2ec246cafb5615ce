/*
 * Maps home-section tracking labels to localized strings from the app resources. gaLabel compares
 * the whole label against "MobileHome_" plus a SpecialPageType name, and it collapses related
 * section types into one shared string. oldFaLabel drops everything up to the first underscore,
 * parses the rest as a SpecialPageType and gives each type its own string. Both methods read
 * resources through AppContextHolder on every call, so the app resources must be reachable before
 * either is used.
 */
package app.homelabel;


import app.enums.SpecialPageType;
import app.event.AppContextHolder;
import app.event.StringRes2;

public class HomeSectionLabels {

  /**
   * Returns the string for the first group that matches. Each check is an exact, case-sensitive
   * equals call that takes label as its argument, so a null or unknown label matches nothing and
   * falls through to the empty-section string instead of throwing. For example,
   * "MobileHome_SpThemeCAd" lands in the theme-ad group, while "SpThemeCAd" without the prefix
   * gets the empty-section string.
   */
  public static String gaLabel(String label) {
    if (new StringBuilder("MobileHome_").append(SpecialPageType.SpBanner.name()).toString().equals(label)) {
      return AppContextHolder.getAppResources().getString(StringRes2.ga_label_sp_banner);
    } else if (new StringBuilder("MobileHome_").append(SpecialPageType.SpThemeAAd.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpThemeBAd.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpThemeCAd.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpThemeDAd.name()).toString().equals(label)
    ) {
      // All four theme ad types, A to D, share one label, so this output cannot tell them apart;
      // oldFaLabel gives each of them a distinct string.
      return AppContextHolder.getAppResources().getString(StringRes2.ga_label_sp_theme_ad);
    } else if (new StringBuilder("MobileHome_").append(SpecialPageType.SpThemeAPd.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpThemeBPd.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpThemeCPd.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpThemeDPd.name()).toString().equals(label)
    ) {
      return AppContextHolder.getAppResources().getString(StringRes2.ga_label_sp_theme_pd);
    } else if (new StringBuilder("MobileHome_").append(SpecialPageType.SpHotSpotAAd.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpHotSpotBAd.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpHotSpotEAd.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpHotSpotFAd.name()).toString().equals(label)
    ) {
      // Only hotspot letters A, B, E and F are matched, here and in the text group below. Any
      // SpecialPageType not named in these branches falls through to the empty-section string.
      return AppContextHolder.getAppResources().getString(StringRes2.ga_label_sp_hotspot_ad);
    } else if (new StringBuilder("MobileHome_").append(SpecialPageType.SpHotSpotAText.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpHotSpotBText.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpHotSpotEText.name()).toString().equals(label) ||
        new StringBuilder("MobileHome_").append(SpecialPageType.SpHotSpotFText.name()).toString().equals(label)
    ) {
      return AppContextHolder.getAppResources().getString(StringRes2.ga_label_sp_hotspot_text);
    } else if (new StringBuilder("MobileHome_").append(SpecialPageType.SpBlogOfficial.name()).toString().equals(label)) {
      return AppContextHolder.getAppResources().getString(StringRes2.ga_label_sp_blog_official);
    } else if (new StringBuilder("MobileHome_").append(SpecialPageType.SpRcmdCatOfficial.name()).toString().equals(label)) {
      return AppContextHolder.getAppResources().getString(StringRes2.ga_label_sp_rcmd_cat_official);
    }
    return AppContextHolder.getAppResources().getString(StringRes2.ga_label_sp_empty);
  }

  /**
   * Unlike gaLabel, this method does not check the prefix: everything up to and including the
   * first underscore is dropped, so "MobileHome_SpBanner" and "Other_SpBanner" both give the
   * banner string. With no underscore, indexOf returns -1 and substring(0) keeps the whole label,
   * so "SpBanner" works too.
   */
  public static String oldFaLabel(String label) {
    // Stays empty for any SpecialPageType constant the switch does not list, since the switch has
    // no default branch.
    String result = "";
    String type = label.substring(label.indexOf("_") + 1);
    // valueOf needs an exact constant name and throws IllegalArgumentException otherwise. For
    // example, "A_B_SpBanner" leaves "B_SpBanner", which throws. A null label already throws
    // NullPointerException at indexOf.
    SpecialPageType specialPageType = SpecialPageType.valueOf(type);

    switch (specialPageType) {
      case SpThemeAAd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_sp_theme_a_ad);
        break;
      }
      case SpThemeAPd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_sp_theme_a_pd);
        break;
      }
      case SpThemeBAd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_sp_theme_b_ad);
        break;
      }
      case SpThemeBPd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_sp_theme_b_pd);
        break;
      }
      case SpThemeCAd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_sp_theme_c_ad);
        break;
      }
      case SpThemeCPd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_sp_theme_c_pd);
        break;
      }
      case SpThemeDAd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_sp_theme_d_ad);
        break;
      }
      case SpThemeDPd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_sp_theme_d_pd);
        break;
      }
      case SpHotSpotAAd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_hotspot_a_ad);
        break;
      }
      case SpHotSpotAText: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_hotspot_a_text);
        break;
      }
      case SpHotSpotBAd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_hotspot_b_ad);
        break;
      }
      case SpHotSpotBText: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_hotspot_b_text);
        break;
      }
      // The E and F hotspot constants map to the c and d resource keys respectively.
      case SpHotSpotEAd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_hotspot_c_ad);
        break;
      }
      case SpHotSpotEText: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_hotspot_c_text);
        break;
      }
      case SpHotSpotFAd: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_hotspot_d_ad);
        break;
      }
      case SpHotSpotFText: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_hotspot_d_text);
        break;
      }
      case SpRcmdCatOfficial: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_rcmd_official);
        break;
      }
      case SpBlogOfficial: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_blog_official);
        break;
      }
      case SpBanner: {
        result = AppContextHolder.getAppResources().getString(StringRes2.fa_old_banner);
        break;
      }
    }

    return result;
  }
}
