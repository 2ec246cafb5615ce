package e4.ixrorix

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import util.toItemList

/** Pairs the edge with its items, falling back to the source list when there are none. */
internal object ProductCardEdgePairMapper : (CmsProductMapper) -> Pair<CmsProductCardEdge?, List<*>?> {
    override fun invoke(it: CmsProductMapper): Pair<CmsProductCardEdge?, List<*>?> {
        // Both null and empty items fall back to sourceList, so an empty items list never reaches
        // the pair.
        if (it.items.isNullOrEmpty()) {
            return it.edge to it.sourceList.toItemList()
        }
        return it.edge to it.items
    }
}
