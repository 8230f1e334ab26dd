/*
 * Passes the enabled flag, fixed at construction, to onLocationPermissionChanged on every invoke.
 */
package whatsnew2

class DeferredStateAction(
    private val viewModel: ScanMapViewModel,
    private val enabled: Boolean
) : () -> Unit {
    override operator fun invoke() {
        viewModel.onLocationPermissionChanged(enabled)
    }
}
