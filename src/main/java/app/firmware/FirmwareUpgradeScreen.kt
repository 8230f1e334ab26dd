/*
 * Shows a full-screen firmware upgrade progress view that blocks the back button and takes its
 * texts and indicator mode from a DepthSensor state object. FirmwareUpgradeScreen reads sonarType,
 * isComplete, progress, step, cpuId and isFailed from that state. It turns them into a title, a
 * subtitle and an indeterminate flag. It passes these, with the raw progress, to
 * FirmwareUpgradeScreenImpl, which only lays them out. For WelmeNo, reaching the Finish step
 * launches an activity and ends the process.
 */
package app.firmware

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.boat.BoatFirmwareCPUId
import app.components.progressIndicator
import app.connection2.SonarType
import app.notification.CircularProgressIndicator
import kotlin.system.exitProcess
import resources.StringIds
import ui.extensions.supportWideScreenPadding
import ui.theme.AppColors
import ui.theme.Spacers
import ui.theme.medium
import ui.theme.subtitle1Style

/**
 * Picks the screen text by sonar type. RangeExtender and WifiSonar switch text only on isComplete,
 * while WelmeNo also takes its text from step and cpuId.
 */
@Composable
fun FirmwareUpgradeScreen(uiState: DepthSensor = rememberFirmwareUpgradeUiState()) {
    val sonarType = uiState.sonarType

    // Each branch builds its own strings with stringResource, so a sonar type not matched here
    // draws nothing at all.
    when (sonarType) {
        SonarType.RangeExtender.INSTANCE -> {
            // takeIf yields null until isComplete is true, so the elvis falls back to the
            // in-progress text; the done string is still looked up on every composition.
            val progressText = stringResource(StringIds.rangeExtenderUpgradeDone).takeIf { uiState.isComplete }
                ?: stringResource(StringIds.upgradeInProgress)
            // Here the indeterminate flag is isComplete alone, so a NaN progress before completion
            // still takes the circular indicator and is drawn as 0f.
            FirmwareUpgradeScreenImpl(
                stringResource(StringIds.rangeExtenderUpgradeTitle),
                progressText,
                uiState.isComplete,
                uiState.progress
            )
        }

        SonarType.WifiSonar.INSTANCE -> {
            val progressText = stringResource(StringIds.wifiSonarUpgradeDone).takeIf { uiState.isComplete }
                ?: stringResource(StringIds.upgradeInProgress)
            FirmwareUpgradeScreenImpl(
                stringResource(StringIds.wifiSonarUpgradeTitle),
                progressText,
                uiState.isComplete,
                uiState.progress
            )
        }

        SonarType.WelmeNo.INSTANCE -> {
            val context = LocalContext.current
            LaunchedEffect(uiState.step) { // restarts whenever the step changes
                // Only Finish triggers the relaunch; every other step just keeps this screen
                // composed.
                if (uiState.step == DepthSensor.FirmwareUpgradeStep.Finish) {
                    Intent().apply {
                        setClassName(context, "eu.eldenia.app.splash.SplashActivity")
                    }.also { intent ->
                        context.startActivity(intent)
                    }
                    // exitProcess(0) ends this process right after startActivity returns, so no
                    // code after this line runs.
                    exitProcess(0)
                }
            }
            // Finish, and any step other than Install, Reboot and Progress, gives a null title,
            // which is later shown as an empty string.
            val titleResId by rememberUpdatedState(
                when (uiState.step) {
                    DepthSensor.FirmwareUpgradeStep.Install -> StringIds.installStepTitle
                    DepthSensor.FirmwareUpgradeStep.Reboot -> StringIds.rebootStepTitle
                    DepthSensor.FirmwareUpgradeStep.Progress -> StringIds.progressStepTitle
                    else -> null // do not show title
                }
            )
            // Example: cpuId two at step Reboot picks boatCpuTwoThreeMessage, but the same cpuId
            // at Finish gives null because the title is null, so a subtitle never appears without
            // a title.
            val subtitleResId by rememberUpdatedState(
                when (uiState.cpuId) {
                    in listOf(BoatFirmwareCPUId.zero, BoatFirmwareCPUId.one) -> { StringIds.boatCpuZeroOneMessage }
                    in listOf(BoatFirmwareCPUId.two, BoatFirmwareCPUId.three) -> { StringIds.boatCpuTwoThreeMessage }
                    else -> { StringIds.boatUpgradeMessage }
                }.takeIf {
                    titleResId != null
                }
            )
            // isFinite is false for NaN and both infinities, so an unknown progress also switches
            // to the indeterminate indicator, just as completion or failure does.
            FirmwareUpgradeScreenImpl(
                titleResId?.let { stringResource(it) } ?: "",
                subtitleResId?.let { stringResource(it) } ?: "",
                uiState.isComplete || uiState.isFailed || !uiState.progress.isFinite(),
                uiState.progress
            )
        }
    }
}

/**
 * Lays out the values it is given and keeps no state; the only thing it derives is the finite
 * checks on progress.
 */
@Composable
private fun FirmwareUpgradeScreenImpl(title: String, subtitle: String, isIndeterminate: Boolean, progress: Float) {
    // back is intentionally disabled
    BackHandler(true, onBack = NoOpBackAction)
    Scaffold(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.supportWideScreenPadding().fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isIndeterminate) {
                // A non-finite progress is passed as null rather than as a number.
                progressIndicator(
                    showOnlyOnHeavyLoad = true,
                    centered = true,
                    progress = progress.takeIf(Float::isFinite)
                )
            } else {
                // Example: a progress of NaN or infinity reaches this branch only from the
                // RangeExtender or WifiSonar paths and is drawn as 0f.
                CircularProgressIndicator(
                    progress.takeIf(Float::isFinite) ?: 0f,
                    Modifier.size(48.dp),
                    AppColors.progressColor,
                    AppColors.progressTrackColor,
                    3.dp
                )
            }
            Spacers.spacerVertical(24.dp)
            Text(
                    text = title,
                    color = MaterialTheme.colors.onPrimary,
                    textAlign = TextAlign.Center,
                    style = subtitle1Style.medium()
            )
            Spacers.spacerVertical(16.dp)
            Text(
                    text = subtitle,
                    color = MaterialTheme.colors.onPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * remember keeps the same DepthSensor instance across recompositions of the caller, so the default
 * state is not recreated on each redraw.
 */
@Composable
private fun rememberFirmwareUpgradeUiState(): DepthSensor = remember { DepthSensor() }
