/*
 * Renders battery status for a connected device inside a rounded dark card. DeviceBatteryView
 * decides from the device state which rows to show: a sonar row, plus the extender's own row for a
 * range extender. BatteryStatusInfo draws one row as a label, a looping Lottie battery icon and a
 * percentage. formatDeviceLabel builds each label from the model name and the tail of the MAC
 * address.
 */
package scancontrol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.device.getModelName
import app.device5.DeviceState
import app.device5.DeviceState.RangeExtenderState
import app.device5.DeviceState.SonarState
import battery.BatteryAnimations
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import device.DeeperModel as DeviceModel
import ui.extensions.supportWideScreen
import ui.theme.AppColors
import ui.theme.Spacers

/**
 * Draws one full-width row at least 52dp tall, where the label takes all space left by the icon
 * and percentage and is cut to one line with an ellipsis.
 */
@Composable
fun BatteryStatusInfo(
    chargerFormat: String,
    charging: Boolean,
    percent: Int,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .heightIn(min = 52.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = chargerFormat,
            color = AppColors.ColorWhite,
            style = MaterialTheme.typography.subtitle1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Pick the battery animation for the charge level, with a charging variant of each
        val batteryIcon by remember(percent, charging) {
            // The bands split 0..99 into quarters, and any value outside 0..99, such as 100 or a
            // negative number, falls to the else branch and shows the fourth level. Keying
            // remember on percent and charging recomputes the id only when either changes; e.g. 60
            // while charging gives level3Charging.
            mutableIntStateOf(
                when (percent) {
                    in 0..25 -> if (charging) BatteryAnimations.level1Charging else BatteryAnimations.level1
                    in 26..50 -> if (charging) BatteryAnimations.level2Charging else BatteryAnimations.level2
                    in 51..75 -> if (charging) BatteryAnimations.level3Charging else BatteryAnimations.level3
                    in 76..99 -> if (charging) BatteryAnimations.level4Charging else BatteryAnimations.level4
                    else -> if (charging) BatteryAnimations.level4Charging else BatteryAnimations.level4
                },
            )
        }

        // A changed resource id makes a new composition spec, so the icon switches animation when
        // the level band or the charging flag changes.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(batteryIcon))
        LottieAnimation(
            modifier = Modifier.size(24.dp, 20.dp),
            composition = composition,
            iterations = LottieConstants.IterateForever,
        )
        // The 85dp minimum width, 36dp of it start padding, keeps the percentage a set distance
        // after the icon; e.g. 42 shows as "42 %".
        Text(
            modifier = Modifier
                .widthIn(85.dp)
                .padding(start = 36.dp),
            text = "$percent %",
            color = AppColors.ColorWhite,
            style = MaterialTheme.typography.subtitle1,
            textAlign = TextAlign.End,
        )
    }
}

@Composable
fun DeviceBatteryView(device: DeviceState) {
    Spacers.SpacerVertical(8.dp)

    // A sonar state is its own sonar and a range extender carries the sonar behind it. Any other
    // state yields null, and the card then shows no rows.
    val sonar = when (device) {
        is SonarState -> device
        is RangeExtenderState -> device.sonar
        else -> null
    }

    Surface(
        modifier = Modifier
            .supportWideScreen()
            .wrapContentHeight(),
        shape = RoundedCornerShape(12.dp),
        color = AppColors.ColorOverlayDark,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (sonar != null) {
                BatteryStatusInfo(
                    "${sonar.model.formatDeviceLabel(sonar.macAddress)}",
                    percent = sonar.batteryLevel,
                    charging = sonar.isCharging,
                )
                // The divider only separates two rows, so it appears only when the extender row
                // follows.
                if (device is RangeExtenderState) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.ColorOverlayDark,
                    )
                }
            }
            if (device is RangeExtenderState) {
                // The label of the extender drops the "Range" part of its model name
                BatteryStatusInfo(
                    device.model.formatDeviceLabel(device.macAddress).replace("Range", ""),
                    percent = device.batteryLevel,
                    charging = device.isCharging,
                )
            }
        }
    }
}


/**
 * Joins the model name with the last four characters of the MAC once its colons are removed; e.g.
 * "AA:BB:CC:DD:EE:FF" gives the model name followed by "EEFF". A stripped MAC shorter than four
 * characters is used whole.
 */
fun DeviceModel.formatDeviceLabel(mac: String): String =
    "${getModelName()} ${mac.replace(":", "").takeLast(4)}"
