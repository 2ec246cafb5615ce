package app.history.model

import app.modules.Module

/**
 * A Module with the text, link and image for one history entry.
 */
interface HistoryItem: Module {
    val title: String
    val subtitle: String
    val linkUrl: String
    val imageUrl: String
    fun clear()
    val message: String
    val label: String
}
