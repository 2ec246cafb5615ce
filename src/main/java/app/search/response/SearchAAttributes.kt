package app.search.response

/**
 * The attributes of a Search A CMS module. Nothing reads its fields yet.
 */
class SearchAAttributes
