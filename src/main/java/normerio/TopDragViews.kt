package normerio

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * What a pull at the top of a category's sale-page list moves: the list ([recyclerView]) and the
 * wording shown above it ([wordingView]); [context] is the screen's.
 */
class TopDragViews(
    val context: Context,
    val recyclerView: RecyclerView,
    val wordingView: View,
)
