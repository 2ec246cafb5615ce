package productitems

import com.torlanix.data.bffmodel.salepage.NotKeyProperty

/**
 * A sale page's specification table: all its non-key properties in one row.
 */
class SpecItem(val properties: List<NotKeyProperty>)
