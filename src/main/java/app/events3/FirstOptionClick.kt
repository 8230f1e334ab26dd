/*
 * Click callback that dispatches the SeekStartEvent singleton to the depth slider view model.
 */
package app.events3

class FirstOptionClick(
    private val viewModel: DepthSliderViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(SeekStartEvent.instance)
    }
}
