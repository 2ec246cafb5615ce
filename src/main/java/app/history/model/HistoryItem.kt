/*
 * Contract for a history entry that is also a Module, giving its texts, link and image URLs, and a
 * clear().
 */
package app.history.model

import app.modules.Module

interface HistoryItem: Module {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getLinkUrl(): String
    fun getImageUrl(): String
    fun clear()
    fun getMessage(): String
    fun getLabel(): String
}
