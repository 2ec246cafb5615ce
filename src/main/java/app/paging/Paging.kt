package app.paging

/**
 * The paging state reported with a search result page. Nothing reads its fields yet.
 */
class Paging
