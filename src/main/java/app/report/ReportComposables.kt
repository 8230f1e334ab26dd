/*
 * Holds a composable lambda that draws the send icon, so a caller can pass it as a slot content
 * value.
 */
package app.report

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import eu.eldenia.fishdeeper.R

object ReportComposables {

    val sendIconLambda: (@Composable () -> Unit) =
        @Composable {
            Image(
                painter = painterResource(id = R.drawable.ic_send),
                contentDescription = "sendReportIcon"
            )
        }
}
