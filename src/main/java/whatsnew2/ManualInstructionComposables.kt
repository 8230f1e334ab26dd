/*
 * Holds composable lambdas for the manual connection instructions screen: two that draw nothing, a
 * close icon drawn from a drawable with a content description, and the screen itself given a close
 * handler that does nothing.
 */
package whatsnew2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import eu.eldenia.fishdeeper.R

/**
 * Composable lambdas for the manual connection instructions screen.
 */
internal object ManualInstructionComposables {

    val firstEmptyContent: @Composable () -> Unit = {}

    val secondEmptyContent: @Composable () -> Unit = {}

    val closeIconLambda: @Composable () -> Unit = { Image(painterResource(id = R.drawable.ic_elements_intense_close_28dp), "closeIcon") }

    val screenContent: @Composable () -> Unit = {
        ManualConnectionInstructionScreen(onCloseClicked = {})
    }
}
