/*
 * Dispatches a new FollowLocationToggled event to the view model on every invoke.
 */
package whatsnew2

import app.event2.FollowLocationToggled

class EmitFirstEventAction(private val viewModel: ScanMapViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.dispatch(FollowLocationToggled())
    }
}
