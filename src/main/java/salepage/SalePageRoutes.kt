package salepage

/**
 * The sale page's routes; the builders are extension functions on this object (routing).
 */
object SalePageRoutes
