/*
 * Supplies composable content lambdas for labels, headings and body texts, each read from string
 * resources and styled by the current MaterialTheme, plus a step lambda that drives a calibration
 * screen. The step lambda keeps one StageState across recompositions and installs start and cancel
 * callbacks that move it from Start through StepSteady and StepRotate to Finish, raising the
 * progress value at each step.
 */
package app.ui.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import resources.StringIds

object WelmeNoCalibrationLambdas {
    /**
     * The RowScope receiver lets this lambda be passed to content slots that lay out their
     * children in a Row, such as button content.
     */
    val buttonLabel1: @Composable() (RowScope.() -> Unit) = {
        Text(stringResource(id = StringIds.firstButtonLabel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    val buttonLabel2: @Composable() (RowScope.() -> Unit) = {
        Text(stringResource(id = StringIds.secondButtonLabel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    val heading1: @Composable() (() -> Unit) = {
        Text(stringResource(id = StringIds.firstHeading),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }
    val body1: @Composable() (() -> Unit) = {
        Text(
            text = stringResource(id = StringIds.firstBody),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2,
        )
    }
    /**
     * The whole resource string is lowercased first and then only its first character is
     * title-cased, so "SAVE DATA" becomes "Save data".
     */
    val lowerCaseButtonLabel: @Composable() (RowScope.() -> Unit) = {
        val lowerCase = stringResource(id = StringIds.lowerCaseButtonLabel).lowercase()

        Text(text = lowerCase.replaceFirstChar { it.titlecase() },
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }
    val heading2: @Composable() (() -> Unit) = {
        Text(stringResource(id = StringIds.secondHeading),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }
    val body2: @Composable() (() -> Unit) = {
        Text(stringResource(id = StringIds.secondBody),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2,
        )
    }
    val stepLambda: @Composable () -> Unit = {

        val stageState: StageState = remember {
            // Because this block sits inside remember, the reset and the initial Start stage with
            // zero progress run only on first composition.
            StageState().apply {
                reset()
                this.stage = CalibrationStep.Start
                this.progress = 0f
            }
        }

        stageState.onStageStart = {
            stageState.stage = CalibrationStep.StepSteady
            stageState.progress = 0.31f
        }

        // Advances to the next calibration step; any other step starts over
        stageState.onStageCancel = {
            when (stageState.stage) {
                // StepSteady is reached through onStageStart at 0.31 progress, so this branch only
                // runs after a start.
                CalibrationStep.StepSteady -> {
                    stageState.progress = 0.83f
                    stageState.stage = CalibrationStep.StepRotate
                }
                CalibrationStep.StepRotate -> {
                    stageState.progress = 1f
                    stageState.stage = CalibrationStep.Finish
                }
                else -> {
                    // Progress is not reset here, so leaving Finish keeps progress at 1f while the
                    // stage returns to Start.
                    stageState.stage = CalibrationStep.Start
                }
            }
        }

        WelmeNoMagnetometerCalibrationScreen(
            state = stageState
        )
    }

}
