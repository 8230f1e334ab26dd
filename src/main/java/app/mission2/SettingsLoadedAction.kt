package app.mission2

import app.quadadex.WelmeNoSettings

/** The bait boat's stored settings, as they are loaded or changed. */
data class SettingsLoadedAction(val settings: WelmeNoSettings)
