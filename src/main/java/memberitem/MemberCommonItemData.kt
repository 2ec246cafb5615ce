package memberitem

import android.view.View

/**
 * A plain member zone entry row: title, icon-font glyph, subtitle, an optional tag (such as
 * "new"), and the listener its click goes to.
 */
class MemberCommonItemData(
    val title: String,
    val icon: String,
    val subtitle: String,
    val tag: String,
    val clickListener: View.OnClickListener?,
)
