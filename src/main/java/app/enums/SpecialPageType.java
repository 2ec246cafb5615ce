/*
 * Names the special page block kinds; most come in pairs, such as an Ad constant with a Pd or Text
 * partner.
 */
package app.enums;

public enum SpecialPageType {
    SpBanner, SpThemeAAd, SpThemeAPd, SpThemeBAd, SpThemeBPd, SpThemeCAd, SpThemeCPd, SpThemeDAd, SpThemeDPd, SpHotSpotAAd, SpHotSpotAText, SpHotSpotBAd, SpHotSpotBText, SpHotSpotEAd, SpHotSpotEText, SpHotSpotFAd, SpHotSpotFText, SpBlogOfficial, SpRcmdCatOfficial
}
