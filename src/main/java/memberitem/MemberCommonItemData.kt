package memberitem

import android.content.Context

/**
 * A plain member zone entry row: title, icon-font glyph (subtitle), a hint line (tag), a notice
 * such as "new" (footer), and the action its click runs; without an action the row isn't
 * clickable.
 */
class MemberCommonItemData(
    val title: String,
    val subtitle: String,
    val tag: String,
    val footer: String,
    val onClick: ((Context) -> Unit)?,
)
