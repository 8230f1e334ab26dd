/*
 * Supplies one shared (Float) -> Unit listener that ignores its argument, which FilterSlider uses
 * as its default callback.
 */
package marks.components

class FilterSliderNoOpListener : Function1<Float, Unit> {

    override fun invoke(value: Float) {
        // Do nothing
    }

    companion object {
        /**
         * The singleton instance.
         */
        val instance = FilterSliderNoOpListener()
    }

}
