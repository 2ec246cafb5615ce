package model

/**
 * One choosable period in the period picker: its value (the period's key, as text), the text
 * shown for it and whether it is the current choice.
 */
data class PeriodData(
    val value: String,
    val label: String,
    val selected: Boolean,
)
