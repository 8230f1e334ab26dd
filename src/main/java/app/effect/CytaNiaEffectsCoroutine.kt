/*
 * Runs the screen's effect loop. It first dispatches OnInit with the trophy to the view model,
 * then collects eventFlow. A CytaNiaEffectCollector built from the context, chooser title and
 * callback handles each effect.
 */
package app.effect

import android.content.Context
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.Trophy
import kotlinx.coroutines.CoroutineScope

class CytaNiaEffectsCoroutine(
    private val viewModel: TrophyReportViewModel,
    private val trophy: Trophy,
    private val context: Context,
    private val chooserTitle: String,
    private val onResult: (List<PhotoUrl>, Int, String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.onAction(CytaNiaEvent.OnInit(trophy))
        // collect suspends until the flow completes or the calling coroutine is cancelled, so
        // invoke returns only then.
        viewModel.eventFlow.collect(
            CytaNiaEffectCollector(
                context,
                chooserTitle,
                onResult,
            )
        )
    }
}
