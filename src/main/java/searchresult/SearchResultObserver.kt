/*
 * Writes each state straight into the fragment's views, one observer per kind, after casting the
 * value to that kind's type. A value of another type, or null for kinds 0 to 5, throws at the
 * cast. Kind 6 and any higher kind fall to the title branch, which accepts null.
 */
package searchresult

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.ui.StackLayout
import app.resources.DrawableIds
import theme.ThemeManager

/**
 * Shows one of the search result view model's states on [fragment]; [kind] names the state:
 * 0 refreshing, 1 empty, 2 popular keywords, 3 a loaded page, 4 loading, 5 the product count,
 * 6 the keyword.
 */
class SearchResultObserver(private val fragment: SearchResultFragment, private val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            // With no ptrLayout the refresh flag is dropped.
            0 -> fragment.ptrLayout?.isRefreshing = value as Boolean
            1 -> {
                // The empty image and its text always share one visibility.
                val visibility = if (value as Boolean) View.VISIBLE else View.GONE
                fragment.emptyImage.visibility = visibility
                fragment.emptyPoweredByText.visibility = visibility
            }
            2 -> showHotKeywords(value as List<String>)
            // Passes the page to addItems; nothing here clears earlier pages.
            3 -> fragment.categoryAdapter.addItems(value as List<*>)
            4 -> fragment.progressBar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            5 -> fragment.countTitle.text = (value as Int).toString()
            else -> fragment.setActionBarTitle(value as String?)
        }
    }

    /** One tag per keyword; a tap searches that keyword. No keywords: the block stays hidden. */
    private fun showHotKeywords(keywords: List<String>) {
        // The old tags are still removed below when the list is empty.
        fragment.hotSuggestLayout.visibility = if (keywords.isEmpty()) View.GONE else View.VISIBLE
        val stack = fragment.hotSuggestView
        stack.removeAllViews()
        // -2 by -2 is wrap content both ways; one params object serves every tag.
        val params = StackLayout.ChildLayoutParams(-2, -2)
        val textColor = ThemeManager.getInstance().getThemeColor()
        for (keyword in keywords) {
            val tagView = TextView(stack.context)
            tagView.text = keyword
            tagView.layoutParams = params
            tagView.setBackgroundResource(DrawableIds.search_hot_suggest_tag)
            tagView.setTextColor(textColor)
            tagView.textSize = 13f
            // All tags share one listener, which gets the tapped view.
            tagView.setOnClickListener(fragment.clickListener)
            tagView.setSingleLine()
            tagView.ellipsize = TextUtils.TruncateAt.END
            stack.addView(tagView)
        }
    }
}
