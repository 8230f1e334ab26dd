/*
 * Declares an interactor contract that takes a Visualization wrapped in Params and returns Unit.
 */
package eu.eldenia.app.feature.promotions.startraw.interactor

import kotlin.Unit
import eu.eldenia.app.modules.sonar.settings.Visualization
import eu.eldenia.app.utils.Interactor

interface SetSonarVisualizationInteractor : Interactor<SetSonarVisualizationInteractor.Params, Unit> {
    /**
     * Wrapping the single value keeps the Params-based interactor signature.
     */
    data class Params(
        val visualization: Visualization
    )
}
