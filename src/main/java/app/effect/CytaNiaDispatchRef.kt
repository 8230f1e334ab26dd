package app.effect

/**
 * Passes every action to the view model unchanged, without filtering.
 */
class CytaNiaDispatchRef(
    private val viewModel: TrophyReportViewModel,
) : (CytaNiaAction) -> Unit {

    override fun invoke(p1: CytaNiaAction) {
        viewModel.dispatch(p1)
    }
}
