package app.item.response

/**
 * One data item of an Activity B CMS module. Nothing reads its fields yet.
 */
class ActivityBItem
