/*
 * Turns each ScreenEffect taken from a flow into an Android side effect: a share chooser, a call
 * to the result callback, or a launch of AuthenticationActivity. The flow calls emit, which hands
 * each value to handleEffect, so effects are handled one at a time in emission order.
 */
package app.effect

import android.content.Context
import android.content.Intent
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.app.registration.AuthenticationActivity
import kotlinx.coroutines.flow.FlowCollector

class CytaNiaEffectCollector(
    private val context: Context,
    private val chooserTitle: String,
    private val onResult: (List<PhotoUrl>, Int, String) -> Unit,
) : FlowCollector<ScreenEffect> {

    suspend fun handleEffect(effect: ScreenEffect) {
        when (effect) {
            is ScreenEffect.ShareEffect -> {
                // resolveActivity returns null when no installed app can handle the intent; the
                // share is then skipped silently instead of startActivity throwing
                // ActivityNotFoundException.
                val canHandle = effect.intent.resolveActivity(context.packageManager) != null
                if (canHandle) {
                    val chooserIntent = Intent.createChooser(effect.intent, chooserTitle)
                    context.startActivity(chooserIntent)
                }
            }

            is ScreenEffect.ResultEffect -> {
                // Passes the effect's fields to the caller's callback in the order photos,
                // selected index, title.
                onResult(
                    effect.photos,
                    effect.selectedIndex,
                    effect.title
                )
            }

            is ScreenEffect.OpenAuthEffect -> {
                context.startActivity(AuthenticationActivity.createIntent(context, true))
            }
        }
    }

    override suspend fun emit(value: ScreenEffect) {
        handleEffect(value)
    }
}
