package app.ui.format

/** Formats a catch's length and weight in the user's units (MeasureFormatter). */
interface ResourceProvider {
    fun formatLength(value: Float): String

    fun formatWeight(value: Float): String
}
