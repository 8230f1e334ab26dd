/*
 * Renders a floating developer panel that shows connection signal, phone location, sonar location,
 * buffer and speed figures and map zoom from a single DeveloperOverlayState collected from the
 * view model. The entry composable draws nothing unless the state's visible flag is set; otherwise
 * the implementation splits the flat state into one small state object per section. Each section
 * sits in its own AnimatedVisibility, so sections slide in and out on their own flags. All section
 * views share one private Row helper, one text style, one colour and one number format.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.components.ComponentListHeaderPlain
import app.components.ComponentListItem
import eu.eldenia.fishdeeper.R
import ui.theme.AppShapes
import ui.theme.FishDeeperTheme
import ui.theme.body2Style
import java.text.DecimalFormat

@Composable
internal fun DeveloperOverlayView(viewModel: DeveloperOverlayViewModel) {
    // Each new value emitted by the view model's stateFlow recomposes the overlay.
    val stateFlow by viewModel.stateFlow.collectAsState()
    // When visible is false nothing is composed, so the inner sections leave with no exit
    // animation.
    if (stateFlow.visible) {
        DeveloperOverlayViewImpl(stateFlow)
    }
}

@Composable
internal fun DeveloperOverlayViewImpl(state: DeveloperOverlayState) {
    // The background comes after the padding in the modifier chain, so the rounded panel is
    // painted only inside the 8dp inset. IntrinsicSize.Min sizes the column's height to its
    // children's minimum intrinsic height.
    Column(
        modifier = Modifier
            .width(280.dp)
            .height(IntrinsicSize.Min)
            .padding(8.dp)
            .background(Color(0x90000000), AppShapes.materialShapes.medium)
    ) {
        // Keyed on state, so each new state that is not equal to the last one rebuilds this
        // section object. Between such changes the same instance is reused.
        val connectionRssiState by remember(state) {
            derivedStateOf {
                SonarConnectionRssiState(
                    visible = state.connectionRssiVisible,
                    value = state.connectionRssiValue,
                    color = Color(state.connectionRssiColor)
                )
            }
        }
        AnimatedVisibility(connectionRssiState.visible) {
            ConnectionRssiView(connectionRssiState)
        }
        val phoneLocationState by remember(state) {
            derivedStateOf {
                PhoneLocationState(
                    visible = state.phoneLocationVisible,
                    locationValue = state.phoneLocationValue,
                    accuracyValue = state.phoneAccuracyValue
                )
            }
        }
        AnimatedVisibility(phoneLocationState.visible) {
            PhoneLocationView(phoneLocationState)
        }
        val sonarDataState by remember(state) {
            derivedStateOf {
                SonarDataState(
                    visible = state.sonarDataVisible,
                    hDoPValue = state.sonarHDoPValue,
                    locationValue = state.sonarLocationValue,
                    locationStatus = state.sonarLocationStatus
                )
            }
        }
        AnimatedVisibility(sonarDataState.visible) {
            SonarDataView(sonarDataState)
        }
        // Visibility is read from sonarDataVisible, so this block shows and hides together with
        // the sonar section.
        val distanceToSonarDataState by remember(state) {
            derivedStateOf {
                DistanceToSonarDataState(
                    visible = state.sonarDataVisible,
                    phoneBufferSize = state.phoneBufferSize,
                    sonarBufferSize = state.sonarBufferSize,
                    phoneAverageSpeed = state.phoneAverageSpeed,
                    sonarAverageSpeed = state.sonarAverageSpeed,
                    averagePhoneLocationAccuracy = state.averagePhoneLocationAccuracy
                )
            }
        }
        AnimatedVisibility(distanceToSonarDataState.visible) {
            DistanceToSonarDataView(distanceToSonarDataState)
        }
        val mapDataState by remember(state) {
            derivedStateOf {
                MapDataState(
                    visible = state.mapDataVisible,
                    zoomLevel = state.mapZoomLevel
                )
            }
        }
        AnimatedVisibility(mapDataState.visible) {
            MapDataView(mapDataState)
        }
    }
}


@Composable
private fun MapDataView(state: MapDataState) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        ComponentListHeaderPlain(
            title = R.string.devoverlay_header_map,
            color = TextColor
        )
        // With the "#.00" pattern, a zoom of 12.5 becomes "12.50".
        val formattedZoomLevel = NumberFormat.format(state.zoomLevel)
        Row(stringResource(R.string.devoverlay_title_map_zoom_level), formattedZoomLevel)
    }
}

@Composable
private fun DistanceToSonarDataView(state: DistanceToSonarDataState) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        ComponentListHeaderPlain(
            title = R.string.devoverlay_header_distance_to_sonar,
            color = TextColor
        )
        Row(
            stringResource(R.string.devoverlay_title_phone_coordinates_buffer_size),
            state.phoneBufferSize.toString()
        )
        Row(
            stringResource(R.string.devoverlay_title_sonar_coordinates_buffer_size),
            state.sonarBufferSize.toString()
        )
        Row(
            stringResource(R.string.devoverlay_title_phone_average_speed),
            "${NumberFormat.format(state.phoneAverageSpeed)} km/h"
        )
        Row(
            stringResource(R.string.devoverlay_title_sonar_average_speed),
            "${NumberFormat.format(state.sonarAverageSpeed)} km/h"
        )
        Row(
            stringResource(R.string.devoverlay_distance_to_sonar_average_phone_accuracy_title),
            "${NumberFormat.format(state.averagePhoneLocationAccuracy)} m"
        )
    }
}

@Composable
private fun SonarDataView(state: SonarDataState) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        ComponentListHeaderPlain(
            title = R.string.devoverlay_header_sonar_location,
            color = TextColor
        )
        Row(
            stringResource(R.string.devoverlay_title_sonar_hdop),
            state.hDoPValue.toString()
        )
        // The location row is left out when the sonar location string is empty. The HDoP and
        // status rows are always shown.
        if (state.locationValue.isNotEmpty()) {
            Row(
                stringResource(R.string.devoverlay_title_location),
                state.locationValue
            )
        }
        Row(
            stringResource(R.string.devoverlay_title_sonar_gps_status),
            state.locationStatus
        )
    }
}

@Composable
private fun PhoneLocationView(state: PhoneLocationState) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        ComponentListHeaderPlain(
            title = R.string.devoverlay_header_phone_location,
            color = TextColor
        )
        Row(
            stringResource(R.string.devoverlay_title_location),
            state.locationValue
        )
        Row(
            stringResource(R.string.devoverlay_title_phone_accuracy),
            "${NumberFormat.format(state.accuracyValue)} m"
        )
    }
}

@Composable
private fun ConnectionRssiView(state: SonarConnectionRssiState) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        ComponentListHeaderPlain(
            title = R.string.devoverlay_header_connection_info,
            color = TextColor
        )
        // Int.MIN_VALUE and Int.MAX_VALUE both mean no reading and show the unknown text. Any
        // other value is printed as is, so 200 gives "200 dBm".
        val valueText =
            if (state.value == Int.MIN_VALUE || state.value == Int.MAX_VALUE) stringResource(R.string.devoverlay_title_wifi_rssi_value_unknown)
            else state.value.toString()
        // Only this row passes its own colour, taken from the state, to the value text.
        Row(
            stringResource(R.string.devoverlay_title_wifi_rssi),
            "$valueText dBm",
            state.color
        )
    }
}

/**
 * Foundation's Row layout is not imported here, so every Row call in this file resolves to this
 * helper. It draws a list item with no divider, the title on the leading side and the subtitle as
 * trailing text.
 */
