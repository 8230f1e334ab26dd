package app.filter.viewmodel

/**
 * The installed apps that can open a geo: URI, as found by the sheet.
 */
data class SetApplicableApplications(
    val applications: List<CoordinatesApplicableApplication>
) : Delegate
