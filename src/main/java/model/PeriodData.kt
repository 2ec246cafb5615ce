package model

/**
 * One choosable period in the period picker: the text shown for it and whether it is the
 * current choice.
 */
data class PeriodData(
    val label: String,
    val selected: Boolean,
)