@Composable
private fun Row(
    title: String,
    subtitle: String,
    subtitleTextColor: Color = TextColor
) {
    ComponentListItem(
        title = title,
        modifier = Modifier.fillMaxWidth(),
        style = RowTextStyle,
        showDivider = false,
        trailingContent = {
            Text(text = subtitle, color = subtitleTextColor, style = RowTextStyle)
        }
    )
}

/**
 * The body2 style of every row's title and value.
 */
private val RowTextStyle: TextStyle = body2Style
/**
 * Default colour for section headers and row values. ConnectionRssiView is the only caller that
 * replaces it, and it does so for the signal value.
 */
private val TextColor: Color = Color(0xFFE3E6EB)
/**
 * Always gives exactly two decimals, and "#" forces no leading zero. For example, 26.0 becomes
 * "26.00" and 0.5 becomes ".50". This one instance is shared by every formatted row.
 */
private val NumberFormat = DecimalFormat("#.00")

//region Previews

@Preview(
    name = "Phone Landscape",
    device = "spec:width=692dp,height=360dp",
    showBackground = true,
    backgroundColor = 0xffffffff
)
/**
 * All four previews render the same DeveloperOverlayPreview content and differ only in the device
 * size given in their annotations.
 */
@Composable
private fun PreviewPhoneLandscape() {
    DeveloperOverlayPreview()
}

@Preview(
    name = "Phone Portrait",
    device = "spec:width=360dp,height=692dp",
    showBackground = true,
    backgroundColor = 0xffffffff
)
@Composable
private fun PreviewPhonePortrait() {
    DeveloperOverlayPreview()
}

@Preview(
    name = "Tablet Landscape",
    device = "spec:width=1024dp,height=720dp",
    showBackground = true,
    backgroundColor = 0xffffffff
)
@Composable
private fun PreviewTabletLandscape() {
    DeveloperOverlayPreview()
}

@Preview(
    name = "Tablet Portrait",
    device = "spec:width=720dp,height=1024dp",
    showBackground = true,
    backgroundColor = 0xffffffff
)
@Composable
private fun PreviewTabletPortrait() {
    DeveloperOverlayPreview()
}

/**
 * Builds a sample state with the top-level, phone and sonar sections enabled inside the app theme.
 * Fields it leaves out, such as mapDataVisible and mapZoomLevel, take the constructor's defaults.
 */
@Composable
private fun DeveloperOverlayPreview() {
    FishDeeperTheme {
        DeveloperOverlayViewImpl(
            DeveloperOverlayState(
                connectionRssiValue = 200,
                connectionRssiColor = 0xff0000ff,
                phoneBufferSize = 1,
                sonarBufferSize = 2,
                phoneAverageSpeed = 3.0F,
                sonarAverageSpeed = 4.0F,
                visible = true,
                phoneLocationVisible = true,
                phoneLocationValue = "56.473075, 59.579692",
                phoneAccuracyValue = 26.0f,
                sonarDataVisible = true,
                sonarHDoPValue = 8,
                sonarLocationStatus = "100",
                sonarLocationValue = "56.473075, 59.579692"
            )
        )
    }
}

//endregion
