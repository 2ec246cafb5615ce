/*
 * Handles a tap on a tag chip in two steps: it first sends an analytics event with the tag name
 * and the tag view's look name and code, then opens TagCategoryFragment through ActionRunner with
 * the tag list passed in a bundle.
 */
package category.views

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.event.StringRes2
import com.google.android.material.chip.Chip
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.AwooTagView
import fragmentaction.ActionRunner

class TagClickListener(
        private val chip: Chip,
        private val tagName: String?,
        private val tagView: AwooTagView,
        private val tags: List<String>?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The tag name is sent with all whitespace removed, so "new arrival" becomes "newarrival";
        // a null name stays null.
        AnalyticsTracker.getInstance().trackEvent(
                chip.context.getString(StringRes2.fa_tag_module),
                null,
                tagName?.replace("\\s".toRegex(), ""),
                tagView.lookName,
                tagView.lookCode,
                null
        )
        // If tags is null, the !! throws NullPointerException after the event has already been
        // tracked, so no screen opens.
        val tagArray = tags?.let {
            it.toList().toTypedArray()
        }!!
        ActionRunner.create(TagCategoryFragment::class.java).run {
            bundle = Bundle().apply {
                putStringArray("com.torlanix.extra.tagCategoryKey", tagArray)
            }
            start(chip.context)
        }
    }
}
