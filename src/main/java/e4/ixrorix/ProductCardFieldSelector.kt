package e4.ixrorix

/** Selects the card edges of a mapper. */
internal object ProductCardFieldSelector : (CmsProductMapper) -> Any? {
    /**
     * Returns cardEdges as is, null included.
     */
    override fun invoke(mapper: CmsProductMapper): Any? = mapper.cardEdges
}
