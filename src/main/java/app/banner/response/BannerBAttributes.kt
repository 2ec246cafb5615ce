package app.banner.response

/**
 * The attributes of a Banner B CMS module as the page JSON carries them. Nothing reads its fields yet.
 */
class BannerBAttributes
