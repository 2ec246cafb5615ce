package app.cms.viewholder

/** A CMS module holder bound with one item of type T: the same holder as [CmsViewHolder]. */
typealias ItemViewHolder<T> = CmsViewHolder<T>
