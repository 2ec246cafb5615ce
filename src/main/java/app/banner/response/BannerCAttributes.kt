package app.banner.response

/**
 * The attributes of a Banner C CMS module as the page JSON carries them. Nothing reads its fields yet.
 */
class BannerCAttributes
