/*
 * Inflates a search layout into itself and fills a lazily found RadioGroup with one styled radio
 * button per filter, each button carrying its filter as data. All buttons share one click
 * listener, which forwards the tapped filter to the ItemClickListener set last. Call setView
 * before checkFirstButton or setDefaultCheck, because those two only look at buttons already
 * added. A SearchDropdownView passed in through the search callback is kept, and the dismiss and
 * clear callbacks do nothing.
 */
package com.torlanix.ixrorix.ui

import search.OnStaffBoardSearchListener
import search.StaffBoardSearchCallback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup

import app.event.LayoutIds
import app.event.StyleRes

import app.ixrorix.filter.IxroRixRadioButton
import app.ixrorix.filter.IxroRixRadioGroupProvider

import com.torlanix.ixrorix.order.SearchDropdownView

import app.ixrorix.model.IxroRixFilter as StaffBoardFilter
import listener.ItemClickListener

import kotlin.jvm.JvmOverloads

/**
 * Filter bar holding one IxroRixRadioButton per StaffBoardFilter. A tap forwards that button's
 * filter to the ItemClickListener.
 */
class IxroRixFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, DEFAULT_VALUE), StaffBoardSearchCallback, OnStaffBoardSearchListener {

    /**
     * Inflated with attachToRoot true, so the layout's views are already children of this view
     * when radioGroup is first read.
     */
    var inflatedView: View = LayoutInflater.from(context).inflate(LayoutIds.search_order_layout, this, true)
    /**
     * Found on first access by IxroRixRadioGroupProvider, given this view; the result is reused
     * after that.
     */
    private val radioGroup: RadioGroup by lazy(IxroRixRadioGroupProvider(this))
    internal var searchDropdownView: SearchDropdownView? = null
    internal var itemClickListener: ItemClickListener? = null
    /**
     * Taps on views that are not IxroRixRadioButton, or whose data is null, are ignored.
     * Nothing is forwarded until setItemClickListener is called.
     */
    var clickListener: View.OnClickListener = View.OnClickListener { view ->
        (view as? IxroRixRadioButton)?.data?.let {
            itemClickListener?.onFilterClick(it)
        }
    }

    /**
     * Does nothing when setView has not added buttons yet. Every child is cast to
     * IxroRixRadioButton.
     */
    fun checkFirstButton() {
        if (radioGroup.childCount != 0) {
            (radioGroup.getChildAt(0) as IxroRixRadioButton).isChecked = true
        }
    }

    /**
     * Checks the first button whose filter name equals defaultTypeCheck, then stops. Buttons with
     * null data never match, and nothing is checked when no name matches. For example, with names
     * [All, Open] and "Open", index 1 is checked.
     */
    fun setDefaultCheck(defaultTypeCheck: String) {
        for (i in 0 until radioGroup.childCount) {
            val data = (radioGroup.getChildAt(i) as IxroRixRadioButton).data
            if (data?.name == defaultTypeCheck) {
                (radioGroup.getChildAt(i) as IxroRixRadioButton).isChecked = true
                break
            }
        }
    }

    override fun setISearchDropdownView(searchDropdownView: SearchDropdownView?) {
        this.searchDropdownView = searchDropdownView
    }

    override fun onSearchDismissed() {
        // do nothing
    }

    override fun onSearchCleared() {
        // do nothing
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * Appends to the buttons already there, so calling it again adds a second set.
     */
    fun setView(filter: List<StaffBoardFilter>) {
        filter.forEach { item ->
            radioGroup.addView(
                IxroRixRadioButton(context, null, StyleRes.OrderRadioButtonStyle).apply {
                    data = item
                    // A null filter name is shown as empty text.
                    setButtonText(item.name ?: "")
                    setOnClickListener(clickListener)
                }
            )
        }
    }

    companion object {
        /**
         * Passed as defStyleAttr, so no theme attribute supplies a default style.
         */
        private const val DEFAULT_VALUE = 0
    }
}
