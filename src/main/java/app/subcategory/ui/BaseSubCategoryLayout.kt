/*
 * Base for sub category bars: a ConstraintLayout that must scroll to a chip, take an expand
 * callback, and may expose its chip group.
 */
package app.subcategory.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup

/**
 * Base class for sub category layout
 */
abstract class BaseSubCategoryLayout(
    context: Context,
    attrs: AttributeSet?,
    defaultValue: Int,
) : ConstraintLayout(context, attrs, defaultValue), ChipScrollTarget {
    abstract fun setOnExpandListener(listener: () -> Unit)

    /**
     * Null unless a subclass overrides it.
     */
    open val chipGroup: ChipGroup?
        get() = null
}
