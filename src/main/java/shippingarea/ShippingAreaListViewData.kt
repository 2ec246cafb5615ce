package shippingarea

/**
 * The areas a shipping option delivers to, as shown in the expanded area list.
 */
class ShippingAreaListViewData(val areaNames: List<String>)
