/*
 * Supplies composable lambdas for the WelmeNo control panel: a full-screen scaffold around
 * ControlPanelContent with preset mileage, a close icon and a dropdown row label. Because these
 * are vals on an object, each lambda instance is created once and reused by every caller.
 */
package controlcenter.welmeno

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.quadadex.WelmeNoMileage
import app.ui.screen.ScreenSize
import resources.IconIds
import resources.StringIds
import ui.controlpanel.ControlPanelState
import ui.theme.subtitle2Style

object WelmeNoControlPanelSingletons {
    /**
     * The screen size is converted with the current density, then handed over as a lambda so the
     * content reads it when needed. The ControlPanelState is built inside this lambda, so each
     * composition starts from the seeded 20.3246 metric mileage.
     */
    val scaffoldLambda: @Composable () -> Unit = {
        val screenSize = LocalDensity.current.toSize(ScreenSize.getScreenSize())
        val controlPanelState = ControlPanelState()
        controlPanelState.updateMileage(WelmeNoMileage(totalDrive = 20.3246, distanceUnit = WelmeNoMileage.DistanceUnit.METRIC))
        Scaffold { padding ->
            ControlPanelContent(
                modifier = Modifier.fillMaxSize().padding(padding),
                screenSize = { screenSize },
                controlPanelState = controlPanelState
            )
        }
    }

    /**
     * Color.Unspecified applies no tint, so the drawable keeps its own colours rather than taking
     * the content colour.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconIds.close),
            contentDescription = "Close Icon",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
    }

    /**
     * The RowScope receiver lets this be passed as the content slot of a row-based item, such as a
     * dropdown menu entry.
     */
    val dropdownItemLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.dropdownText),
            style = subtitle2Style
        )
    }
}
