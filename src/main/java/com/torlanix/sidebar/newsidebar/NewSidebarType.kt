package com.torlanix.sidebar.newsidebar

/**
 * The sections a shop can put in its sidebar, in the order its settings list them
 * (AppSettings sidebarModules names them): the category list, the info-module (recommendation)
 * entries and the store section.
 */
enum class NewSidebarType {
    Category,
    InfoModule,
    RetailStore
}
