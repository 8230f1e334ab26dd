package app.quicksettings.live2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModelProvider
import app.di.factories3.PreferencesModule
import app.display2.ScanMode
import app.livescan.LiveScanRepository
import app.location2.PreferenceDateTimeSource
import app.settings2.PreferencesFactory
import app.quicksettings.live.QuickSettingsSourceFactory
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.sonar.SonarStandIn
import testing.SonarWifiMainScreen
import testing.WebServicesAtStart
import testing.composeRoot
import testing.onTheSonarsWifi
import testing.texts

/**
 * The live scan's quick settings drawer on the main screen: its rows change the stored live scan
 * quick settings, and what the sonar applies is sent to it.
 */
@RunWith(RobolectricTestRunner::class)
class LiveScanQuickSettingsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    private val app get() = RuntimeEnvironment.getApplication() as SonarApplication

    /**
     * Reads through a new repository so the value comes from preferences; the !! fails the test if
     * nothing was stored.
     */
    private fun stored(): LiveScanQuickSettings = runBlocking {
        LiveScanRepository(QuickSettingsSourceFactory.newInstance(PreferencesModule.provideDefaultPreferences(app))).getFirstSetting()!!
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The drawer's switch in the row titled [title], once the drawer shows it. */
    private fun SonarWifiMainScreen.switchOf(title: String): SemanticsNode? {
        val drawer = activity.supportFragmentManager.findFragmentById(R.id.quick_settings_container) as LiveScanQuickSettingsFragment
        val nodes = composeRoot(drawer.requireView())!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // The label is the first node whose Text holds a string equal to the title.
        val label = nodes.firstOrNull { title in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        // The row's switch: the first after its label.
        return label?.let { nodes.drop(nodes.indexOf(it)).firstOrNull { node -> SemanticsProperties.ToggleableState in node.config } }
    }

    private fun SonarWifiMainScreen.quickSettings() =
        ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[LiveScanQuickSettingsViewModel::class.java]

    @Test
    fun theDrawersLowPowerSwitchTurnsTheSonarsLowPowerModeOnAndStoresIt() {
        val sonar = SonarStandIn().start()
        onTheSonarsWifi(sonar) {
            val title = app.getString(R.string.settings_label_low_power_mode)
            // Waits for both the switch and a HEARTBEAT at the sonar, so the connection is up
            // before the tap.
            waitFor { switchOf(title) != null && sonar.received.any { it.startsWith("HEARTBEAT") } }
            assertEquals(ToggleableState.Off, switchOf(title)!!.config[SemanticsProperties.ToggleableState])

            switchOf(title)!!.config[SemanticsActions.OnClick].action!!.invoke()
            // Waits for both the command at the sonar and the redrawn switch before asserting.
            waitFor { "SET LowPowerMode 1" in sonar.received && switchOf(title)?.config?.get(SemanticsProperties.ToggleableState) == ToggleableState.On }

            // The failure message lists everything received, which shows what did arrive if the
            // command is missing.
            assertTrue(sonar.received.toString(), "SET LowPowerMode 1" in sonar.received)
            assertTrue(stored().isLowPowerModeOn)
            assertEquals(ToggleableState.On, switchOf(title)!!.config[SemanticsProperties.ToggleableState])
        }
    }

    @Test
    fun theDepthAlarmsBoundsAreStoredAsTheirOwnAndItsPickersShowWhileItIsOn() {
        onTheSonarsWifi(SonarStandIn().start()) {
            val quickSettings = quickSettings()
            // The depth pickers start hidden while the depth alarm is off.
            assertFalse(quickSettings.uiState.value.sybeDexNumberPickerState.isVisible)

            quickSettings.dispatch(FishFinderEvent.OnSybeDexStateChanged(true))
            quickSettings.dispatch(FishFinderEvent.OnMinDepthChanged(4))
            quickSettings.dispatch(FishFinderEvent.OnMaxDepthChanged(20))
            // false turns off only the maximum depth's bell, leaving the minimum depth's bell
            // enabled.
            quickSettings.dispatch(FishFinderEvent.OnMaxDepthBellIconClicked(false))
            waitFor { !quickSettings.uiState.value.sybeDexNumberPickerState.maxDepthState.isEnabled }

            val settings = stored()
            // The expected values in order: alarm on, minimum 4, maximum 20, minimum bell on,
            // maximum bell off.
            assertEquals(listOf(true, 4, 20, true, false), listOf(settings.isSybeDexOn, settings.minDepth, settings.maxDepth, settings.minDepthEnabled, settings.maxDepthEnabled))
            val pickers = quickSettings.uiState.value.sybeDexNumberPickerState
            assertTrue(pickers.isVisible)
            assertEquals(4 to 20, pickers.minDepthState.selectedValue to pickers.maxDepthState.selectedValue)
        }
    }

    @Test
    fun inIceFishingTheDrawerShowsTheIceRowsAndNoFish() {
        // Stored before the screen starts, so the drawer opens in ice mode.
        PreferencesFactory.providePreferenceSettings(app, PreferenceDateTimeSource(app)).mapStyle = ScanMode.Ice
        onTheSonarsWifi(SonarStandIn().start()) {
            val quickSettings = quickSettings()
            waitFor { quickSettings.uiState.value.iceDisplayState.isVisible }

            val state = quickSettings.uiState.value
            // Ice rows are visible, while the sonar display, the fish size slider and the fish
            // icons switch are all off.
            assertEquals(listOf(true, false, false, false), listOf(state.iceDisplayState.isVisible, state.sonarDisplayState.isVisible, state.fishSizeSliderState.isVisible, state.fishIconsSwitchState.isEnabled))
            assertTrue(texts(composeRoot(activity.supportFragmentManager.findFragmentById(R.id.quick_settings_container)!!.requireView())!!.semanticsOwner.unmergedRootSemanticsNode)
                .contains(app.getString(R.string.settings_label_ice_display)))
        }
    }
}
