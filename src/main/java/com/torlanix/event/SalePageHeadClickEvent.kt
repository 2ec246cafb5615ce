package com.torlanix.event

import com.torlanix.data.model.layout.LayoutTemplateData

/**
 * Posted on the EventBus when a category's header banner is tapped; carries the banner's layout
 * data, which says where to go.
 */
class SalePageHeadClickEvent(val layoutTemplateData: LayoutTemplateData)
