/*
 * Renders tag data as clickable Material chips inside a ConstraintLayout that inflates its own
 * layout in init. showTags fills either a single-line or a multi-line chip group and hides the
 * other container, and it collapses the view to zero height when there are no tags. setCurrentLook
 * reveals a separate group and appends one chip per string. Every chip comes from createTagChip,
 * which ties the chip back to this view through its click listener.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import category.views.LookingGroupProvider
import category.views.LookingTagListProvider
import category.views.MultiLineTagListProvider
import category.views.TagClickListener
import category.views.TagListProvider
import category.views.TagScrollViewProvider
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torlanix.graphql.api.Android_nununiDataQuery
import theme.ThemeManager
import app.event.ColorResources
import app.event.LayoutIds
import app.event.StyleRes
import utils.ListUtils

/**
 * 用來顯示 Awoo tag 資訊
 */
class AwooTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Inflating with attachToRoot true returns the root that was passed in, so this holds this
     * view itself rather than the layout's top child.
     */
    val contentView: View

    /**
     * These four values are not read inside this class; the chip click listener is handed this
     * view.
     */
    var lookName: String? = null
    var lookCode: String? = null
    var trackingPageName: String? = null
    var trackingPageId: String? = null

    /**
     * Each view below is produced once, on first access, by a provider function built with this
     * view, so inflation has already run by then.
     */
    private val tagListSingleLineScrollView: HorizontalScrollView by lazy(
        TagScrollViewProvider(this),
    )

    private val tagListSingleLine: ChipGroup by lazy(
        TagListProvider(this),
    )

    private val tagListMultiLine: ChipGroup by lazy(
        MultiLineTagListProvider(this),
    )

    private val lookingTagListView: ChipGroup by lazy(
        LookingTagListProvider(this),
    )

    private val lookingView: Group by lazy(
        LookingGroupProvider(this),
    )

    init {
        this.contentView = LayoutInflater.from(context).inflate(
            LayoutIds.awoo_tag_view,
            this,
            true,
        )
    }

    fun createTagChip(text: String?, textList: List<String>?): View {
        // Chip requires a Material Components theme, so the context is wrapped with one instead of
        // relying on the host theme.
        val chip = Chip(
            ContextThemeWrapper(
                context,
                StyleRes.Theme_MaterialComponents_Light,
            ),
        )
        chip.text = text
        chip.setChipBackgroundColorResource(ColorResources.cms_color_black_350)
        chip.setTextColor(ThemeManager.getInstance().getTextColor())
        chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The listener receives the chip, its label, this view and the tag's text list.
        chip.setOnClickListener(TagClickListener(chip, text, this, textList))
        return chip
    }

    fun showTags(tags: List<Android_nununiDataQuery.Tag>?, singleLine: Boolean) {
        // Returns at once if either group already holds chips, so only the first call that adds
        // chips has any effect and later calls neither append nor replace. Reading both groups
        // here also triggers their lazy lookups.
        if ((tagListSingleLine.childCount > 0) || (tagListMultiLine.childCount > 0)) return
        if (!tags.isNullOrEmpty()) {
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT,
            )
        } else {
            // Null or empty tags give a height of 0 so the view takes no space; an empty list
            // still runs the branch below but adds no chips.
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 0)
        }

        if (singleLine) {
            tagListMultiLine.visibility = View.GONE
            tagListSingleLine.isSingleLine = singleLine
            tags?.forEach {
                tagListSingleLine.addView(createTagChip(it.text, it.textList))
            }
        } else {
            // Multi-line mode hides the horizontal scroll view; for example, three tags with
            // singleLine false give three chips in the multi-line group.
            tagListSingleLineScrollView.visibility = View.GONE
            tags?.forEach {
                tagListMultiLine.addView(createTagChip(it.text, it.textList))
            }
        }
    }

    fun setCurrentLook(input: Array<String>) {
        // Chips are appended without clearing, so two calls with the same array show each look
        // twice. An empty array still makes the group visible, with no chips.
        lookingView.visibility = View.VISIBLE
        for (chip in input) {
            lookingTagListView.addView(
                createTagChip(
                    chip,
                    ListUtils.toList(chip),
                ),
            )
        }
    }
}
