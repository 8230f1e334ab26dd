/*
 * Click callback that dispatches the PauseEvent singleton to the depth slider view model.
 */
package app.events3

class SecondOptionClick(
    private val viewModel: DepthSliderViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(PauseEvent.instance)
    }
}
