/*
 * Builds its three radio buttons in code and keeps them in a map keyed by layout, so a checked
 * view id can be turned back into that layout. A notify flag lets setCheckedMode check a button
 * without reaching the listener.
 */
package com.torlanix.category.newcategory

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import app.event.StringRes2
import app.order.ListMode
import com.torlanix.category.CategoryViewType

/**
 * The product list's layout switch: large cards, a grid or list rows. Picking one tells the
 * listener; setCheckedMode shows a list mode (ListMode b, s, l) as picked without telling it.
 */
class RadioBannerV2(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    /** Told the layout the member picks. */
    interface OnModeSelectedListener {
        fun onModeSelected(mode: CategoryViewType)
    }

    private var listener: OnModeSelectedListener? = null
    /**
     * Cleared only around the check call in setCheckedMode. RadioGroup.check runs the change
     * listener at once, so the listener sees false and stays silent, and the flag is restored
     * right after.
     */
    private var notify = true
    private val buttons = mutableMapOf<CategoryViewType, RadioButton>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END
        listOf(
            CategoryViewType.LARGE to StringRes2.salepage_list_mode_large,
            CategoryViewType.GRID to StringRes2.salepage_list_mode_grid,
            CategoryViewType.LIST to StringRes2.salepage_list_mode_list,
        ).forEach { (mode, label) ->
            val button = RadioButton(context).apply {
                // Generated ids keep the buttons apart, so the change listener can find the mode
                // from the checked id.
                id = generateViewId()
                setText(label)
            }
            buttons[mode] = button
            addView(button)
        }
        setOnCheckedChangeListener { _, checkedId ->
            val mode = buttons.entries.firstOrNull { it.value.id == checkedId }?.key
            // A cleared group reports -1, which matches no button and gives a null mode, so it is
            // ignored.
            if (mode != null && notify) {
                listener?.onModeSelected(mode)
            }
        }
    }

    fun setRadioBannerOnClickListener(listener: OnModeSelectedListener?) {
        this.listener = listener
    }

    fun setCheckedMode(mode: ListMode) {
        val viewType = when (mode) {
            ListMode.b -> CategoryViewType.LARGE
            ListMode.s -> CategoryViewType.GRID
            ListMode.l -> CategoryViewType.LIST
        }
        notify = false
        check(buttons.getValue(viewType).id)
        notify = true
    }
}
