package app.di.inject

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.agreement2.UserState
import app.event2.OnHideHeaderClicked
import app.event2.OnShowHeaderClicked
import app.event2.SplitViewSaveRequested
import app.events.DismissAction
import app.fishing.model.ComponentFloatingActionButtonState
import app.math2.SonarHeaderView
import app.math2.headerHeightLandscape
import app.math2.headerHeightPortrait
import app.notification.NotificationCard
import app.notification.NotificationHost
import app.notification.rememberNotificationHostState
import app.pointer.DragOffsetState
import app.pointer.PointActionState
import app.scan.splitter.CollectNotifications
import app.splitter.ComponentSplitView
import app.splitter.rememberMarkCreationState
import eu.eldenia.core.utils.Id
import eu.eldenia.fishdeeper.R
import ui.theme.OnPrimaryColor
import ui.theme.PrimaryColor

/**
 * The main screen: the live scan's header (the sonar's depth, water temperature and battery; a tap
 * hides it, a tap on the split view's top brings it back, its buttons start a scan and open the
 * quick settings), under it the live scan's split view (the map and the sonar, their fragments hosted
 * through their fragment-manager layouts, split as the live state holds it) and over it the menu
 * and quick settings buttons, the selected item, the message or dialog of the moment, the buttons
 * that start a scan and open sign-in (while no account is signed in), and the depth alarm's alert on
 * top, as the scan screen shows its notifications.
 */
@Composable
fun MainScreen(
    viewModel: MainScreenViewModel,
    openQuickSettings: () -> Unit,
    openQuickSettingsAndNotify: () -> Unit,
    openSideMenu: () -> Unit,
    onItemOpen: (Id) -> Unit,
    onItemClick: (Id) -> Unit,
    onScanRequested: () -> Unit,
    openAuthentication: () -> Unit,
) {
    val state by viewModel.uiState
    val scan by viewModel.scanScreenState.collectAsState()
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    val headerHeight = if (isPortrait) headerHeightPortrait else headerHeightLandscape
    val openQuickSettingsFromHere = if (state.isQuickSettingsOpen) openQuickSettings else openQuickSettingsAndNotify
    Column(modifier = Modifier.fillMaxSize()) {
        if (scan.headerState.visible) {
            SonarHeaderView(
                modifier = Modifier.fillMaxWidth().height(headerHeight),
                state = scan.headerState,
                isReconnecting = scan.reconnecting,
                device = scan.realtimeDevice,
                scanMode = scan.scanMode,
                actionFabState = remember { ComponentFloatingActionButtonState(PrimaryColor, OnPrimaryColor, R.drawable.ic_resume_scan) },
                isPortrait = isPortrait,
                showClock = true,
                onHeaderClicked = { viewModel.dispatch(OnHideHeaderClicked.INSTANCE) },
                actionFabClicked = onScanRequested,
                onQuickSettingsFabClicked = openQuickSettingsFromHere,
            )
        }
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().weight(1f)) {
            val contentHeight = maxHeight
            // The live scan edits no mission and places no mark from here: their states stay idle.
            ComponentSplitView(
                Modifier.fillMaxSize(),
                { headerHeight },
                false,
                { 0f },
                isPortrait,
                scan.headerState.visible,
                scan.componentSplitScreenState.position,
                false,
                rememberMarkCreationState(),
                false,
                remember { DragOffsetState() },
                remember { PointActionState() },
                scan.realtimeDevice,
                scan.productOfferTimerState,
                scan.mapSettingsState.isActive,
                false,
                scan.mapState.followLocation,
                scan.mapSettingsState.waterLayerType,
                false,
                false,
                false,
                maxWidth,
                {},
                { contentHeight },
                { 0f },
                { viewModel.dispatch(SplitViewSaveRequested(it)) },
                {}, {}, {}, {}, {}, {},
                { viewModel.dispatch(OnShowHeaderClicked.INSTANCE) },
                {}, {}, {}, {}, {}, {}, {}, {},
            ) {}
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp).align(Alignment.TopStart),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painterResource(R.drawable.ic_menu),
                    contentDescription = stringResource(R.string.menu),
                    modifier = Modifier.size(40.dp).clickable(onClick = openSideMenu),
                )
                Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                    state.selectedItem?.let { id ->
                        Text(
                            id.value,
                            style = MaterialTheme.typography.body1,
                            modifier = Modifier.clickable { onItemOpen(id) },
                        )
                    }
                }
                // While the drawer is open, a tap closes nothing here: the drawer covers this button.
                TextButton(onClick = openQuickSettingsFromHere) {
                    Text(stringResource(R.string.navigation_open))
                }
            }
            Column(
                modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val message = state.dialog?.let { "${it.title}\n${it.message}" } ?: state.message
                if (message != null) {
                    Text(
                        message,
                        style = MaterialTheme.typography.body2,
                        modifier = Modifier.clickable { viewModel.dispatch(DismissAction) },
                    )
                }
                state.openedItem?.let { id ->
                    TextButton(onClick = { onItemClick(id) }) { Text(id.value) }
                }
                Row {
                    Button(onClick = onScanRequested, modifier = Modifier.padding(end = 8.dp)) {
                        Text(stringResource(R.string.startButtonTitle))
                    }
                    if (scan.authenticationState != UserState.Authenticated.RegularUser) {
                        Button(onClick = openAuthentication) { Text(stringResource(R.string.login)) }
                    }
                }
            }
            // Declared last, so the alert draws above the rest; it goes when the state's alert does.
            val notificationHostState = rememberNotificationHostState()
            CollectNotifications(state.notification, notificationHostState, {}, {}, {}, {}, {}, {}, {}, {})
            NotificationHost(notificationHostState, Modifier.align(Alignment.TopCenter)) { notificationData ->
                NotificationCard(notificationData, isPortrait)
            }
        }
    }
}
