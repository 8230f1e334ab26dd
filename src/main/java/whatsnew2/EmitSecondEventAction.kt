/*
 * Dispatches the OnGoogleServicesLocationUnavailable singleton to the view model each time it is
 * invoked.
 */
package whatsnew2

import app.event2.OnGoogleServicesLocationUnavailable

class EmitSecondEventAction(private val viewModel: ScanMapViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.dispatch(OnGoogleServicesLocationUnavailable.INSTANCE)
    }
}
