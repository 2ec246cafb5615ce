package app.quickentry.response

/**
 * The attributes of a Quick Entry A CMS module. Nothing reads its fields yet.
 */
class QuickEntryAAttributes
