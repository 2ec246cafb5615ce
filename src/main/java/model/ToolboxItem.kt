package model

/**
 * One floating toolbox item: its kind, icon (for CUSTOM items), name and the link it opens.
 */
data class ToolboxItem(
    val type: ToolboxType,
    val iconUrl: String?,
    val name: String?,
    val url: String?,
)
