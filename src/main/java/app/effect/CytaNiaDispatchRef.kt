/*
 * Forwards each dispatched CytaNiaEvent unchanged to the view model's onAction handler.
 */
package app.effect

class CytaNiaDispatchRef(
    private val viewModel: TrophyReportViewModel,
) : (CytaNiaEvent) -> Unit {

    override fun invoke(event: CytaNiaEvent) {
        viewModel.onAction(event)
    }
}
