package e4.ixrorix

/** Joins title and subtitle as "title : subtitle". */
internal object ProductCardTitleFormatter : (CmsProductMapper) -> String {
    /**
     * Always inserts " : ", so an empty subtitle gives "Shoes : ".
     */
    override fun invoke(v: CmsProductMapper): String = "${v.title} : ${v.subtitle}"
}
