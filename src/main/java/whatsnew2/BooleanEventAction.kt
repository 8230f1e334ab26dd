/*
 * Dispatches OnSeeHowClicked to the view model whenever invoked, ignoring the Boolean argument.
 */
package whatsnew2

import app.event2.OnSeeHowClicked

class BooleanEventAction(private val viewModel: ScanMapViewModel) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        viewModel.dispatch(OnSeeHowClicked.INSTANCE)
    }
}
