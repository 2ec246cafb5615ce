/*
 * Base RecyclerView adapter that adds four public mutable flags and no adapter behavior of its
 * own.
 */
package app.cms.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class CmsBaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var enabled: Boolean = true
    var hasChanged = false
    var canLoadMore = false
    var isLoadingMore = false
}
